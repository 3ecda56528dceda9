/*
 * Maps a lazy-list index to the key computed for items[index].
 */
package com.belnerel.tv.presentation.ui.screens

import kotlin.jvm.internal.Lambda

internal class TrackItemKey(
    private val key: Function1<Any?, Any?>,
    private val items: List<@JvmSuppressWildcards Any?>
) : Lambda<Any?>(1), Function1<Int, Any?> {
    override fun invoke(index: Int): Any? = key(items[index])
}
