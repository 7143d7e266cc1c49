/*
 * Covers log-in by e-mail from the welcome screen. existingAccount prepares a user with a known
 * password. Both tests type that e-mail on the sign-up screen and wait for
 * BringSigninPasswordFragment before typing a password. A correct password must reach
 * BringMainViewActivity and leave exactly that e-mail as the device account. A wrong one must keep
 * the password screen, show the invalid-password text and add no device account.
 */
package ch.evtevex.bring.account

import ch.evtevex.bring.R
import ch.evtevex.bring.activities.BringMainViewActivity
import ch.evtevex.bring.testing.AppHost
import ch.evtevex.bring.testing.waitUntil
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue

/** Log-in by e-mail and password from the start of the app. */
@RunWith(RobolectricTestRunner::class)
class BringLogInTest {

    /** A known e-mail goes on to the password screen, and its password opens the list. */
    @Test
    fun knownEmailLogsInWithItsPassword() {
        val email = newEmail("login")
        existingAccount(email, "secret-1")
        // Each tap and type returns the host, so calls chain; btnSignUpEmail moves from the
        // welcome screen to the e-mail entry.
        val host = AppHost().launch().tap(R.id.btnSignUpEmail)

        host.type(R.id.etSignupEmail, email).tap(R.id.btnContinue)
        // A known address is routed to the password fragment; the test must wait for it because
        // the check goes through the backend.
        waitUntil("the password screen", host) { host.onboardingScreen() == "BringSigninPasswordFragment" }
        assertEquals(host.screen(), "BringSigninPasswordFragment", host.onboardingScreen())
        host.type(R.id.etSiginPassword, "secret-1").tap(R.id.btnContinue)
        waitUntil("the main view", host) { host.top is BringMainViewActivity }

        assertTrue(host.screen(), host.top is BringMainViewActivity)
        // Exactly one device account, holding the typed e-mail: a successful log-in registers the
        // user with the device.
        assertEquals(listOf(email), deviceAccounts())
    }

    /** A wrong password keeps the user on the password screen with the code's invalid-password message. */
    @Test
    fun wrongPasswordShowsTheInvalidPasswordError() {
        val email = newEmail("wrongpw")
        existingAccount(email, "secret-2")
        val host = AppHost().launch().tap(R.id.btnSignUpEmail)
        host.type(R.id.etSignupEmail, email).tap(R.id.btnContinue)
        waitUntil("the password screen", host) { host.onboardingScreen() == "BringSigninPasswordFragment" }

        host.type(R.id.etSiginPassword, "not-the-password").tap(R.id.btnContinue)

        // The expected text is read from the app's own string resource, so the comparison follows
        // whatever locale the test runs in.
        val message = host.application.getString(R.string.INVALID_PASSWORT)
        waitUntil("the invalid-password message", host) { message in shownTexts() }
        assertEquals(host.screen(), "BringSigninPasswordFragment", host.onboardingScreen())
        assertTrue("dialogs shown: ${shownTexts()}", shownTexts().contains(message))
        // A refused password must leave no account behind on the device.
        assertTrue(deviceAccounts().isEmpty())
    }
}
