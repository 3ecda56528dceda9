/*
 * Maps a lazy-list index to contentType(items[index]); an index outside items throws.
 */
package com.belnerel.tv.presentation.ui.screens

import kotlin.jvm.internal.Lambda

internal class TrackItemContentType(
    private val contentType: Function1<Any?, Any?>,
    private val items: List<@JvmSuppressWildcards Any?>
) : Lambda<Any?>(1), Function1<Int, Any?> {
    override fun invoke(index: Int): Any? = contentType(items[index])
}
