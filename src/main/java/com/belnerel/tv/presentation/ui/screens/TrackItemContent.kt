/*
 * Renders one lazy-list item for each Tracks.Group, as the (LazyItemScope, index, Composer,
 * changed) function the list calls for each item. Each track in the group becomes a clickable
 * ListItem labelled according to trackType, with a RadioButton added when that track is selected.
 * Clicking a row passes the group and the track index to onTrackSelected.
 */
package com.belnerel.tv.presentation.ui.screens

import androidx.compose.foundation.clickable
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.ListItem
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.sourceInformation
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.media3.common.C
import androidx.media3.common.Tracks
import kotlin.jvm.internal.Lambda

internal class TrackItemContent(
    @JvmField val items: List<@JvmSuppressWildcards Tracks.Group>,
    @JvmField val trackType: Int,
    @JvmField val onTrackSelected: Function2<Tracks.Group, Int, Unit>
) : Lambda<Unit>(
    4
), Function4<LazyItemScope, Int, Composer, Int, Unit> {
    @Suppress("ComposableLambdaParameterNaming", "ComposableLambdaParameterPosition")
    override fun invoke(
        scope: LazyItemScope,
        index: Int,
        composer: Composer,
        changed: Int
    ) {
        sourceInformation(composer, "C152@7074L22:LazyDsl.kt#428nma")
        var dirty = changed
        // If the caller left a field's bits at zero, composer.changed decides them: scope gets 0x4
        // when it differs from last time, otherwise 0x2, and index gets 0x20 or 0x10 in the same
        // way.
        if ((changed and 0x6) == 0) {
            dirty =
                dirty or (if (composer.changed(scope)) 0x4 else 0x2)
        }
        if ((changed and 0x30) == 0) {
            dirty = dirty or (if (composer.changed(index)) 0x20 else 0x10)
        }
        // The body is skipped only when dirty masked with 0x93 equals 0x92 and the composer is
        // skipping. For example, changed 0x80 with scope and index both unchanged gives
        // 0x80|0x2|0x10 = 0x92. Any other result recomposes the rows.
        if ((dirty and 0x93) == 0x92 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(
                    -632812321,
                    dirty,
                    -1,
                    "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:152)"
                )
            }
            // index comes from the lazy list, so items must match the list the lazy list was
            // given, or this lookup throws.
            val group = items[index]
            composer.startReplaceGroup(-635052326)
            composer.startReplaceGroup(-20485559)
            for (trackIndex in 0 until group.length) {
                val format = group.getTrackFormat(trackIndex)
                // Audio rows show the format language, or Unknown when it is null. Video rows show
                // the height, such as 720p. Any other type shows Track and its index.
                val label = when (trackType) {
                    C.TRACK_TYPE_AUDIO -> format.language ?: "Unknown"
                    C.TRACK_TYPE_VIDEO -> "${format.height}p"
                    else -> "Track $trackIndex"
                }

                val row: @Composable () -> Unit = {
                    ListItem(
                        headlineContent = {
                            Text(text = label)
                        },
                        modifier = Modifier.clickable {
                            onTrackSelected(group, trackIndex)
                        },
                        trailingContent = {
                            if (group.isTrackSelected(trackIndex)) {
                                RadioButton(
                                    selected = true,
                                    onClick = null
                                )
                            }
                        }
                    )
                }
                // A composable lambda is compiled to (Composer, Int) -> Unit; run it with this item's composer
                @Suppress("UNCHECKED_CAST", "CAST_NEVER_SUCCEEDS")
                (row as (Composer, Int) -> Unit).invoke(composer, 0)
            }
            // These close the two replace groups opened above in reverse order, so each start must
            // keep its matching end.
            composer.endReplaceGroup()
            composer.endReplaceGroup()
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
}
