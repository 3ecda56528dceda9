/*
 * One shared function that returns null for any item.
 */
package com.belnerel.tv.presentation.ui.screens

import kotlin.jvm.internal.Lambda

internal object TrackItemNullLambda : Lambda<Nothing?>(1), Function1<Any?, Nothing?> {
    override fun invoke(item: Any?) = null
}
