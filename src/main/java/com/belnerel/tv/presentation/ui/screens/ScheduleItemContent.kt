/*
 * Draws one schedule row of a lazy list by looking up the item at the given index and passing it,
 * with the channel click callback, to ModernScheduleCard.
 */
package com.belnerel.tv.presentation.ui.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.belnerel.tv.domain.model.Channel
import com.belnerel.tv.domain.model.ScheduleItem

class ScheduleItemContent(
    private val items: List<ScheduleItem>,
    private val onChannelClick: (Channel) -> Unit,
) {
    @Composable
    operator fun invoke(itemScope: LazyItemScope, index: Int) {
        val scheduleItem = items[index]
        ModernScheduleCard(
            scheduleItem = scheduleItem,
            onChannelClick = onChannelClick,
        )
    }
}
