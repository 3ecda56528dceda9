/*
 * Turns an index into a content type by applying contentType to the category name at that index.
 */
package com.belnerel.tv.presentation.ui.screens

private class HomeScreenContentType(
    private val contentType: Function1<String, Nothing?>,
    private val items: List<String>
) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? = contentType(items[index])
}
