/*
 * Renders the hero slider as one lazy-list item, passing the captured banners, channels and both
 * navigation callbacks straight to HeroAutoSlider; when the changed flags masked with 0x51 equal
 * 16 and the composer is skipping, the item is left as last composed.
 */
package com.belnerel.tv.presentation.ui.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import com.belnerel.tv.domain.model.Banner
import com.belnerel.tv.domain.model.Channel

internal class HeroSliderItem(
    val banners: List<Banner>,
    val channels: List<Channel>,
    val onNavigateToPlayer: (String) -> Unit,
    val onNavigateToSchedules: () -> Unit
) : Function3<LazyItemScope, Composer, Int, Unit> {
    override operator fun invoke(
        itemScope: LazyItemScope,
        composer: Composer,
        changed: Int
    ) {
        if (changed and 0x51 != 16 || !composer.skipping) {
            HeroAutoSlider(
                banners,
                channels,
                onNavigateToPlayer,
                onNavigateToSchedules,
                composer,
                72
            )
        } else {
            composer.skipToGroupEnd()
        }
    }
}
