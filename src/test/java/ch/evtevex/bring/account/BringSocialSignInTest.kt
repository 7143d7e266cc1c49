package ch.evtevex.bring.account

import ch.evtevex.bring.R
import ch.evtevex.bring.testing.AppHost
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Google sign-in on a device where it can sign nobody in (no Google account in the credential service):
 * the welcome screen handles the outcome and the user can go on with e-mail.
 */
@RunWith(RobolectricTestRunner::class)
class BringSocialSignInTest {

    /** No Google credential: nothing is reported, the welcome screen stays usable. */
    @Test
    fun googleSignInWithoutAGoogleAccountStaysOnTheWelcomeScreen() {
        val host = AppHost().launch()

        host.tap(R.id.btnSignUpGoogle)

        assertEquals(host.screen(), "BringWelcomeFragment", host.onboardingScreen())
        assertFalse(shownTexts().contains(host.application.getString(R.string.NOTICE_ERROR_TEXT)))
        assertTrue(deviceAccounts().isEmpty())
        host.tap(R.id.btnSignUpEmail)
        assertEquals(host.screen(), "BringSigninEmailFragment", host.onboardingScreen())
    }
}
