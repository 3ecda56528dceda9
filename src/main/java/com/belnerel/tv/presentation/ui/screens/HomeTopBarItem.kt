/*
 * Renders the home top bar as one lazy-list item, passing the search text, its change callback,
 * the search visibility and its toggle straight to HomeTopBar; with changed masked by 0x51 equal
 * to 16 and the composer skipping, the item is left as last composed.
 */
package com.belnerel.tv.presentation.ui.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer

internal class HomeTopBarItem(
    val searchQuery: String,
    val onSearchQueryChange: (String) -> Unit,
    val isSearchVisible: Boolean,
    val onToggleSearch: () -> Unit
) : Function3<LazyItemScope, Composer, Int, Unit> {
    override operator fun invoke(
        itemScope: LazyItemScope,
        composer: Composer,
        changed: Int
    ) {
        if (changed and 0x51 != 16 || !composer.skipping) {
            HomeTopBar(
                searchQuery,
                onSearchQueryChange,
                isSearchVisible,
                onToggleSearch,
                composer,
                0
            )
        } else {
            composer.skipToGroupEnd()
        }
    }
}
