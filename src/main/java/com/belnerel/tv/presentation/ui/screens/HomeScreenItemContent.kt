/*
 * Renders one category row of the home list by reading the category name at the given index, then
 * routing channel clicks and the see-all action to navigation.
 */
package com.belnerel.tv.presentation.ui.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

private class HomeScreenItemContent(
    private val items: List<String>,
    private val onNavigateToPlayer: Function1<String, Unit>,
    private val onNavigateToCategory: Function1<String, Unit>
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        val category = items[index]
        // The channel list is left at CategoryRow's default
        CategoryRow(
            category = category,
            onChannelClick = onNavigateToPlayer,
            onSeeAllClick = { onNavigateToCategory(category) }
        )
    }
}
