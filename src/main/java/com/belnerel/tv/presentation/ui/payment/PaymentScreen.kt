/*
 * Payment form for one plan. The name and phone fields write straight into PaymentViewModel's
 * state, and the button calls pay with the plan id from the route. The view model's two flows
 * drive the button's enabled state and a result line.
 */
package com.belnerel.tv.presentation.ui.payment

import androidx.compose.foundation.layout.*
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.*
import androidx.compose.runtime.*
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.belnerel.tv.R

@Composable
fun PaymentScreen(planId: String, onBack: () -> Unit, viewModel: PaymentViewModel = hiltViewModel()) {
    val result by viewModel.result.collectAsState()
    val processing by viewModel.isProcessing.collectAsState()
    Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp)) {
        IconButton(onClick = onBack) { Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "Back") }
        Text(stringResource(R.string.payment_details), style = MaterialTheme.typography.headlineSmall)
        Text(planId)
        OutlinedTextField(
            value = viewModel.fullName,
            onValueChange = { viewModel.fullName = it },
            modifier = Modifier.fillMaxWidth(),
            label = { Text(stringResource(R.string.full_name)) },
        )
        OutlinedTextField(
            value = viewModel.phoneNumber,
            onValueChange = { viewModel.phoneNumber = it },
            modifier = Modifier.fillMaxWidth(),
            label = { Text(stringResource(R.string.phone_number)) },
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Phone),
        )
        // Enabled only when both fields are non-blank and no request is running, so a name of only
        // spaces keeps it off. After a failure it turns back on for a retry.
        Button(
            onClick = { viewModel.pay(planId) },
            enabled = viewModel.fullName.isNotBlank() && viewModel.phoneNumber.isNotBlank() && !processing,
            modifier = Modifier.fillMaxWidth(),
        ) { Text(stringResource(R.string.pay_now)) }
        // Nothing shows until the first attempt finishes, and the message stays until the next
        // attempt replaces it.
        result?.let { Text(if (it) "Payment received." else "Payment was not completed.") }
    }
}
