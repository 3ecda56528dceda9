/*
 * Composes the lazy-list card for the channel at a given index, giving ModernChannelCard a
 * no-argument click callback that passes that channel on. The callback is kept in a remembered
 * slot and rebuilt only when the click handler or the channel changes; the skip check follows the
 * same dirty-flag rule as the category rows.
 */
package com.belnerel.tv.presentation.ui.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.sourceInformation
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import com.belnerel.tv.domain.model.Channel
import kotlin.jvm.internal.Lambda

class ChannelCardItem(
    val items: List<Channel>,
    val onChannelClick: (Channel) -> Unit
) : Lambda<Unit>(4), Function4<LazyItemScope, Int, Composer, Int, Unit> {
    override operator fun invoke(
        itemsScope: LazyItemScope,
        index: Int,
        composer: Composer,
        changed: Int
    ) {
        sourceInformation(composer, "C152@7074L22:LazyDsl.kt#428nma")
        // Mark which arguments changed so unchanged items can be skipped.
        var dirty = changed
        if (changed and 6 == 0) {
            dirty = dirty or if (composer.changed(itemsScope)) 4 else 2
        }
        if (changed and 0x30 == 0) {
            dirty = dirty or if (composer.changed(index)) 32 else 16
        }
        if (dirty and 0x93 != 0x92 || !composer.skipping) {
            if (isTraceInProgress()) {
                traceEventStart(
                    -632812321,
                    dirty,
                    -1,
                    "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:152)"
                )
            }
            // index must lie within items.
            val channel = items[index]
            composer.startReplaceGroup(588858121)
            composer.startReplaceGroup(-1227927856)
            // Both changed calls always run, as or does not short-circuit, keeping the slot order
            // fixed.
            val invalid = composer.changed(onChannelClick) or composer.changed(channel)
            var remembered = composer.rememberedValue()
            if (invalid || remembered === Composer.Empty) {
                remembered = ChannelCardClick(onChannelClick, channel)
                composer.updateRememberedValue(remembered)
            }
            // From here on the name refers to this bound no-argument callback, which shadows the
            // property of the same name.
            val onChannelClick: Function0<Unit> = remembered as Function0<Unit>
            composer.endReplaceGroup()
            ModernChannelCard(channel, onChannelClick, composer, 0)
            composer.endReplaceGroup()
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            // Reached only when nothing relevant changed and the composer allows skipping; the
            // card keeps its last output.
            composer.skipToGroupEnd()
        }
    }
}
