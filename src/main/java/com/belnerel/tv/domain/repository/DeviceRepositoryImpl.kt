/*
 * Keeps the device id and trial time in SharedPreferences and sends everything else to the
 * backend. The device id goes into the subscription path and the payment body.
 */
package com.belnerel.tv.domain.repository

import android.content.SharedPreferences
import com.belnerel.tv.domain.model.SubscriptionPlan
import com.belnerel.tv.domain.model.UserSubscription
import java.util.Date
import java.util.UUID
import org.json.JSONObject

class DeviceRepositoryImpl(private val client: BackendClient, private val prefs: SharedPreferences) : DeviceRepository {
    /**
     * A fresh install finds no saved id, so a random UUID is made and saved with apply; every
     * later read gets the saved value.
     */
    override val deviceId: String by lazy {
        prefs.getString("device_id", null) ?: UUID.randomUUID().toString().also { prefs.edit().putString("device_id", it).apply() }
    }

    /**
     * Reads 0 until a value has been saved, and each set writes straight through.
     */
    override var trialUsedMs: Long
        get() = prefs.getLong("trial_used_ms", 0L)
        set(value) = prefs.edit().putLong("trial_used_ms", value).apply()

    /**
     * Uses fetch rather than obj, so a 404 comes back as null, the no-subscription case. A JSON
     * null or missing endDate gives a null date.
     */
    override suspend fun getSubscription() = client.fetch("api/devices/$deviceId/subscription") {
        val o = JSONObject(it)
        UserSubscription(o.getString("plan"), if (o.isNull("endDate")) null else Date(o.getLong("endDate")), o.getBoolean("isValid"))
    }

    override suspend fun getSupportWhatsappUrl() = client.obj("api/support").str("whatsappUrl")

    /**
     * recommended defaults to false when the key is missing.
     */
    override suspend fun getPlans() = client.list("api/plans") {
        SubscriptionPlan(it.getString("id"), it.getString("name"), it.getString("price"), it.optBoolean("recommended"))
    }

    override suspend fun pay(planId: String, fullName: String, phoneNumber: String): Boolean {
        val body = JSONObject().put("deviceId", deviceId).put("planId", planId).put("fullName", fullName).put("phoneNumber", phoneNumber)
        // Only a status of exactly paid returns true; any other or missing status gives false.
        return client.obj("api/payments", body).optString("status") == "paid"
    }
}
