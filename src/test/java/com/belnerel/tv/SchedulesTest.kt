/*
 * Drives the Schedules tab: the date strip picks which day's matches are listed, tapping a match
 * loads its channel's stream into the player, and the bell toggles a reminder, reported by toast.
 * Expected dates come from the device clock on each run.
 */
package com.belnerel.tv

import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.shadows.ShadowToast

class SchedulesTest : AppTest() {
    /**
     * Two-digit day of month for today plus offset days; Calendar.add rolls into the next month,
     * so on the 30th of a 30-day month day(1) gives "01".
     */
    private fun day(offset: Int) = SimpleDateFormat("dd", Locale.getDefault())
        .format(Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, offset) }.time)

    @Test
    fun dateStripFromTodayShowsTheSelectedDaysMatches() {
        openTab("Schedules")
        waitFor("Simba SC vs Young Africans")
        rule.onNodeWithText("Azam FC vs KMC").assertExists()
        rule.onNodeWithText("16:00").assertExists()
        rule.onAllNodesWithText("Gor Mahia vs AFC Leopards").assertCountEquals(0)
        (0..6).forEach { rule.onNodeWithText(day(it)).assertExists() }
        rule.onNodeWithText(day(1)).performClick()
        waitFor("Gor Mahia vs AFC Leopards")
        rule.onNodeWithText("15:00").assertExists()
        rule.onNodeWithText("Kenya Arena").assertExists()
        rule.onAllNodesWithText("Simba SC vs Young Africans").assertCountEquals(0)
        rule.onNodeWithText(day(3)).performClick()
        waitFor("No matches on this day")
    }

    @Test
    fun tappingAMatchOpensItsChannel() {
        openTab("Schedules")
        waitFor("Azam FC vs KMC")
        rule.onNodeWithText("Azam FC vs KMC").performClick()
        // The !! make the test fail with a NullPointerException when the player has no current
        // item or local configuration.
        assertEquals("http://127.0.0.1:8765/streams/azam-sports-2.m3u8", player().currentMediaItem!!.localConfiguration!!.uri.toString())
    }

    @Test
    fun bellTogglesTheReminder() {
        openTab("Schedules")
        waitFor("Azam FC vs KMC")
        rule.onAllNodesWithContentDescription("Reminder")[0].performClick()
        assertEquals("Reminder set", ShadowToast.getTextOfLatestToast())
        rule.onAllNodesWithContentDescription("Reminder")[0].performClick()
        // Still one toast, so the second tap shows none.
        assertEquals(1, ShadowToast.shownToastCount())
    }
}
