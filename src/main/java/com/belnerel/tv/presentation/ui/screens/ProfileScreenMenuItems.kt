/*
 * Builds the profile screen's rounded menu card with three entries separated by faint dividers:
 * copying the device identifier, opening customer support, and an about entry. The copy entry
 * shows a shortened identifier but puts the full userUuid on the clipboard. The support entry
 * turns the stored URL into a view intent and launches it through the given context.
 */
package com.belnerel.tv.presentation.ui.screens

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.HelpOutline
import androidx.compose.material.icons.filled.ContentCopy
import androidx.compose.material.icons.filled.SupportAgent
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.dp
import com.belnerel.tv.R

@Suppress("FunctionName")
@Composable
internal fun LazyItemScope.ProfileScreenMenuItems(
    surfaceColor: Color,
    userUuid: String,
    whiteColor: Color,
    clipboardManager: ClipboardManager,
    whatsappUrl: State<String?>,
    context: Context,
) {
    // Clipping comes before the background, so the surface color is cut to the card's 28 dp
    // rounded corners.
    Column(
        modifier =
            Modifier
                .padding(horizontal = 20.dp)
                .clip(RoundedCornerShape(28.dp))
                .background(surfaceColor),
    ) {
        // The subtitle is the first 12 characters plus "...", appended even when userUuid is 12
        // characters or shorter; a 36-character UUID shows only its first 12.
        ProfileMenuItem(
            icon = Icons.Default.ContentCopy,
            title = stringResource(R.string.copy_device_id),
            subtitle = userUuid.take(12) + "...",
            onClick = { clipboardManager.setText(AnnotatedString(userUuid)) },
        )

        HorizontalDivider(
            modifier = Modifier.padding(horizontal = 24.dp),
            color = whiteColor.copy(alpha = 0.05f),
        )

        // whatsappUrl.value is read inside the click lambda rather than during composition, so
        // each tap uses the current value. While it is null, the tap does nothing.
        ProfileMenuItem(
            icon = Icons.Default.SupportAgent,
            title = stringResource(R.string.customer_support),
            subtitle = stringResource(R.string.contact_whatsapp),
            onClick = {
                val url = whatsappUrl.value
                if (url != null) {
                    val intent =
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse(url),
                        )
                    // The intent is started on the passed-in context with no extra flags; with no app
                    // able to open the link, the tap does nothing.
                    try {
                        context.startActivity(intent)
                    } catch (_: ActivityNotFoundException) {
                    }
                }
            },
        )

        HorizontalDivider(
            modifier = Modifier.padding(horizontal = 24.dp),
            color = whiteColor.copy(alpha = 0.05f),
        )

        ProfileMenuItem(
            icon = Icons.AutoMirrored.Filled.HelpOutline,
            title = stringResource(R.string.about_app),
            subtitle = stringResource(R.string.app_version),
            onClick = {},
        )
    }
}
