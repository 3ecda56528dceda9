/*
 * Reads the device id at construction, then loads the subscription and the support WhatsApp link
 * once on an IO coroutine and exposes them as nullable state flows.
 */
package com.belnerel.tv.presentation.ui.screens

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.belnerel.tv.domain.model.UserSubscription
import com.belnerel.tv.domain.repository.DeviceRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.*
import kotlinx.coroutines.flow.*
import javax.inject.Inject

@HiltViewModel
class ProfileViewModel @Inject constructor(deviceRepository: DeviceRepository) : ViewModel() {
    val deviceId: String = deviceRepository.deviceId
    private val _subscription = MutableStateFlow<UserSubscription?>(null)
    val subscription: StateFlow<UserSubscription?> = _subscription
    private val _whatsappUrl = MutableStateFlow<String?>(null)
    val whatsappUrl: StateFlow<String?> = _whatsappUrl

    init {
        viewModelScope.launch(Dispatchers.IO) {
            // Separate runCatching blocks let the link load even when the subscription call fails;
            // any failure leaves that flow null.
            runCatching { _subscription.value = deviceRepository.getSubscription() }
            runCatching { _whatsappUrl.value = deviceRepository.getSupportWhatsappUrl() }
        }
    }
}
