/*
 * Sets or clears FLAG_SECURE on a window, which blocks screenshots and screen recording while set.
 */
package com.belnerel.tv.presentation.security

import android.view.Window
import android.view.WindowManager.LayoutParams.FLAG_SECURE

object SecurityUtils {
    fun disableScreenshots(window: Window) = window.addFlags(FLAG_SECURE)

    fun enableScreenshots(window: Window) = window.clearFlags(FLAG_SECURE)
}
