/*
 * Robolectric tests of the change-password screen. The first drives the whole path from the
 * settings entry through the form and proves the new password by logging in with it. The second
 * starts the screen directly and checks that mismatching fields keep it open with its error shown.
 */
package ch.evtevex.bring.account

import android.content.Intent
import ch.evtevex.bring.R
import ch.evtevex.bring.networking.NetworkResult
import ch.evtevex.bring.onboarding.password.BringChangePasswordActivity
import ch.evtevex.bring.testing.AppHost
import ch.evtevex.bring.testing.StubSession
import ch.evtevex.bring.testing.assertNoViewOverlaps
import ch.evtevex.bring.testing.waitUntil
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.junit.Assert.assertTrue

/** Change password from the settings' password entry. */
@RunWith(RobolectricTestRunner::class)
class BringChangePasswordTest {

    @Test
    fun newPasswordIsSavedAndLogsIn() {
        // A random address gives each run its own account on the stub server.
        val email = newEmail("changepw")
        StubSession.signUpWithList(email)
        val host = AppHost().launch()
        host.openSettings().clickPreference("bringMenuSettings_password")
        host.settle()
        assertTrue(host.screen(), host.top is BringChangePasswordActivity)
        host.assertNoViewOverlaps()

        host.type(R.id.etNewPassword, "fresh-pass").type(R.id.etConfirmPassword, "fresh-pass").tap(R.id.btnChangePassword)
        // The save answers asynchronously, so this polls until no entry of the host's stack holds
        // the change-password activity.
        waitUntil("the screen closes after saving", host) { host.stack.none { it.get() is BringChangePasswordActivity } }

        assertTrue("the screen closes after saving", host.stack.none { it.get() is BringChangePasswordActivity })
        // Logs in through the users service rather than the UI. This proves the backend stored the
        // new password, not only that the screen closed.
        val login = await(usersManager().userService.login(email, "fresh-pass", null))
        assertTrue("login with the new password: $login", login is NetworkResult.Success<*>)
    }

    /** The screen's own rule: both fields must match before anything is sent. */
    @Test
    fun differentConfirmationIsRefused() {
        // Only a local user is created, with no backend account, since the check under test
        // happens before any request.
        await(usersManager().localUserStore.createUser(newEmail("changepw-mismatch")))
        val host = AppHost().run { start(Intent(application, BringChangePasswordActivity::class.java)) }

        host.type(R.id.etNewPassword, "fresh-pass").type(R.id.etConfirmPassword, "other-pass").tap(R.id.btnChangePassword)

        // The refusal shows as staying on this screen with the error layout visible.
        assertTrue(host.top is BringChangePasswordActivity)
        assertTrue(host.view<android.view.View>(R.id.layoutErrorMessage).visibility == android.view.View.VISIBLE)
    }
}
