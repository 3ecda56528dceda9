/*
 * Renders the hero section and connects its play and schedules buttons to navigation callbacks.
 */
package com.belnerel.tv.presentation.ui.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

private class HomeScreenHeroItem(
    private val onNavigateToPlayer: Function1<String, Unit>,
    private val onNavigateToSchedules: () -> Unit
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        HeroSection(
            onPlayClick = { onNavigateToPlayer("hero_channel_id") },
            onSchedulesClick = onNavigateToSchedules
        )
    }
}
