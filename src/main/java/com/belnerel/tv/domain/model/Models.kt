/*
 * Plain immutable data for the catalogue, schedules and subscriptions. The repositories build the
 * Date fields from epoch milliseconds, and a Banner without a channelId makes the home hero fall
 * back to the first channel.
 */
package com.belnerel.tv.domain.model

import java.util.Date

data class Channel(val id: String, val name: String, val categoryId: String, val streamUrl: String)

data class Category(val id: String, val name: String)

data class Banner(val id: String, val title: String, val channelId: String?)

data class ScheduleItem(val id: String, val title: String, val startTime: Date, val channel: Channel)

data class UserSubscription(val plan: String, val endDate: Date?, val isValid: Boolean)

data class SubscriptionPlan(val id: String, val name: String, val price: String, val recommended: Boolean)
