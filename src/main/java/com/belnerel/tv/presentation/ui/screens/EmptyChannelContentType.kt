package com.belnerel.tv.presentation.ui.screens

import kotlin.jvm.internal.Lambda

/**
 * Content type function that always returns null, so all channel items share one content type.
 */
object EmptyChannelContentType : Lambda<Nothing?>(1), Function1<Any?, Nothing?> {
    /**
     * The return type Nothing? allows no value but null.
     */
    override fun invoke(item: Any?): Nothing? {
        return null
    }
}
