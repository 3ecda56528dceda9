/*
 * Tests the player page. One test walks a channel through playing, backgrounding, returning and
 * leaving, checking playback, screen orientation and screenshot blocking. The other composes
 * TrackList alone with hand-built tracks and checks that a tap applies a track override to a real
 * PlayerManager's player.
 */
package com.belnerel.tv

import android.content.pm.ActivityInfo
import android.view.WindowManager
import androidx.activity.compose.setContent
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.lifecycle.Lifecycle
import androidx.media3.common.C
import androidx.media3.common.Format
import androidx.media3.common.MimeTypes
import androidx.media3.common.TrackGroup
import androidx.media3.common.Tracks
import com.belnerel.tv.presentation.player.PlayerManager
import com.belnerel.tv.presentation.ui.screens.TrackList
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class PlayerTest : AppTest() {
    /**
     * True while the window carries FLAG_SECURE, which blocks screenshots.
     */
    private fun secure() = rule.activity.window.attributes.flags and WindowManager.LayoutParams.FLAG_SECURE != 0

    @Test
    fun channelPlaysLandscapeAndSecureFollowsTheActivityAndIsUndoneOnLeave() {
        waitFor("Azam Sports 2")
        rule.onNodeWithText("Azam Sports 2").performClick()
        val player = player()
        assertEquals("http://127.0.0.1:8765/streams/azam-sports-2.m3u8", player.currentMediaItem!!.localConfiguration!!.uri.toString())
        assertTrue(player.playWhenReady)
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, rule.activity.requestedOrientation)
        assertTrue(secure())

        // Moving to CREATED stops the activity and fires ON_STOP, so the screen must pause;
        // returning to RESUMED fires ON_START, and playback must resume.
        rule.activityRule.scenario.moveToState(Lifecycle.State.CREATED)
        assertFalse(player.playWhenReady)
        rule.activityRule.scenario.moveToState(Lifecycle.State.RESUMED)
        assertTrue(player.playWhenReady)

        rule.onNodeWithContentDescription("Back").performClick()
        rule.waitForIdle()
        // Back must release the player and undo the window flag and the orientation; a later stop
        // and start must not bring playback back.
        assertTrue(player.isReleased)
        assertFalse(secure())
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED, rule.activity.requestedOrientation)
        rule.activityRule.scenario.moveToState(Lifecycle.State.CREATED)
        rule.activityRule.scenario.moveToState(Lifecycle.State.RESUMED)
        assertFalse(player.playWhenReady)
    }

    @Test
    fun trackListShowsLanguagesAndHeightsAndAppliesTheChosenTrack() {
        fun format(mime: String, language: String? = null, height: Int = Format.NO_VALUE) =
            Format.Builder().setSampleMimeType(mime).setLanguage(language).setHeight(height).build()
        val handled = intArrayOf(C.FORMAT_HANDLED, C.FORMAT_HANDLED)
        // One audio group with the sw track selected and the en track not, and an adaptive video
        // group with 720p and 1080p tracks, neither selected.
        val audio = Tracks.Group(TrackGroup(format(MimeTypes.AUDIO_AAC, "sw"), format(MimeTypes.AUDIO_AAC, "en")), false, handled, booleanArrayOf(true, false))
        val video = Tracks.Group(TrackGroup(format(MimeTypes.VIDEO_H264, height = 720), format(MimeTypes.VIDEO_H264, height = 1080)), true, handled, booleanArrayOf(false, false))
        val manager = PlayerManager(rule.activity)
        // Replaces the activity's content so that only the track list is on screen.
        rule.runOnUiThread { rule.activity.setContent { TrackList(Tracks(listOf(audio, video)), manager::selectTrack) } }

        listOf("sw", "en", "720p").forEach { rule.onNodeWithText(it).assertExists() }
        // sw must appear exactly once in the list.
        rule.onAllNodesWithText("sw").assertCountEquals(1)
        rule.onNodeWithText("1080p").performClick()
        // Tapping 1080p must override the video group with its second track, index 1.
        assertEquals(listOf(1), manager.player.trackSelectionParameters.overrides[video.mediaTrackGroup]!!.trackIndices)
        manager.release()
    }
}
