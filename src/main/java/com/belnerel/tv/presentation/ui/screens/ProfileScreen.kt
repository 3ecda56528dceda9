/*
 * Draws the profile page. Colors come from resources, the subscription and support link are
 * collected from ProfileViewModel, and a lazy list shows a plan card, an account heading and the
 * menu rows. ProfileMenuItem is one clickable menu row, and FadeButton is a Material button that
 * dims while pressed.
 */
package com.belnerel.tv.presentation.ui.screens

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.*
import androidx.compose.foundation.layout.*
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.*
import androidx.compose.runtime.*
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.*
import androidx.hilt.navigation.compose.hiltViewModel
import com.belnerel.tv.R

@Composable
fun ProfileScreen(onNavigateToPaywall: () -> Unit, viewModel: ProfileViewModel = hiltViewModel()) {
    val navyBg = colorResource(R.color.profile_background)
    val surfaceColor = colorResource(R.color.surface)
    val accentColor = colorResource(R.color.profile_accent)
    val whiteColor = colorResource(R.color.white)
    // Kept as State objects rather than values, so the list items read .value where they use it.
    val subscription = viewModel.subscription.collectAsState()
    val whatsappUrl = viewModel.whatsappUrl.collectAsState()
    val clipboard = LocalClipboardManager.current
    val context = LocalContext.current
    Column(Modifier.fillMaxSize().background(navyBg)) {
        Text(stringResource(R.string.profile_title), Modifier.padding(20.dp), whiteColor, 24.sp, fontWeight = FontWeight.Bold)
        LazyColumn(Modifier.fillMaxSize()) {
            item {
                // A null subscription, whether before loading or after a failed call, counts as
                // the free plan, just like an invalid one.
                val isPremium = subscription.value?.isValid == true
                ProfileScreenItemSurface(isPremium, surfaceColor, accentColor, whiteColor, navyBg, onNavigateToPaywall, subscription)
            }
            item { ProfileScreenAccountTitle(accentColor) }
            item { ProfileScreenMenuItems(surfaceColor, viewModel.deviceId, whiteColor, clipboard, whatsappUrl, context) }
        }
    }
}

@Composable
fun ProfileMenuItem(icon: ImageVector, title: String, subtitle: String, onClick: () -> Unit) {
    // Padding comes after clickable, so the whole padded row is the touch target.
    Row(Modifier.fillMaxWidth().clickable(onClick = onClick).padding(20.dp), verticalAlignment = Alignment.CenterVertically) {
        // No description, because the bold title beside the icon names the row.
        Icon(icon, null, tint = Color.White)
        Spacer(Modifier.width(16.dp))
        Column {
            Text(title, color = Color.White, fontWeight = FontWeight.Bold)
            Text(subtitle, color = Color.White.copy(alpha = 0.6f), fontSize = 12.sp)
        }
    }
}

@Composable
fun FadeButton(
    onClick: () -> Unit, modifier: Modifier = Modifier, shape: Shape, backgroundColor: Color,
    contentPadding: PaddingValues, content: @Composable RowScope.() -> Unit,
) {
    // Remembered so the press state survives recomposition; passing the same source to the Button
    // lets the button's presses drive the fade.
    val source = remember { MutableInteractionSource() }
    val pressed by source.collectIsPressedAsState()
    // Animates between full opacity and 0.6 instead of jumping.
    val alpha by animateFloatAsState(if (pressed) 0.6f else 1f, label = "fade")
    Button(
        onClick, modifier.alpha(alpha), shape = shape, colors = ButtonDefaults.buttonColors(backgroundColor),
        contentPadding = contentPadding, interactionSource = source, content = content,
    )
}
