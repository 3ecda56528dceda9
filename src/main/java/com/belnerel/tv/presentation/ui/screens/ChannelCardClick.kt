/*
 * Binds one channel to a click callback so it can be invoked with no arguments.
 */
package com.belnerel.tv.presentation.ui.screens

import com.belnerel.tv.domain.model.Channel

internal class ChannelCardClick(
    val onChannelClick: (Channel) -> Unit,
    val channel: Channel
) : Function0<Unit> {
    override operator fun invoke() {
        onChannelClick(channel)
    }
}
