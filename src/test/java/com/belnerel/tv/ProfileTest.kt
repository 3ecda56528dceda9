/*
 * Checks the Profile tab against the stub backend: the free card's upgrade button, the premium
 * countdown for two granted plans, and the menu's device id copy, support link and version row.
 */
package com.belnerel.tv

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class ProfileTest : AppTest() {
    /**
     * Asks the stub to grant this device the plan until now plus left.
     */
    private fun grant(plan: String, left: Duration) =
        backend.grant(rule.activity.deviceRepository.deviceId, plan, System.currentTimeMillis() + left.toMillis())

    @Test
    fun freeCardsButtonOpensThePaywall() {
        openTab("Profile")
        waitFor("Free plan active")
        rule.onNodeWithText("Upgrade to unlock all features").assertExists()
        rule.onNodeWithText("Upgrade to Premium").performClick()
        waitFor("Upgrade your plan")
    }

    @Test
    fun premiumCardCountsDownByPlan() {
        grant("MONTHLY", Duration.ofDays(3).plusHours(5).plusSeconds(30))
        openTab("Profile")
        waitFor("Premium plan active")
        // The seconds part keeps changing, so only the prefix is matched; the extra 30 seconds
        // floor to 0m.
        waitFor("Time left: 3d, 5h, 0m, ", substring = true)
        rule.onNodeWithText("LIFETIME ACCESS ACTIVE").assertExists()

        grant("YEARLY", Duration.ofDays(10).plusHours(2).plusSeconds(90))
        openTab("Home")
        openTab("Profile")
        // Leaving and reopening the tab must show the new grant; the extra 90 seconds show as 1
        // minute, floored.
        waitFor("Expires in 10 days, 2 hours, 1 minutes")
    }

    @Test
    fun menuCopiesTheDeviceIdOpensSupportAndShowsTheVersion() {
        val id = rule.activity.deviceRepository.deviceId
        openTab("Profile")
        // The id is expected to be cut to its first 12 characters plus an ellipsis.
        waitFor(id.take(12) + "...")
        rule.onNodeWithText("Copy device ID").performClick()
        val clipboard = rule.activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals(id, clipboard.primaryClip!!.getItemAt(0).text.toString())

        rule.waitForIdle()
        rule.onNodeWithText("Customer support").performClick()
        val intent = shadowOf(rule.activity.application).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals(Uri.parse("https://wa.me/255700000000"), intent.data)
        // With activity checking on, a start request that no activity resolves throws, so the
        // second tap checks that the page copes and the version row is still there.
        shadowOf(rule.activity.application).checkActivities(true)
        rule.onNodeWithText("Customer support").performClick()
        rule.onNodeWithText("Version 1.0").assertExists()
    }
}
