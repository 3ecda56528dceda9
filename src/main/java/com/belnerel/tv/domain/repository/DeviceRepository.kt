package com.belnerel.tv.domain.repository

import com.belnerel.tv.domain.model.SubscriptionPlan
import com.belnerel.tv.domain.model.UserSubscription

/** This device and its account at the backend; the network calls throw an IOException when it can't be reached. */
interface DeviceRepository {
    /** Made once, then kept on the device. */
    val deviceId: String

    /** Free watching time already used on this device, kept on the device. */
    var trialUsedMs: Long

    /** The device's subscription, or null when it has none. */
    suspend fun getSubscription(): UserSubscription?

    suspend fun getSupportWhatsappUrl(): String?

    suspend fun getPlans(): List<SubscriptionPlan>

    /** Asks the backend to charge for the plan; true only when the payment went through. */
    suspend fun pay(planId: String, fullName: String, phoneNumber: String): Boolean
}
