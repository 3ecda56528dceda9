/*
 * Draws one date cell of a lazy list, flagging it selected when its day of month equals the shared
 * selected date's, so 5 March and 5 April both match; a tap runs DateSelector, which writes the
 * date into that state.
 */
package com.belnerel.tv.presentation.ui.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class DateItemContent(
    private val items: List<Date>,
    private val selectedDate: MutableState<Date>,
) {
    @Composable
    operator fun invoke(itemScope: LazyItemScope, index: Int) {
        val date = items[index]
        // Days are compared by day-of-month only
        val isSelected = SimpleDateFormat("dd", Locale.getDefault()).format(date) ==
            SimpleDateFormat("dd", Locale.getDefault()).format(selectedDate.value)

        ModernDateItem(
            date = date,
            isSelected = isSelected,
            onClick = DateSelector(date, selectedDate),
        )
    }
}
