/*
 * Draws one channel card for a lazy-row slot by reading the channel at the given index and wiring
 * its click to navigation.
 */
package com.belnerel.tv.presentation.ui.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.belnerel.tv.domain.model.Channel

private class CategoryRowItemContent(
    private val items: List<Channel>,
    private val onNavigateToPlayer: Function1<String, Unit>
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        val channel = items[index]
        // The click hands over only the channel's id string, not the channel itself.
        ChannelCard(
            channel = channel,
            onClick = { onNavigateToPlayer(channel.id) }
        )
    }
}
