/*
 * Gives the content type of the item at an index, which must lie within items.
 */
package com.belnerel.tv.presentation.ui.screens

import kotlin.jvm.internal.Lambda

class ItemContentTypeAt(val contentType: (Any?) -> Any?, val items: List<Any?>) :
    Lambda<Any?>(1), Function1<Int, Any?> {
    override fun invoke(index: Int): Any? = contentType(items[index])
}
