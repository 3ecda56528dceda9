/*
 * Home and category screens. HomeRoute collects the three HomeViewModel flows, keeps the search
 * state, and hands everything to HomeScreenNew. HomeScreenNew lays out one lazy column: three
 * single cells built by HomeTopBarItem, HeroSliderItem and ActionPillsItem, then one item per
 * category built by CategoryRowItem. HomeTopBar, HeroAutoSlider, ActionPills, ModernCategoryRow
 * and ModernChannelCard take an explicit Composer and change flag in place of the @Composable
 * marker and run their content through render. Thin @Composable wrappers such as ChannelCard and
 * CategoryRow supply currentComposer. CategoryScreen reuses HomeViewModel to show one category's
 * channels in a grid.
 */
@file:OptIn(ExperimentalFoundationApi::class, ExperimentalMaterial3Api::class)
@file:Suppress("UNCHECKED_CAST", "CAST_NEVER_SUCCEEDS")

package com.belnerel.tv.presentation.ui.screens

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.*
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.*
import androidx.compose.runtime.*
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.belnerel.tv.R
import com.belnerel.tv.domain.model.Banner
import com.belnerel.tv.domain.model.Category
import com.belnerel.tv.domain.model.Channel
import kotlinx.coroutines.delay

// Runs a composable lambda through an explicit composer (compiled form).
private fun render(composer: Composer, content: @Composable () -> Unit) =
    (content as (Composer, Int) -> Unit).invoke(composer, 0)

/**
 * Adds one single-item cell whose content is the given three-argument function, cast to a
 * composable item lambda.
 */
private fun LazyListScope.cell(c: Function3<LazyItemScope, Composer, Int, Unit>) =
    item(content = c as @Composable LazyItemScope.() -> Unit)

/**
 * Search text and visibility are saveable, so they survive rotation. Closing search also clears
 * the query, so reopening it starts empty.
 */
@Composable
fun HomeRoute(
    onNavigateToPlayer: (String) -> Unit,
    onNavigateToSchedules: () -> Unit,
    onNavigateToCategory: (String, String) -> Unit,
    viewModel: HomeViewModel = hiltViewModel()
) {
    val banners by viewModel.banners.collectAsState()
    val channels by viewModel.channels.collectAsState()
    val categories by viewModel.categories.collectAsState()
    var query by rememberSaveable { mutableStateOf("") }
    var searching by rememberSaveable { mutableStateOf(false) }
    HomeScreenNew(
        banners, channels, categories, query, { query = it }, searching,
        { searching = !searching; if (!searching) query = "" },
        onNavigateToPlayer, onNavigateToSchedules, onNavigateToCategory, viewModel, currentComposer, 0, 0
    )
}

fun HomeScreenNew(
    banners: List<Banner>, channels: List<Channel>, categories: List<Category>, searchQuery: String,
    onSearchQueryChange: (String) -> Unit, isSearchVisible: Boolean, onToggleSearch: () -> Unit,
    onNavigateToPlayer: (String) -> Unit, onNavigateToSchedules: () -> Unit,
    onNavigateToCategory: (String, String) -> Unit, viewModel: HomeViewModel,
    composer: Composer, changed: Int, defaults: Int
) {
    // Opens a restartable group that endRestartGroup closes below; the two calls must stay paired
    // or the composer's group stack breaks.
    val c = composer.startRestartGroup(0x486f6d65)
    render(c) {
        LazyColumn(Modifier.fillMaxSize()) {
            cell(HomeTopBarItem(searchQuery, onSearchQueryChange, isSearchVisible, onToggleSearch))
            cell(HeroSliderItem(banners, channels, onNavigateToPlayer, onNavigateToSchedules))
            cell(ActionPillsItem(onNavigateToSchedules, channels, onNavigateToPlayer))
            // One item per category, keyed by category id so each row keeps its own state when the
            // list changes order. Two categories with the same id would make the lazy list throw.
            items(
                categories.size,
                key = ItemKeyAt({ (it as Category).id }, categories) as (Int) -> Any,
                contentType = ItemContentTypeAt(EmptyItemContentType, categories),
                itemContent = CategoryRowItem(categories, viewModel, onNavigateToPlayer, onNavigateToCategory, searchQuery)
                    as @Composable LazyItemScope.(Int) -> Unit
            )
        }
    }
    // A non-null scope means the group read state that can change. Giving it HomeScreenNewLambda
    // with the same arguments lets Compose rerun just this function when that state changes.
    c.endRestartGroup()?.updateScope(
        HomeScreenNewLambda(
            banners, channels, categories, searchQuery, onSearchQueryChange, isSearchVisible, onToggleSearch,
            onNavigateToPlayer, onNavigateToSchedules, onNavigateToCategory, viewModel, changed, defaults
        )
    )
}

fun HomeTopBar(
    searchQuery: String, onSearchQueryChange: (String) -> Unit, isSearchVisible: Boolean,
    onToggleSearch: () -> Unit, composer: Composer, changed: Int
) = render(composer) {
    Column(Modifier.fillMaxWidth().padding(16.dp)) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // The title's weight takes the leftover width, pushing the search button to the end of
            // the row.
            Text(stringResource(R.string.app_name), Modifier.weight(1f), style = MaterialTheme.typography.headlineSmall)
            IconButton(onClick = onToggleSearch) {
                Icon(
                    if (isSearchVisible) Icons.Default.Close else Icons.Default.Search,
                    if (isSearchVisible) "Close search" else "Search"
                )
            }
        }
        // The field is composed only while search is visible.
        if (isSearchVisible) {
            OutlinedTextField(
                searchQuery, onSearchQueryChange, Modifier.fillMaxWidth(),
                label = { Text("Search channels") }, singleLine = true
            )
        }
    }
}

fun HeroAutoSlider(
    banners: List<Banner>, channels: List<Channel>, onNavigateToPlayer: (String) -> Unit,
    onNavigateToSchedules: () -> Unit, composer: Composer, changed: Int
) = render(composer) {
    // With no banners the slider shows nothing, which also keeps the modulo below from ever
    // dividing by zero.
    if (banners.isNotEmpty()) {
        val pager = rememberPagerState { banners.size }
        // Keyed on the banner count, so the loop restarts with the new count when banners change
        // and is cancelled when the slider leaves the composition.
        LaunchedEffect(banners.size) {
            while (true) {
                // Each page stays 4000 ms before advancing. The index wraps, so with 3 banners
                // page 2 moves to (2 + 1) % 3 = 0.
                delay(4000)
                pager.animateScrollToPage((pager.currentPage + 1) % banners.size)
            }
        }
        HorizontalPager(pager, Modifier.fillMaxWidth()) { page ->
            val banner = banners[page]
            // Play uses the banner's own channel, else the first loaded channel; with neither, the
            // tap does nothing.
            HeroSection(
                onPlayClick = { (banner.channelId ?: channels.firstOrNull()?.id)?.let(onNavigateToPlayer) },
                onSchedulesClick = onNavigateToSchedules,
                title = banner.title
            )
        }
    }
}

@Composable
fun HeroSection(
    onPlayClick: () -> Unit,
    onSchedulesClick: () -> Unit,
    title: String = stringResource(R.string.app_name)
) {
    // Padding before background leaves a 16 dp margin outside the coloured card, and the second
    // padding sets 16 dp inside it; swapping the order would change both.
    Column(
        Modifier.fillMaxWidth().padding(16.dp)
            .background(MaterialTheme.colorScheme.primaryContainer, RoundedCornerShape(16.dp)).padding(16.dp)
    ) {
        Text(title, style = MaterialTheme.typography.headlineSmall)
        Spacer(Modifier.height(12.dp))
        Row(verticalAlignment = Alignment.CenterVertically) {
            Button(onClick = onPlayClick) { Text(stringResource(R.string.watch_now)) }
            TextButton(onClick = onSchedulesClick) { Text("Schedules") }
        }
    }
}

/**
 * Two chips in a row: the primary one calls onSchedulesClick, the other calls onRandomClick.
 */
fun ActionPills(onRandomClick: () -> Unit, onSchedulesClick: () -> Unit, composer: Composer, changed: Int) =
    render(composer) {
        Row(Modifier.padding(horizontal = 16.dp, vertical = 8.dp), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            ActionChip(text = "Mechi Za Leo", isPrimary = true, onClick = onSchedulesClick)
            ActionChip(text = "Random Channel", isPrimary = false, onClick = onRandomClick)
        }
    }

@Composable
fun QuickActionsRow(onSchedulesClick: () -> Unit) {
    LazyRow(contentPadding = PaddingValues(horizontal = 16.dp)) {
        item { ActionChip(text = "Mechi Za Leo", isPrimary = true, onClick = onSchedulesClick) }
    }
}

/**
 * RoundedCornerShape(50) rounds each corner by 50 percent, giving pill ends. Each colour pair
 * keeps the text readable on its fill.
 */
@Composable
fun ActionChip(text: String, isPrimary: Boolean, onClick: () -> Unit) {
    val cs = MaterialTheme.colorScheme
    Surface(
        onClick = onClick,
        shape = RoundedCornerShape(50),
        color = if (isPrimary) cs.primary else cs.surfaceVariant,
        contentColor = if (isPrimary) cs.onPrimary else cs.onSurfaceVariant
    ) {
        Text(text, Modifier.padding(horizontal = 16.dp, vertical = 8.dp))
    }
}

/**
 * A header with the category name and a See all button, followed by a horizontal list of channel
 * cards keyed by channel id. The same id must not appear twice in one row.
 */
fun ModernCategoryRow(
    category: Category, channels: List<Channel>, onChannelClick: (Channel) -> Unit,
    onSeeAllClick: () -> Unit, composer: Composer, changed: Int
) = render(composer) {
    Column(Modifier.padding(vertical = 8.dp)) {
        Row(Modifier.fillMaxWidth().padding(horizontal = 16.dp), verticalAlignment = Alignment.CenterVertically) {
            Text(category.name, Modifier.weight(1f), style = MaterialTheme.typography.titleMedium)
            TextButton(onClick = onSeeAllClick) { Text("See all") }
        }
        LazyRow(contentPadding = PaddingValues(horizontal = 16.dp), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            items(
                channels.size,
                key = ChannelKeyAt({ (it as Channel).id }, channels) as (Int) -> Any,
                contentType = ChannelContentTypeAt(EmptyChannelContentType, channels),
                itemContent = ChannelCardItem(channels, onChannelClick) as @Composable LazyItemScope.(Int) -> Unit
            )
        }
    }
}

/**
 * Uses the string as both the category id and name, and unwraps the clicked Channel to its id.
 * Left at its default list, it shows the header over an empty row.
 */
@Composable
fun CategoryRow(
    category: String,
    onChannelClick: (String) -> Unit,
    onSeeAllClick: () -> Unit,
    channels: List<Channel> = emptyList()
) = ModernCategoryRow(Category(category, category), channels, { onChannelClick(it.id) }, onSeeAllClick, currentComposer, 0)

fun ModernChannelCard(channel: Channel, onClick: () -> Unit, composer: Composer, changed: Int) = render(composer) {
    // Cards are a fixed 140 by 90 dp. The live badge sits at the top end, its background laid
    // before its padding so the colour covers the padded area. The name sits at the bottom start,
    // on at most two lines.
    Card(onClick = onClick, modifier = Modifier.size(140.dp, 90.dp)) {
        Box(Modifier.fillMaxSize().padding(8.dp)) {
            Text(
                stringResource(R.string.live),
                Modifier.align(Alignment.TopEnd)
                    .background(MaterialTheme.colorScheme.error, RoundedCornerShape(4.dp)).padding(horizontal = 4.dp),
                color = MaterialTheme.colorScheme.onError,
                style = MaterialTheme.typography.labelSmall
            )
            Text(channel.name, Modifier.align(Alignment.BottomStart), style = MaterialTheme.typography.titleSmall, maxLines = 2)
        }
    }
}

/**
 * Composable entry point that passes currentComposer and a zero change flag to ModernChannelCard.
 */
@Composable
fun ChannelCard(channel: Channel, onClick: () -> Unit) = ModernChannelCard(channel, onClick, currentComposer, 0)

/**
 * Inside the NavHost, hiltViewModel is scoped to this back stack entry. This screen therefore gets
 * its own HomeViewModel, which fetches the catalogue again rather than sharing the home screen's.
 */
@Composable
fun CategoryScreen(
    categoryId: String,
    categoryName: String,
    onNavigateToPlayer: (String) -> Unit,
    onBack: () -> Unit,
    viewModel: HomeViewModel = hiltViewModel()
) {
    val all by viewModel.channels.collectAsState()
    // Keying on all reruns the filter when the channel list arrives. Before that, and for an
    // unknown id, the grid is empty.
    val channels = remember(all, categoryId) { viewModel.getChannelsByCategory(categoryId) }
    Column(Modifier.fillMaxSize()) {
        Row(Modifier.padding(8.dp), verticalAlignment = Alignment.CenterVertically) {
            IconButton(onClick = onBack) { Icon(Icons.AutoMirrored.Filled.ArrowBack, "Back") }
            Text(categoryName, style = MaterialTheme.typography.titleLarge)
        }
        // Adaptive fits as many columns of at least 150 dp as possible. A 360 dp wide screen
        // leaves 328 dp after padding, and (328 + 8) / (150 + 8) gives 2 columns.
        LazyVerticalGrid(
            GridCells.Adaptive(150.dp), Modifier.fillMaxSize(), contentPadding = PaddingValues(16.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp), horizontalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            items(channels) { ch -> ChannelCard(ch) { onNavigateToPlayer(ch.id) } }
        }
    }
}
