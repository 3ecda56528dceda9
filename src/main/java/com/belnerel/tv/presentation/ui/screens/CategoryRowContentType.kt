/*
 * Turns a lazy-list index into a content type by applying contentType to the channel stored at
 * that index.
 */
package com.belnerel.tv.presentation.ui.screens

import com.belnerel.tv.domain.model.Channel

private class CategoryRowContentType(
    private val contentType: Function1<Channel, Nothing?>,
    private val items: List<Channel>
) : Function1<Int, Any?> {
    /**
     * An index outside items throws IndexOutOfBoundsException.
     */
    override fun invoke(index: Int): Any? = contentType(items[index])
}
