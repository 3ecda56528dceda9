package com.belnerel.tv.presentation.ui.screens

/**
 * Always returns null, so any item passed in gets a null key.
 */
object DateNullItemKey : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        return null
    }
}
