/*
 * Holds every argument of one HomeScreenNew call so the composer can run that call again with the
 * same values when recomposing.
 */
package com.belnerel.tv.presentation.ui.screens

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import com.belnerel.tv.domain.model.Banner
import com.belnerel.tv.domain.model.Category
import com.belnerel.tv.domain.model.Channel

class HomeScreenNewLambda(
    val banners: List<Banner>,
    val channels: List<Channel>,
    val categories: List<Category>,
    val searchQuery: String,
    val onSearchQueryChange: (String) -> Unit,
    val isSearchVisible: Boolean,
    val onToggleSearch: () -> Unit,
    val onNavigateToPlayer: (String) -> Unit,
    val onNavigateToSchedules: () -> Unit,
    val onNavigateToCategory: (String, String) -> Unit,
    val viewModel: HomeViewModel,
    val changed: Int,
    val defaults: Int
) : Function2<Composer, Int, Unit> {
    // Recomposition entry point: re-runs the screen with the captured arguments.
    override operator fun invoke(composer: Composer, force: Int) {
        // Each run passes the captured changed flags with the lowest bit set, after
        // updateChangedFlags, and the captured defaults unchanged, so the screen sees the same
        // values as its first call.
        HomeScreenNew(
            banners,
            channels,
            categories,
            searchQuery,
            onSearchQueryChange,
            isSearchVisible,
            onToggleSearch,
            onNavigateToPlayer,
            onNavigateToSchedules,
            onNavigateToCategory,
            viewModel,
            composer,
            updateChangedFlags(changed or 1),
            defaults,
        )
    }
}
