/*
 * Plan picker. It lists the plans from PaywallViewModel as cards and marks the one matching
 * selectedPlanId. It passes that id to onContinue, which AppNavigation turns into the payment
 * route.
 */
package com.belnerel.tv.presentation.ui.screens

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.*
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.*
import androidx.compose.runtime.*
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.belnerel.tv.R

@Composable
fun PaywallScreen(onContinue: (planId: String) -> Unit, onBack: () -> Unit, viewModel: PaywallViewModel = hiltViewModel()) {
    val plans by viewModel.plans.collectAsState()
    val selectedId by viewModel.selectedPlanId.collectAsState()
    val primary = MaterialTheme.colorScheme.primary
    // All cards are composed at once in a scrolling column, not a lazy list.
    Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp)) {
        IconButton(onClick = onBack) { Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "Back") }
        Text(stringResource(R.string.upgrade_plan_title), style = MaterialTheme.typography.headlineSmall)
        Text(stringResource(R.string.upgrade_plan_subtitle))
        Text(stringResource(R.string.select_package), fontWeight = FontWeight.Bold)
        plans.forEach { plan ->
            val selected = plan.id == selectedId
            // The whole card is the click target and reports its plan id to selectPlan. Only the
            // selected card gets the 2 dp primary border.
            Card(
                Modifier.fillMaxWidth().selectable(selected) { viewModel.selectPlan(plan.id) },
                border = if (selected) BorderStroke(2.dp, primary) else null,
            ) {
                Row(Modifier.padding(12.dp), verticalAlignment = Alignment.CenterVertically) {
                    // With onClick null the radio button only shows the state, so taps go to the
                    // card's selectable.
                    RadioButton(selected = selected, onClick = null)
                    Column(Modifier.weight(1f).padding(start = 8.dp)) {
                        Text(plan.name, fontWeight = FontWeight.Bold)
                        Text(plan.price)
                        Text(stringResource(R.string.premium_access))
                    }
                    // Shown only for plans whose recommended flag is true.
                    if (plan.recommended) Text(stringResource(R.string.recommended), color = primary)
                }
            }
        }
        // Disabled until a plan id is selected, so onContinue never receives null.
        Button(onClick = { selectedId?.let(onContinue) }, enabled = selectedId != null, modifier = Modifier.fillMaxWidth()) {
            Text(stringResource(R.string.upgrade_now))
        }
    }
}
