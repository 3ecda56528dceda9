package com.belnerel.tv.presentation.ui.screens

/**
 * Always returns null, so any item passed in gets a null content type.
 */
object ScheduleNullContentType : (Any?) -> Any? {
    /**
     * Every schedule row therefore shares one content type.
     */
    override fun invoke(item: Any?): Any? {
        return null
    }
}
