/*
 * Gives the key for the item at an index, which must lie within items.
 */
package com.belnerel.tv.presentation.ui.screens

import kotlin.jvm.internal.Lambda

class ItemKeyAt(val key: (Any?) -> Any?, val items: List<Any?>) :
    Lambda<Any?>(1), Function1<Int, Any?> {
    override fun invoke(index: Int): Any? = key(items[index])
}
