/*
 * Draws the subscription status card on the profile screen, switching colors, icons, text and the
 * bottom action on the single isPremium flag. For premium users it reads the subscription from the
 * State and measures the time left until its end date against the device clock. From that
 * difference it picks a status headline and a countdown line. Free users get an upgrade hint and a
 * button that calls onNavigateToPaywall. The time left is computed during composition, so the
 * shown text changes only when this composable recomposes.
 */
package com.belnerel.tv.presentation.ui.screens

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AccessTime
import androidx.compose.material.icons.filled.Diamond
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material.icons.filled.Verified
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.belnerel.tv.R
import com.belnerel.tv.domain.model.UserSubscription

/**
 * In premium mode subscription.value is dereferenced with !!, so callers must pass isPremium =
 * true only while that State holds a subscription; otherwise composition throws a
 * NullPointerException.
 */
@Suppress("FunctionName")
@Composable
internal fun LazyItemScope.ProfileScreenItemSurface(
    isPremium: Boolean,
    surfaceColor: Color,
    accentColor: Color,
    whiteColor: Color,
    navyBg: Color,
    onNavigateToPaywall: () -> Unit,
    subscription: State<UserSubscription?>,
) {
    // For premium the gradient fades from the surface color to 80% opacity of it; for free both
    // stops are the same color, so the card is a flat fill.
    val cardBrush =
        if (isPremium) {
            Brush.verticalGradient(
                colors =
                    listOf(
                        surfaceColor,
                        surfaceColor.copy(alpha = 0.8f),
                    ),
            )
        } else {
            Brush.verticalGradient(
                colors =
                    listOf(
                        surfaceColor,
                        surfaceColor,
                    ),
            )
        }

    // The Surface is transparent and contributes only the 28 dp rounded shape and a 1 dp border
    // (accent at 30% for premium, white at 5% for free); the visible fill is painted by the inner
    // Column's brush.
    Surface(
        modifier =
            Modifier
                .padding(horizontal = 20.dp)
                .fillMaxWidth(),
        shape = RoundedCornerShape(28.dp),
        color = Color.Transparent,
        border =
            BorderStroke(
                1.dp,
                if (isPremium) {
                    accentColor.copy(alpha = 0.3f)
                } else {
                    whiteColor.copy(alpha = 0.05f)
                },
            ),
    ) {
        Column {
            // Background is applied before padding, so the brush covers the 24 dp inset as well as
            // the content.
            Column(
                modifier =
                    Modifier
                        .background(cardBrush)
                        .padding(24.dp),
            ) {
                // SpaceBetween keeps the text column at the start and the large status icon at the
                // end of the row.
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.SpaceBetween,
                    modifier = Modifier.fillMaxWidth(),
                ) {
                    Column {
                        Row(verticalAlignment = Alignment.CenterVertically) {
                            Icon(
                                Icons.Filled.Verified,
                                null,
                                tint =
                                    if (isPremium) {
                                        accentColor
                                    } else {
                                        whiteColor.copy(alpha = 0.4f)
                                    },
                                modifier = Modifier.size(20.dp),
                            )
                            Spacer(Modifier.width(8.dp))
                            Text(
                                text =
                                    if (
                                        isPremium
                                        ) {
                                        stringResource(R.string.plan_active_premium)
                                    } else {
                                        stringResource(
                                            R.string.plan_active_free,
                                        )
                                    },
                                color =
                                    if (isPremium) accentColor else whiteColor,
                                fontSize = 11.sp,
                                fontWeight = FontWeight.Black,
                                letterSpacing = 1.sp,
                            )
                        }
                        Spacer(Modifier.height(16.dp))
                        Text(
                            text =
                                if (isPremium) {
                                    // diff is the milliseconds left until endDate at the moment of
                                    // composition, and it turns negative once the end date has
                                    // passed.
                                    val activeSubscription = subscription.value!!
                                    // -1 when the subscription has no end date
                                    val diff = activeSubscription.endDate?.let { endDate ->
                                        endDate.time - System.currentTimeMillis()
                                    } ?: -1L

                                    // Branches are checked in order, so a valid subscription with
                                    // no end date (-1) or a past end date shows
                                    // subscription_active. A valid subscription with a positive
                                    // diff under two whole days shows minutes left. Anything else
                                    // falls to trial_lifetime, including an invalid subscription,
                                    // a diff of exactly zero, or two or more days left.
                                    when {
                                        activeSubscription.isValid && diff < 0 -> stringResource(R.string.subscription_active)
                                        // Whole days come from integer division by 86,400,000. For
                                        // 25 hours, diff is 90,000,000 ms, which gives 1 day and
                                        // therefore passes, showing 1,500 minutes. For 30 seconds,
                                        // the minutes round down to 0 and are raised to 1.
                                        activeSubscription.isValid && (diff / (1000 * 60 * 60 * 24)) <= 1L && diff > 0L ->
                                            stringResource(
                                                R.string.subscription_expires_minutes,
                                                (diff / (1000 * 60)).coerceAtLeast(1L)
                                                    .toString(),
                                            )

                                        activeSubscription.isValid && diff < 1000 * 60 * 60L && diff > 0L ->
                                            stringResource(
                                                R.string.subscription_expires_soon,
                                                (diff / (1000 * 60)).toString(),
                                            )

                                        else -> stringResource(R.string.trial_lifetime)
                                    }
                                } else {
                                    // Free users always get the inactive label; the subscription
                                    // State is not read on this path.
                                    stringResource(R.string.subscription_inactive)
                                },
                            color = whiteColor,
                            fontSize = 22.sp,
                            fontWeight = FontWeight.ExtraBold,
                        )
                        Spacer(Modifier.height(4.dp))
                        if (isPremium) {
                            // The subscription and diff are derived here the same way as for the
                            // headline, reading the clock a second time in the same composition.
                            val activeSubscription = subscription.value!!
                            val diff = activeSubscription.endDate?.let { endDate ->
                                endDate.time - System.currentTimeMillis()
                            } ?: -1L

                            // The countdown appears only while diff is positive, so with no end
                            // date (-1) or a past end date nothing is shown under the headline.
                            if (diff > 0L) {
                                // The plan name is upper-cased before matching, so "monthly" or
                                // "Monthly" also take the detailed branch; any other plan gets the
                                // days, hours and minutes format.
                                val formattedTime = when (activeSubscription.plan.uppercase()) {
                                    "MONTHLY" -> {
                                        // Each unit is the whole count of that unit modulo the
                                        // next larger one; for diff = 93,784,000 ms this gives 1
                                        // day, 2 h, 3 m and 4 s.
                                        val days = diff / (1000 * 60 * 60 * 24)
                                        val hours = (diff / (1000 * 60 * 60) % 24)
                                        val minutes = (diff / (1000 * 60)) % 60
                                        val seconds = (diff / 1000) % 60

                                        // The days segment is dropped when less than one full day
                                        // remains; for example, 3,661,000 ms shows "1h, 1m, 1s".
                                        if (days > 0L) {
                                            stringResource(
                                                R.string.monthly_plan_countdown,
                                                "${days}d, ${hours}h, ${minutes}m, ${seconds}s",
                                            )
                                        } else {
                                            stringResource(
                                                R.string.monthly_plan_countdown,
                                                "${hours}h, ${minutes}m, ${seconds}s",
                                            )
                                        }
                                    }

                                    else -> {
                                        val days = diff / (1000 * 60 * 60 * 24)
                                        val hours = (diff / (1000 * 60 * 60) % 24)
                                        val minutes = (diff / (1000 * 60)) % 60
                                        // The three Long values are handed to the
                                        // plan_expiry_countdown_format string in the order days,
                                        // hours, minutes, without the seconds the monthly format
                                        // shows.
                                        stringResource(
                                            R.string.plan_expiry_countdown_format,
                                            days,
                                            hours,
                                            minutes,
                                        )
                                    }
                                }
                                Text(
                                    text = formattedTime,
                                    color = accentColor.copy(alpha = 0.8f),
                                    fontSize = 14.sp,
                                    fontWeight = FontWeight.Bold,
                                )
                            }
                        } else {
                            // Free users see a dimmed upgrade hint where premium users see the
                            // countdown.
                            Text(
                                stringResource(R.string.upgrade_for_features),
                                color = whiteColor.copy(alpha = 0.4f),
                                fontSize = 14.sp,
                                fontWeight = FontWeight.Medium,
                            )
                        }
                    }
                    // Premium shows a diamond in the accent color; free shows a lock in white at
                    // 20% opacity.
                    Icon(
                        imageVector = if (isPremium) Icons.Filled.Diamond else Icons.Filled.Lock,
                        contentDescription = null,
                        tint = if (isPremium) accentColor else whiteColor.copy(alpha = 0.2f),
                        modifier = Modifier.size(48.dp),
                    )
                }

                // The bottom block also splits on isPremium. Premium shows a fixed
                // lifetime_access_active note on a translucent navy strip. Free shows a full-width
                // button whose click goes to onNavigateToPaywall.
                if (isPremium) {
                    Spacer(Modifier.height(24.dp))
                    Row(
                        verticalAlignment = Alignment.CenterVertically,
                        modifier =
                            Modifier
                                .fillMaxWidth()
                                .background(
                                    navyBg.copy(alpha = 0.3f),
                                    RoundedCornerShape(12.dp),
                                )
                                .padding(12.dp),
                    ) {
                        Icon(
                            Icons.Filled.AccessTime,
                            null,
                            tint = accentColor,
                            modifier = Modifier.size(16.dp),
                        )
                        Spacer(Modifier.width(8.dp))
                        Text(
                            text = stringResource(R.string.lifetime_access_active),
                            color = accentColor,
                            fontSize = 12.sp,
                            fontWeight = FontWeight.ExtraBold,
                            letterSpacing = 0.5.sp,
                        )
                    }
                } else {
                    Spacer(Modifier.height(24.dp))
                    FadeButton(
                        onClick = onNavigateToPaywall,
                        modifier = Modifier.fillMaxWidth(),
                        shape = RoundedCornerShape(16.dp),
                        backgroundColor = accentColor,
                        contentPadding = PaddingValues(vertical = 16.dp),
                    ) {
                        Text(
                            text = stringResource(R.string.upgrade_to_premium),
                            color = Color.White,
                            fontWeight = FontWeight.Black,
                            textAlign = TextAlign.Center,
                        )
                    }
                }
            }
        }
    }
}
