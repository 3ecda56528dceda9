/*
 * Resolves an index to the key computed for that item.
 */
package com.belnerel.tv.presentation.ui.screens

class ScheduleItemKeyMapper(
    private val key: (Any?) -> Any,
    private val items: List<Any?>,
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(items[index])
}
