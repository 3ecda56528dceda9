/*
 * Draws an 18 dp bell reflecting a shared reminder flag: filled and primary-tinted when set,
 * outlined and gray otherwise.
 */
package com.belnerel.tv.presentation.ui.screens

import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Notifications
import androidx.compose.material.icons.filled.NotificationsNone
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

internal class ModernScheduleCardIcon(
    private val isReminderSet: MutableState<Boolean>
) {
    @Composable
    operator fun invoke() {
        // Reading isReminderSet.value during composition means a change to that state recomposes
        // this icon; with a null contentDescription screen readers give it no label.
        Icon(
            imageVector = if (isReminderSet.value) Icons.Default.Notifications else Icons.Default.NotificationsNone,
            contentDescription = null,
            modifier = Modifier.size(18.dp),
            tint = if (isReminderSet.value) MaterialTheme.colorScheme.primary else Color.Gray
        )
    }
}
