/*
 * Loads the subscription plans once on an IO coroutine when the view model is created and
 * preselects one, exposing both as state flows; selectPlan lets the screen change the choice at
 * any time. A failed load is swallowed, which leaves an empty list and no selection.
 */
package com.belnerel.tv.presentation.ui.screens

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.belnerel.tv.domain.model.SubscriptionPlan
import com.belnerel.tv.domain.repository.DeviceRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.*
import kotlinx.coroutines.flow.*
import javax.inject.Inject

@HiltViewModel
class PaywallViewModel @Inject constructor(deviceRepository: DeviceRepository) : ViewModel() {
    private val _plans = MutableStateFlow<List<SubscriptionPlan>>(emptyList())
    val plans: StateFlow<List<SubscriptionPlan>> = _plans
    private val _selectedPlanId = MutableStateFlow<String?>(null)
    val selectedPlanId: StateFlow<String?> = _selectedPlanId

    init {
        viewModelScope.launch(Dispatchers.IO) {
            runCatching {
                val p = deviceRepository.getPlans()
                _plans.value = p
                // compareAndSet keeps a plan the user picked before loading finished. Otherwise
                // the first recommended plan wins, then the first plan; for example [Weekly,
                // Monthly (recommended), Yearly] selects Monthly, and an empty list leaves null.
                _selectedPlanId.compareAndSet(null, (p.firstOrNull { it.recommended } ?: p.firstOrNull())?.id)
            }
        }
    }

    fun selectPlan(id: String) {
        _selectedPlanId.value = id
    }
}
