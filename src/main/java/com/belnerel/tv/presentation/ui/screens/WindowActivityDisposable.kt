/*
 * When a Compose disposable effect ends, this passes the window to SecurityUtils.enableScreenshots
 * and sets the activity's requested orientation back to unspecified. Each step is skipped when its
 * target is null.
 */
package com.belnerel.tv.presentation.ui.screens

import android.app.Activity
import android.content.pm.ActivityInfo
import android.view.Window
import androidx.compose.runtime.DisposableEffectResult
import com.belnerel.tv.presentation.security.SecurityUtils

internal class WindowActivityDisposable(
    private val window: Window?,
    private val activity: Activity?
) : DisposableEffectResult {
    override fun dispose() {
        window?.let { SecurityUtils.enableScreenshots(it) }
        // Restore orientation
        activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
    }
}
