/*
 * Renders the account-settings section heading as a small, bold, letter-spaced label in the
 * caller's accent color, for use as an item inside a lazy list.
 */
package com.belnerel.tv.presentation.ui.screens

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.belnerel.tv.R

@Suppress("FunctionName")
@Composable
internal fun LazyItemScope.ProfileScreenAccountTitle(
    accentColor: Color,
) {
    // The padding sets the label 32 dp in from the start, with 32 dp above and only 16 dp below,
    // so it sits closer to what follows than to what precedes it.
    Text(
        text = stringResource(R.string.account_settings),
        modifier =
            Modifier.padding(
                start = 32.dp,
                top = 32.dp,
                bottom = 16.dp,
            ),
        color = accentColor,
        fontSize = 12.sp,
        fontWeight = FontWeight.Bold,
        letterSpacing = 1.sp,
    )
}
