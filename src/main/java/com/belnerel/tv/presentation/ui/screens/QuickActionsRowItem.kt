/*
 * Renders one action chip with a fixed label, marked as primary, whose click runs
 * onSchedulesClick.
 */
package com.belnerel.tv.presentation.ui.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

private class QuickActionsRowItem(
    private val onSchedulesClick: () -> Unit
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        ActionChip(
            text = "Mechi Za Leo",
            isPrimary = true,
            onClick = onSchedulesClick
        )
    }
}
