/*
 * Hosts the whole Compose UI in one activity. It injects its two repositories from the activity
 * component and routes hiltViewModel calls through the Hilt factory. It then wraps AppNavigation
 * in a dark Material theme built from colour resources. AppNavigation owns the navigation
 * controller and maps each route string to a screen. It hands screens lambdas that navigate or
 * pop, never the controller itself.
 */
package com.belnerel.tv

import android.net.Uri
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.DateRange
import androidx.compose.material.icons.filled.Home
import androidx.compose.material.icons.filled.Person
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.darkColorScheme
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavBackStackEntry
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController
import com.belnerel.tv.domain.repository.ContentRepository
import com.belnerel.tv.domain.repository.DeviceRepository
import com.belnerel.tv.presentation.ui.payment.PaymentScreen
import com.belnerel.tv.presentation.ui.screens.CategoryScreen
import com.belnerel.tv.presentation.ui.screens.HomeRoute
import com.belnerel.tv.presentation.ui.screens.PaywallScreen
import com.belnerel.tv.presentation.ui.screens.PlayerScreen
import com.belnerel.tv.presentation.ui.screens.ProfileScreen
import com.belnerel.tv.presentation.ui.screens.SchedulesScreen
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.internal.GeneratedComponentManagerHolder
import javax.inject.Inject

/** Injected by hand through the committed component tree, as Hilt's generated activity base would. */
class MainActivity : ComponentActivity(), GeneratedComponentManagerHolder {
    @Inject
    lateinit var contentRepository: ContentRepository

    @Inject
    lateinit var deviceRepository: DeviceRepository

    /**
     * Created on first use, which is the generatedComponent call in onCreate.
     */
    private val componentManager by lazy { ActivityComponentManager(this) }

    override fun componentManager(): ActivityComponentManager = componentManager

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getActivityFactory(this, super.defaultViewModelProviderFactory)

    /**
     * Injection must come first: both fields are lateinit, so reading deviceRepository below, or
     * contentRepository in setContent, before it would throw UninitializedPropertyAccessException.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        (generatedComponent() as MainActivity_GeneratedInjector).injectMainActivity(this)
        super.onCreate(savedInstanceState)
        // The device id is made on the first start and kept from then on.
        deviceRepository.deviceId
        setContent {
            MaterialTheme(
                colorScheme = darkColorScheme(
                    primary = colorResource(R.color.primary),
                    onPrimary = colorResource(R.color.on_primary),
                    secondary = colorResource(R.color.accent),
                    background = colorResource(R.color.background),
                    onBackground = colorResource(R.color.on_background),
                    surface = colorResource(R.color.surface),
                ),
            ) { AppNavigation(contentRepository) }
        }
    }
}

/**
 * Each Triple is route, label and icon. The routes must equal NavHost destinations exactly,
 * because the same strings both navigate and decide whether the bar shows.
 */
private val tabs = listOf(
    Triple("home", "Home", Icons.Filled.Home),
    Triple("schedules", "Schedules", Icons.Filled.DateRange),
    Triple("profile", "Profile", Icons.Filled.Person),
)

/**
 * Turns a missing path argument into an empty string, so screens always get a non-null value.
 */
private fun NavBackStackEntry.arg(name: String) = arguments?.getString(name).orEmpty()

@androidx.compose.runtime.Composable
private fun AppNavigation(contentRepository: ContentRepository) {
    val nav = rememberNavController()
    // This is the destination's pattern, such as player/{channelId}, not the filled path, so it
    // can be compared with the plain tab routes.
    val route = nav.currentBackStackEntryAsState().value?.destination?.route
    val openPlayer: (String) -> Unit = { nav.navigate("player/$it") }
    val openPaywall = { nav.navigate("paywall") }
    // The bar shows only on the three tab routes and is left out on the category, player, paywall
    // and payment pages.
    Scaffold(
        bottomBar = {
            if (tabs.any { it.first == route }) {
                NavigationBar {
                    tabs.forEach { (tab, label, icon) ->
                        NavigationBarItem(
                            selected = route == tab,
                            onClick = {
                                nav.navigate(tab) {
                                    // Popping to home keeps home as the only entry under the
                                    // chosen tab, so Back from any tab returns home. For example,
                                    // home, then schedules, then tapping profile leaves home and
                                    // profile on the stack.
                                    popUpTo("home")
                                    // Stops a second copy of a tab being pushed when its own item
                                    // is tapped again.
                                    launchSingleTop = true
                                }
                            },
                            icon = { Icon(icon, null) },
                            label = { Text(label) },
                        )
                    }
                }
            }
        },
    ) { padding ->
        NavHost(nav, startDestination = "home", modifier = Modifier.padding(padding)) {
            composable("home") {
                // The category name is URI-encoded because it becomes a path segment. A name such
                // as News/Sport would otherwise add a segment and fail to match the category
                // pattern.
                HomeRoute(openPlayer, { nav.navigate("schedules") }, { id, name -> nav.navigate("category/$id/${Uri.encode(name)}") })
            }
            composable("category/{categoryId}/{categoryName}") {
                CategoryScreen(it.arg("categoryId"), it.arg("categoryName"), openPlayer, { nav.popBackStack() })
            }
            composable("player/{channelId}") {
                PlayerScreen(it.arg("channelId"), { nav.popBackStack() }, {
                    // Popping the player entry inclusively means Back from the paywall skips the
                    // player and lands on the page that opened it, e.g. home, player becomes home,
                    // paywall.
                    nav.navigate("paywall") { popUpTo("player/{channelId}") { inclusive = true } }
                })
            }
            composable("schedules") { SchedulesScreen(contentRepository, openPlayer) }
            composable("profile") { ProfileScreen(openPaywall) }
            // The chosen plan id becomes the payment route's argument, and Back from payment
            // returns to the paywall.
            composable("paywall") { PaywallScreen({ nav.navigate("payment/$it") }, { nav.popBackStack() }) }
            composable("payment/{planId}") { PaymentScreen(it.arg("planId"), { nav.popBackStack() }) }
        }
    }
}
