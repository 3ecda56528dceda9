/*
 * Renders the quick actions row as a single list item and forwards the schedules callback as its
 * only action handler.
 */
package com.belnerel.tv.presentation.ui.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

private class HomeScreenQuickActionsItem(
    private val onNavigateToSchedules: () -> Unit
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        QuickActionsRow(
            onSchedulesClick = onNavigateToSchedules
        )
    }
}
