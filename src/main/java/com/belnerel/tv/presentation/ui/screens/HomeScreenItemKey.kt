/*
 * Turns an index into an item key by applying key to the category name at that index.
 */
package com.belnerel.tv.presentation.ui.screens

private class HomeScreenItemKey(
    private val key: Function1<String, Any>,
    private val items: List<String>
) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? = key(items[index])
}
