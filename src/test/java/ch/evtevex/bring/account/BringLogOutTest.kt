/*
 * Checks log-out from the settings. A signed-in user with a list is prepared, the app opens on the
 * main view, and the logout preference raises a confirmation dialog. Pressing its negative action
 * confirms. The test waits for the welcome fragment, then asserts that the device account is gone
 * and the stored user identifier is cleared.
 */
package ch.evtevex.bring.account

import ch.evtevex.bring.activities.BringMainViewActivity
import ch.evtevex.bring.testing.AppHost
import ch.evtevex.bring.testing.StubSession
import ch.evtevex.bring.testing.waitUntil
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/** Log-out from the settings: the app forgets the user and is back at the welcome screen. */
@RunWith(RobolectricTestRunner::class)
class BringLogOutTest {

    @Test
    fun logOutFromTheSettingsReturnsToTheWelcomeScreen() {
        val email = newEmail("logout")
        StubSession.signUpWithList(email)
        val host = AppHost().launch()
        assertTrue(host.screen(), host.top is BringMainViewActivity)
        // This is a precondition rather than the result under test: one device account for the
        // e-mail before log-out, so the later empty list proves a removal.
        assertEquals(listOf(email), deviceAccounts())

        host.openSettings().clickPreference("bringMenuSettings_logout")
        // "Yes" of the confirmation
        (ShadowDialog.getLatestDialog() as MaterialDialog).getActionButton(WhichButton.NEGATIVE).performClick()
        waitUntil("the welcome screen", host) { host.onboardingScreen() == "BringWelcomeFragment" }

        assertEquals(host.screen(), "BringWelcomeFragment", host.onboardingScreen())
        assertTrue("account removed from the device", deviceAccounts().isEmpty())
        // After log-out the stored user identifier is expected to be an empty string.
        assertEquals("", usersManager().userSettings.userIdentifier)
    }
}
