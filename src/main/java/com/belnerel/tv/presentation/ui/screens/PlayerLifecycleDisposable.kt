/*
 * Tears down playback when a Compose disposable effect ends. It stops observing lifecycle events
 * first, so the observer gets no event while teardown runs. It then stops trial tracking on the
 * view model, and finally pauses and releases the player manager, in that order.
 */
package com.belnerel.tv.presentation.ui.screens

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.belnerel.tv.presentation.player.PlayerManager

internal class PlayerLifecycleDisposable(
    private val lifecycleOwner: LifecycleOwner,
    private val observer: LifecycleEventObserver,
    private val viewModel: PlayerViewModel,
    private val playerManager: PlayerManager
) : DisposableEffectResult {
    override fun dispose() {
        lifecycleOwner.lifecycle.removeObserver(observer)
        viewModel.stopTrialTracking()
        playerManager.pause()
        playerManager.release()
    }
}
