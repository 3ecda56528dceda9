package com.belnerel.tv.domain.repository

import com.belnerel.tv.domain.model.Banner
import com.belnerel.tv.domain.model.Category
import com.belnerel.tv.domain.model.Channel
import com.belnerel.tv.domain.model.ScheduleItem

/** The catalogue served by the backend; each call throws an IOException when it can't be reached. */
interface ContentRepository {
    /**
     * Items come back in the order the backend sends them.
     */
    suspend fun getChannels(): List<Channel>

    suspend fun getCategories(): List<Category>

    suspend fun getBanners(): List<Banner>

    /** Every scheduled match, each joined with its channel. */
    suspend fun getSchedules(): List<ScheduleItem>
}
