/*
 * Removes a Player.Listener from an ExoPlayer when a Compose disposable effect ends; when the
 * player is null, dispose does nothing.
 */
package com.belnerel.tv.presentation.ui.screens

import androidx.compose.runtime.DisposableEffectResult
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer

internal class ExoPlayerListenerDisposable(
    private val exoPlayer: ExoPlayer?,
    private val listener: Player.Listener
) : DisposableEffectResult {
    override fun dispose() {
        exoPlayer?.removeListener(listener)
    }
}
