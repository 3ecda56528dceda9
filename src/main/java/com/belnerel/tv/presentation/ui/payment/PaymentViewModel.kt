/*
 * Holds the form fields as Compose state and runs one payment request at a time. It exposes the
 * outcome and a busy flag as flows.
 */
package com.belnerel.tv.presentation.ui.payment

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.belnerel.tv.domain.repository.DeviceRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.*
import kotlinx.coroutines.flow.*
import javax.inject.Inject

@HiltViewModel
class PaymentViewModel @Inject constructor(private val deviceRepository: DeviceRepository) : ViewModel() {
    var fullName by mutableStateOf("")
    var phoneNumber by mutableStateOf("")
    private val _result = MutableStateFlow<Boolean?>(null)
    val result: StateFlow<Boolean?> = _result
    private val _isProcessing = MutableStateFlow(false)
    val isProcessing: StateFlow<Boolean> = _isProcessing

    fun pay(planId: String) {
        // Ignores calls while a request runs, matching the disabled button.
        if (_isProcessing.value) return
        _isProcessing.value = true
        // The fields are copied first, so edits made while the request runs do not change what is
        // sent.
        val name = fullName
        val phone = phoneNumber
        viewModelScope.launch(Dispatchers.IO) {
            // Any thrown error, such as an IOException from the backend, counts as not paid.
            _result.value = runCatching { deviceRepository.pay(planId, name, phone) }.getOrDefault(false)
            _isProcessing.value = false
        }
    }
}
