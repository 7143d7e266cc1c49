/*
 * Checks that skipping registration from the e-mail screen opens the main view with an anonymous
 * user.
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
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue

/** Skip: the app goes on with an anonymous user. */
@RunWith(RobolectricTestRunner::class)
class BringSkipRegistrationTest {

    @Test
    fun skipCreatesAnAnonymousUserAndOpensTheList() {
        val host = AppHost().launch().tap(R.id.btnSignUpEmail)

        host.tap(R.id.btnSkipRegistration)
        assertEquals(host.screen(), "BringSkipRegistrationFragment", host.onboardingScreen())
        host.tap(R.id.btnContinue)

        waitUntil("the main view", host) { host.top is BringMainViewActivity }
        val settings = usersManager().userSettings
        // "Anonymous" is checked as a non-blank user identifier paired with a null or blank
        // e-mail.
        assertFalse("an anonymous user exists", settings.userIdentifier.isBlank())
        assertTrue("without an e-mail", settings.email.isNullOrBlank())
    }
}
