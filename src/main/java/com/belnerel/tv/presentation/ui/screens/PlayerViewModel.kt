/*
 * Holds the channel being played and enforces a ten-minute free allowance. load decides premium
 * status and whether the allowance is already spent; the screen then starts and stops a one-second
 * counting loop around playback. The count is read and written through
 * deviceRepository.trialUsedMs rather than held here.
 */
package com.belnerel.tv.presentation.ui.screens

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.belnerel.tv.domain.model.Channel
import com.belnerel.tv.domain.repository.ContentRepository
import com.belnerel.tv.domain.repository.DeviceRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import javax.inject.Inject

/** The channel being played, and the free device's viewing allowance. */
@HiltViewModel
class PlayerViewModel @Inject constructor(
    private val contentRepository: ContentRepository,
    private val deviceRepository: DeviceRepository,
) : ViewModel() {
    private val _channel = MutableStateFlow<Channel?>(null)
    val channel: StateFlow<Channel?> = _channel
    private val _trialExpired = MutableStateFlow(false)
    val trialExpired: StateFlow<Boolean> = _trialExpired
    private var isPremium = false
    private var tracking: Job? = null

    /** Learns whether the device may watch, then sets the channel, which starts playback. */
    fun load(channelId: String) {
        viewModelScope.launch {
            // Both lookups swallow failures: a failing subscription call counts as free, and a
            // failing or unmatched channel lookup leaves null.
            val (premium, channel) = withContext(Dispatchers.IO) {
                val premium = runCatching { deviceRepository.getSubscription()?.isValid == true }.getOrDefault(false)
                premium to runCatching { contentRepository.getChannels().find { it.id == channelId } }.getOrNull()
            }
            isPremium = premium
            // Set before the channel, so the screen's effect, which starts playback on a non-null
            // channel, already sees the expiry; for example, 600000 ms used on a free device plays
            // nothing.
            _trialExpired.value = !premium && deviceRepository.trialUsedMs >= FREE_ALLOWANCE_MS
            _channel.value = channel
        }
    }

    /** Counts watching time on a free device until the allowance is used up. */
    fun startTrialTracking() {
        if (isPremium || tracking?.isActive == true) return
        tracking = viewModelScope.launch {
            // Each tick adds 1000 ms after its delay, so cancelling mid-tick charges nothing for
            // that partial second. From 598000 ms, two ticks reach 600000 and end the loop; a
            // count already at the limit flags expiry at once.
            while (deviceRepository.trialUsedMs < FREE_ALLOWANCE_MS) {
                delay(TICK_MS)
                deviceRepository.trialUsedMs += TICK_MS
            }
            _trialExpired.value = true
        }
    }

    fun stopTrialTracking() {
        tracking?.cancel()
        tracking = null
    }

    companion object {
        const val FREE_ALLOWANCE_MS = 10 * 60 * 1000L
        const val TICK_MS = 1000L
    }
}
