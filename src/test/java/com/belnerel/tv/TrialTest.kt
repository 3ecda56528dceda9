/*
 * Checks the free watching allowance. Used time is kept in shared preferences under trial_used_ms
 * and grows as the main looper's clock runs. It stops at FREE_ALLOWANCE_MS, where the player is
 * released and the paywall opens. A device with a valid subscription is neither counted nor
 * limited.
 */
package com.belnerel.tv

import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.belnerel.tv.presentation.ui.screens.PlayerViewModel.Companion.FREE_ALLOWANCE_MS
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowLooper

class TrialTest : AppTest() {
    /**
     * -1 means nothing is stored.
     */
    private fun used() = prefs().getLong("trial_used_ms", -1)

    private fun openChannel(usedMs: Long) {
        // commit writes synchronously, so the value is in place before the channel is tapped.
        prefs().edit().putLong("trial_used_ms", usedMs).commit()
        waitFor("Kenya Arena")
        rule.onNodeWithText("Kenya Arena").performClick()
    }

    private fun watch(seconds: Long) {
        // Advances the main looper's fake clock by that many seconds and runs each task that falls
        // due; no real time passes.
        ShadowLooper.idleMainLooper(seconds, java.util.concurrent.TimeUnit.SECONDS)
        rule.waitForIdle()
    }

    @Test
    fun freeDeviceWithTimeLeftPlaysAndItsTimeIsCountedUntilTheStop() {
        openChannel(0)
        assertTrue(player().playWhenReady)
        watch(3)
        assertEquals(3000L, used())
        rule.activityRule.scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }
        watch(3)
        assertEquals(3000L, used())
    }

    @Test
    fun usedUpAllowanceStopsPlaybackAndOpensThePaywall() {
        openChannel(FREE_ALLOWANCE_MS - 1000)
        val player = player()
        watch(2)
        waitFor("Upgrade your plan")
        // It starts 1000 ms short, and two seconds of watching stop at the allowance rather than
        // 1000 ms past it.
        assertEquals(FREE_ALLOWANCE_MS, used())
        assertTrue(player.isReleased)
        // Nothing left: the player goes straight to the paywall.
        rule.activityRule.scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }
        rule.onNodeWithText("Kenya Arena").performClick()
        waitFor("Upgrade your plan")
        assertEquals(FREE_ALLOWANCE_MS, used())
    }

    @Test
    fun subscribedDeviceIsNeitherCountedNorLimited() {
        // The end date is 30 days ahead, so the backend reports the subscription as valid.
        backend.grant(rule.activity.deviceRepository.deviceId, "MONTHLY", System.currentTimeMillis() + Duration.ofDays(30).toMillis())
        openChannel(FREE_ALLOWANCE_MS)
        assertTrue(player().playWhenReady)
        watch(3)
        assertEquals(FREE_ALLOWANCE_MS, used())
        rule.onNodeWithText("Upgrade your plan").assertDoesNotExist()
    }
}
