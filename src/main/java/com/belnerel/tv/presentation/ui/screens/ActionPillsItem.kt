/*
 * Renders the action pills as one lazy-list item: ActionPills gets a callback that plays a random
 * channel from the captured list, plus the schedules callback unchanged.
 */
package com.belnerel.tv.presentation.ui.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import com.belnerel.tv.domain.model.Channel
import kotlin.collections.randomOrNull

internal class ActionPillsItem(
    val onNavigateToSchedules: () -> Unit,
    val channels: List<Channel>,
    val onNavigateToPlayer: (String) -> Unit
) : Function3<LazyItemScope, Composer, Int, Unit> {
    override operator fun invoke(
        itemScope: LazyItemScope,
        composer: Composer,
        changed: Int
    ) {
        if (changed and 0x51 != 16 || !composer.skipping) {
            // The play lambda is made anew each time this body runs rather than remembered, and it
            // draws a fresh random channel on every call.
            ActionPills(
                {
                    // Opens a randomly picked channel, if there is any.
                    channels.randomOrNull()?.let { onNavigateToPlayer(it.id) }
                },
                onNavigateToSchedules,
                composer,
                0
            )
        } else {
            composer.skipToGroupEnd()
        }
    }
}
