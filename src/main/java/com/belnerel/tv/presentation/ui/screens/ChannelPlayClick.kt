/*
 * Turns a channel into its id and hands that to the player navigation callback.
 */
package com.belnerel.tv.presentation.ui.screens

import com.belnerel.tv.domain.model.Channel

internal class ChannelPlayClick(
    val onNavigateToPlayer: (String) -> Unit
) : Function1<Channel, Unit> {
    override operator fun invoke(channel: Channel) {
        onNavigateToPlayer(channel.id)
    }
}
