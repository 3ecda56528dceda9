/*
 * Base for the app's Robolectric UI tests. A shared stub backend runs on the port the tests'
 * stream URLs use, and helpers wait for text, switch tabs, find the player, read the device
 * preferences and dump the semantics tree. Each wait polls for up to ten seconds and fails the
 * test on timeout.
 */
package com.belnerel.tv

import android.content.Context
import android.content.SharedPreferences
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.printToString
import androidx.core.view.children
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView
import backend.BackendStub
import java.nio.file.Paths
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Starts the stub backend for each test class, then launches MainActivity through BossTv for each test. */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {
    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    fun waitFor(text: String, substring: Boolean = false) =
        rule.waitUntil(10_000) { rule.onAllNodes(hasText(text, substring)).fetchSemanticsNodes().isNotEmpty() }

    /**
     * Matching the Tab role keeps a tab label from matching the same text elsewhere on screen.
     */
    fun openTab(label: String) =
        rule.onNode(hasText(label) and SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Tab)).performClick()

    /** The ExoPlayer of the player page's PlayerView, once it was given a stream. */
    fun player(): ExoPlayer {
        // Depth-first search of the view tree for the first PlayerView.
        fun find(v: View): PlayerView? = v as? PlayerView ?: (v as? ViewGroup)?.children?.firstNotNullOfOrNull(::find)
        // Waits for a media item because the player is given its stream only after the channel
        // loads.
        rule.waitUntil(10_000) { find(rule.activity.window.decorView)?.player?.currentMediaItem != null }
        return find(rule.activity.window.decorView)!!.player as ExoPlayer
    }

    fun prefs(): SharedPreferences = rule.activity.getSharedPreferences("boss_tv_device", Context.MODE_PRIVATE)

    /**
     * Printed from the unmerged tree so every node appears, which helps when a text lookup fails.
     */
    fun screenText() = rule.onRoot(useUnmergedTree = true).printToString()

    companion object {
        lateinit var backend: BackendStub

        @JvmStatic
        @BeforeClass
        fun startBackend() {
            backend = BackendStub.start(8765, Paths.get("stubs/data"))
        }

        @JvmStatic
        @AfterClass
        fun stopBackend() = backend.stop()
    }
}
