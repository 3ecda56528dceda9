/*
 * Composes the lazy-list row for the category at a given index: it fetches that category's
 * channels from the view model, keeps those whose name contains the search query, and draws a
 * ModernCategoryRow only if any remain. The row's play and open callbacks live in remembered slots
 * and are rebuilt only when their inputs change.
 */
package com.belnerel.tv.presentation.ui.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.sourceInformation
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import com.belnerel.tv.domain.model.Category
import com.belnerel.tv.domain.model.Channel
import kotlin.jvm.internal.Lambda

class CategoryRowItem(
    val items: List<Category>,
    val viewModel: HomeViewModel,
    val onNavigateToPlayer: (String) -> Unit,
    val onNavigateToCategory: (String, String) -> Unit,
    val searchQuery: String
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
        // With changed = 0 and neither argument changed, dirty is 2 or 16 = 18, and 18 and 0x93 is
        // 0x12, not 0x92, so the body runs; skipping needs the 0x80 bit to arrive in changed.
        if (dirty and 0x93 != 0x92 || !composer.skipping) {
            if (isTraceInProgress()) {
                traceEventStart(
                    -632812321,
                    dirty,
                    -1,
                    "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:152)"
                )
            }
            val category = items[index]
            composer.startReplaceGroup(1939792916)
            // Lookup and filtering run on every composition of this item, not only when the
            // category changes.
            val channelsInCategory = viewModel.getChannelsByCategory(category.id)
            // An empty query keeps every channel of the category.
            val displayChannels = channelsInCategory.filter {
                // Matching ignores case, so a query of "news" keeps a channel named "World NEWS".
                it.name.contains(searchQuery, ignoreCase = true) || searchQuery.isEmpty()
            }
            composer.startReplaceGroup(-2015629631)
            // With no match nothing is drawn, yet the outer groups still open and close so they
            // stay balanced.
            if (displayChannels.isNotEmpty()) {
                composer.startReplaceGroup(-2015623584)
                val playInvalid = composer.changed(onNavigateToPlayer)
                var rememberedPlay = composer.rememberedValue()
                // A new ChannelPlayClick is stored only if onNavigateToPlayer changed or the slot
                // is empty; otherwise the earlier one is reused.
                if (playInvalid || rememberedPlay === Composer.Empty) {
                    rememberedPlay = ChannelPlayClick(onNavigateToPlayer)
                    composer.updateRememberedValue(rememberedPlay)
                }
                val onChannelPlay: Function1<Channel, Unit> = rememberedPlay as Function1<Channel, Unit>
                composer.endReplaceGroup()
                composer.startReplaceGroup(-2015620921)
                // Both checks always run, as or does not short-circuit, keeping slot reads in a
                // fixed order.
                val categoryInvalid = composer.changed(onNavigateToCategory) or composer.changed(
                    category
                )
                var rememberedCategory = composer.rememberedValue()
                if (categoryInvalid || rememberedCategory === Composer.Empty) {
                    rememberedCategory = CategoryClick(onNavigateToCategory, category)
                    composer.updateRememberedValue(rememberedCategory)
                }
                val onCategoryClick: Function0<Unit> = rememberedCategory as Function0<Unit>
                composer.endReplaceGroup()
                ModernCategoryRow(
                    category,
                    displayChannels,
                    onChannelPlay,
                    onCategoryClick,
                    composer,
                    64
                )
            }
            composer.endReplaceGroup()
            composer.endReplaceGroup()
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
    }
}
