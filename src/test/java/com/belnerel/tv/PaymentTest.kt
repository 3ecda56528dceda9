/*
 * Walks the paywall from the Profile tab. It checks the plans with their price and recommended
 * tag, picks Yearly, fills the payment form and pays. It then checks that the stub reports the
 * payment as not completed and that, after going back twice, the profile still shows the free
 * plan.
 */
package com.belnerel.tv

import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import org.junit.Test

class PaymentTest : AppTest() {
    @Test
    fun paywallListsPlansAndThePaymentStaysUnpaid() {
        openTab("Profile")
        waitFor("Upgrade to Premium")
        rule.onNodeWithText("Upgrade to Premium").performClick()
        waitFor("Weekly")
        listOf("TSh 3,000", "Monthly", "Recommended", "Yearly").forEach { rule.onNodeWithText(it).assertExists() }
        rule.onNodeWithText("Yearly").performClick()
        rule.onNodeWithText("Upgrade now").performClick()
        // The payment form is expected to name the chosen plan in capitals.
        waitFor("YEARLY", substring = true)
        rule.onNodeWithText("Full name").performTextInput("Asha Mussa")
        rule.onNodeWithText("Phone number").performTextInput("0712345678")
        rule.onNodeWithText("Pay now").performClick()
        waitFor("Payment was not completed.")
        rule.onNodeWithContentDescription("Back").performClick()
        rule.onNodeWithContentDescription("Back").performClick()
        waitFor("Free plan active")
    }
}
