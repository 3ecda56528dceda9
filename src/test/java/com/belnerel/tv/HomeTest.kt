/*
 * Checks the home page against the stub data. The tests cover the top bar, slider, pills and
 * category rows, the search filter, the See all page and the random channel pill. The two tests
 * that open the player check the stream URL it was given.
 */
package com.belnerel.tv

import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class HomeTest : AppTest() {
    /**
     * Stub stream URL, with the channel id filled into %s.
     */
    private val stream = "http://127.0.0.1:8765/streams/%s.m3u8"

    @Test
    fun homeShowsTopBarSliderPillsAndCategoryRows() {
        waitFor("Swahili Cinema")
        rule.onNodeWithContentDescription("Search").assertExists()
        rule.onNodeWithText("Kariakoo Derby: Simba vs Yanga").assertExists()
        rule.onNodeWithText("Mechi Za Leo").assertExists()
        rule.onNodeWithText("Random Channel").assertExists()
        listOf("Sports", "News", "Movies & Bongo", "Azam Sports 1", "ITV Habari").forEach { rule.onNodeWithText(it).assertExists() }
        // The slider moves on by itself.
        waitFor("Habari za Jioni", substring = true)
    }

    @Test
    fun searchFiltersEveryRowByNameIgnoringCase() {
        waitFor("Swahili Cinema")
        rule.onNodeWithContentDescription("Search").performClick()
        rule.onNodeWithText("Search channels").performTextInput("NEWS")
        rule.onNodeWithText("Citizen News").assertExists()
        // Searching "NEWS" must leave only news channels, and a single See all means only one row
        // survived the filter; closing the search brings the other rows back.
        listOf("ITV Habari", "Azam Sports 1", "Sports", "Movies & Bongo").forEach { rule.onAllNodesWithText(it).assertCountEquals(0) }
        rule.onAllNodesWithText("See all").assertCountEquals(1)
        rule.onNodeWithContentDescription("Close search").performClick()
        rule.onNodeWithText("Azam Sports 1").assertExists()
    }

    @Test
    fun seeAllOpensTheCategoryPageWhoseCardsOpenThePlayer() {
        waitFor("Swahili Cinema")
        // Index 1 is the second row's See all; the asserts below expect it to open the News
        // category.
        rule.onAllNodesWithText("See all")[1].performClick()
        waitFor("Citizen News")
        rule.onNodeWithText("News").assertExists()
        rule.onAllNodesWithText("Azam Sports 1").assertCountEquals(0)
        rule.onNodeWithText("ITV Habari").performClick()
        assertEquals(stream.format("itv-news"), player().currentMediaItem!!.localConfiguration!!.uri.toString())
    }

    @Test
    fun randomPillOpensThePlayerOnALoadedChannel() {
        waitFor("Swahili Cinema")
        rule.onNodeWithText("Random Channel").performClick()
        // The pick is random, so any of these seven stub streams passes.
        val ids = listOf("azam-sports-1", "azam-sports-2", "kenya-arena", "itv-news", "citizen-news", "bongo-movies", "swahili-cinema")
        assertTrue(player().currentMediaItem!!.localConfiguration!!.uri.toString() in ids.map { stream.format(it) })
    }
}
