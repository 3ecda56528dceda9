/*
 * Resolves an index to the content type of the item at that position.
 */
package com.belnerel.tv.presentation.ui.screens

class ScheduleItemContentTypeMapper(
    private val contentType: (Any?) -> Any?,
    private val items: List<Any?>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = contentType(items[index])
}
