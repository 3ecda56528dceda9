package com.belnerel.tv.presentation.ui.screens

import kotlin.jvm.internal.Lambda

/**
 * Key function that always returns null, giving items no explicit key.
 */
object EmptyItemKey : Lambda<Nothing?>(1), Function1<Any?, Nothing?> {
    override fun invoke(item: Any?): Nothing? {
        return null
    }
}
