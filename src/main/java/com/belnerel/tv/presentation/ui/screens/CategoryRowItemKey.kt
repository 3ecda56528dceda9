/*
 * Turns a lazy-list index into an item key by applying key to the channel at that index.
 */
package com.belnerel.tv.presentation.ui.screens

import com.belnerel.tv.domain.model.Channel

private class CategoryRowItemKey(
    private val key: Function1<Channel, Any>,
    private val items: List<Channel>
) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? = key(items[index])
}
