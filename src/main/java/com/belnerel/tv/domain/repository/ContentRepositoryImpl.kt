/*
 * Maps the backend's JSON arrays onto the domain models through BackendClient.list. A missing
 * required key fails the whole call with an IOException.
 */
package com.belnerel.tv.domain.repository

import com.belnerel.tv.domain.model.*
import java.util.Date

class ContentRepositoryImpl(private val client: BackendClient) : ContentRepository {
    override suspend fun getChannels() = client.list("api/channels") {
        Channel(it.getString("id"), it.getString("name"), it.getString("categoryId"), it.getString("streamUrl"))
    }

    override suspend fun getCategories() = client.list("api/categories") { Category(it.getString("id"), it.getString("name")) }

    override suspend fun getBanners() = client.list("api/banners") { Banner(it.getString("id"), it.getString("title"), it.str("channelId")) }

    /**
     * Channels are fetched first so each schedule can be joined to its channel by id. A schedule
     * whose channelId is not in that map is dropped rather than failing the call.
     */
    override suspend fun getSchedules(): List<ScheduleItem> {
        val channels = getChannels().associateBy { it.id }
        return client.list("api/schedules") { o ->
            channels[o.getString("channelId")]?.let { ScheduleItem(o.getString("id"), o.getString("title"), Date(o.getLong("startTime")), it) }
        }
    }
}
