package ch.evtevex.bring.account

import android.widget.Button
import ch.evtevex.bring.R
import ch.evtevex.bring.activities.BringMainViewActivity
import ch.evtevex.bring.onboarding.OnboardingNavigationActivity
import ch.evtevex.bring.onboarding.tasks.BringOnboardingTasksFragment
import ch.evtevex.bring.onboarding.tasks.ShareEvent
import ch.evtevex.bring.testing.AppHost
import ch.evtevex.bring.testing.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Sign-up by e-mail from the start of the app. */
@RunWith(RobolectricTestRunner::class)
class BringSignUpTest {

    /** A new e-mail signs up: the account is created with its tokens, the onboarding tasks follow, and after them the list opens. */
    @Test
    fun newEmailSignsUpAndLandsOnTheList() {
        val email = newEmail("signup")
        val host = AppHost().launch()
        assertEquals(host.screen(), "BringWelcomeFragment", host.onboardingScreen())

        host.tap(R.id.btnSignUpEmail)
        assertEquals(host.screen(), "BringSigninEmailFragment", host.onboardingScreen())
        host.type(R.id.etSignupEmail, email).tap(R.id.btnContinue)
        waitUntil("the onboarding tasks", host) { host.onboardingScreen() == "BringOnboardingTasksFragment" }

        assertEquals(host.screen(), "BringOnboardingTasksFragment", host.onboardingScreen())
        assertNotNull("the backend knows the new user", stub.userUuid(email))
        assertEquals(listOf(email), deviceAccounts())

        // the last task, sharing the list, is skipped (the share screen's skip button)
        onboardingTasks(host).shareEvent.accept(ShareEvent.SkipShare)
        waitUntil("the main view", host) { host.top is BringMainViewActivity }
        assertTrue(host.screen(), host.top is BringMainViewActivity)
    }

    private fun onboardingTasks(host: AppHost): BringOnboardingTasksFragment =
        (host.top as OnboardingNavigationActivity).supportFragmentManager.fragments
            .flatMap { it.childFragmentManager.fragments }
            .filterIsInstance<BringOnboardingTasksFragment>().single()

    /** The e-mail screen's own check: no continue without a valid address. */
    @Test
    fun emptyEmailIsRefused() {
        val host = AppHost().launch().tap(R.id.btnSignUpEmail)
        assertTrue(host.top is OnboardingNavigationActivity)

        host.type(R.id.etSignupEmail, "")
        assertFalse(host.view<Button>(R.id.btnContinue).isEnabled)
        host.type(R.id.etSignupEmail, "not-an-address")
        assertFalse(host.view<Button>(R.id.btnContinue).isEnabled)
        host.type(R.id.etSignupEmail, newEmail("valid"))
        assertTrue(host.view<Button>(R.id.btnContinue).isEnabled)
    }
}
