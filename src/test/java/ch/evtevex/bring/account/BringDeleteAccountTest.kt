/*
 * Exercises account deletion end to end under Robolectric. A user is prepared through StubSession
 * before the app launches. The settings preference opens BringDeleteAccountActivity, and the
 * delete button together with the confirmation dialog triggers the deletion. The test then waits
 * for the onboarding welcome fragment and checks three things: the stub backend returns no UUID
 * for the e-mail, no account is left on the device, and the welcome screen shows.
 */
package ch.evtevex.bring.account

import ch.evtevex.bring.R
import ch.evtevex.bring.settings.ui.user.BringDeleteAccountActivity
import ch.evtevex.bring.testing.AppHost
import ch.evtevex.bring.testing.StubSession
import ch.evtevex.bring.testing.waitUntil
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/** Delete account from the settings: the backend forgets the user and the app starts anew. */
@RunWith(RobolectricTestRunner::class)
class BringDeleteAccountTest {

    @Test
    fun deletedAccountIsGoneAndTheAppIsBackAtTheWelcomeScreen() {
        val email = newEmail("delete")
        StubSession.signUpWithList(email)
        val host = AppHost().launch()
        host.openSettings().clickPreference("bringMenuSettings_deleteAccount")
        host.settle()
        // settle runs the pending main-thread work so that the activity started by the preference
        // click is on top before the type check; host.screen() only supplies the failure message.
        assertTrue(host.screen(), host.top is BringDeleteAccountActivity)

        host.tap(R.id.btnDeleteAccount)
        // the confirmation's destructive button ("yes, delete")
        (ShadowDialog.getLatestDialog() as MaterialDialog).getActionButton(WhichButton.NEGATIVE).performClick()
        // The welcome screen appears only after the confirmation's work has finished, so the test
        // polls here instead of asserting at once.
        waitUntil("the welcome screen", host) { host.onboardingScreen() == "BringWelcomeFragment" }

        assertNull("the backend has no such user any more", stub.userUuid(email))
        assertTrue(deviceAccounts().isEmpty())
        assertEquals(host.screen(), "BringWelcomeFragment", host.onboardingScreen())
    }
}
