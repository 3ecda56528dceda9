/*
 * Wraps HttpURLConnection for a JSON backend. fetch does the request on the IO dispatcher and
 * hands the body text to a reader; obj and list build on it and turn a 404 into an IOException.
 */
package com.belnerel.tv.domain.repository

import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/** GET, or POST a JSON body; [read] gets the answer, null for a 404, IOException for other failures. */
class BackendClient(private val baseUrl: String) {
    suspend fun <T> fetch(path: String, body: JSONObject? = null, read: (String) -> T): T? = withContext(Dispatchers.IO) {
        // trimEnd plus one slash gives exactly one separator whether or not the base URL ends in a
        // slash: base/ and api/plans give base/api/plans.
        val c = URL(baseUrl.trimEnd('/') + "/" + path).openConnection() as HttpURLConnection
        try {
            c.connectTimeout = 10_000
            c.readTimeout = 10_000
            // Setting doOutput makes HttpURLConnection send a POST; without a body the request
            // stays a GET.
            if (body != null) {
                c.doOutput = true
                c.setRequestProperty("Content-Type", "application/json")
                c.outputStream.use { it.write(body.toString().toByteArray()) }
            }
            when (val code = c.responseCode) {
                404 -> null
                in 200..299 -> read(c.inputStream.bufferedReader().use { it.readText() })
                else -> throw IOException("HTTP $code: $path")
            }
        } catch (e: JSONException) {
            throw IOException(path, e)
        } finally {
            c.disconnect()
        }
    }

    suspend fun obj(path: String, body: JSONObject? = null) = fetch(path, body) { JSONObject(it) } ?: throw IOException("404: $path")

    /**
     * Entries the mapper returns null for are dropped, so three objects with one rejected give a
     * list of two.
     */
    suspend fun <T : Any> list(path: String, map: (JSONObject) -> T?) = fetch(path) { s ->
        JSONArray(s).let { a -> List(a.length()) { map(a.getJSONObject(it)) }.filterNotNull() }
    } ?: throw IOException("404: $path")
}

/**
 * Returns null both when the key is absent and when its value is JSON null, instead of throwing.
 */
internal fun JSONObject.str(key: String): String? = if (isNull(key)) null else getString(key)
