/*
 * Click handler writing its fixed date into the shared selected-date state when invoked.
 */
package com.belnerel.tv.presentation.ui.screens

import androidx.compose.runtime.MutableState
import java.util.Date

class DateSelector(
    private val date: Date,
    private val selectedDate: MutableState<Date>,
) : () -> Unit {
    override fun invoke() {
                selectedDate.value = date
            }
}
