/*
 * Checks the user profile screen from two entry points. The first test opens it through
 * OnboardingNavigationActivity.goToUserProfileScreen as an initial, non-dismissable setup, and
 * saving a name must lead to the main view. The second test reaches it from the settings
 * preference, and saving must return to BringSettingsActivity. Both read the saved name back from
 * localUserStore.me.
 */
package ch.evtevex.bring.account

import ch.evtevex.bring.R
import ch.evtevex.bring.activities.BringMainViewActivity
import ch.evtevex.bring.onboarding.OnboardingNavigationActivity
import ch.evtevex.bring.settings.ui.BringSettingsActivity
import ch.evtevex.bring.testing.AppHost
import ch.evtevex.bring.testing.StubSession
import ch.evtevex.bring.testing.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Profile setup: the new user's name is saved on the backend and the list opens; from the settings it returns there. */
@RunWith(RobolectricTestRunner::class)
class BringProfileSetupTest {

    @Test
    fun initialProfileSetupSavesTheNameAndOpensTheList() {
        val email = newEmail("profile")
        // The local user must exist before launch so that a profile can be saved for it.
        await(usersManager().localUserStore.createUser(email))
        // opened from the screen the app is on (as the invitation and settings paths open it)
        val host = AppHost().launch()
        // host.top is whatever activity launch left on top. initialSetup = true with dismissable =
        // false selects the first-run path that ends on the main view; the settings path below
        // passes neither flag.
        OnboardingNavigationActivity.goToUserProfileScreen(host.top!!, initialSetup = true, dismissable = false)
        host.settle()
        assertEquals(host.screen(), "BringUserProfileFragment", host.onboardingScreen())

        host.type(R.id.etUsername, "Anna").tap(R.id.btnSaveUserProfile)
        waitUntil("the list", host) { host.top is BringMainViewActivity }

        assertTrue(host.screen(), host.top is BringMainViewActivity)
        // me is the stored current user; its name shows that the save went through rather than
        // just the screen change.
        assertEquals("Anna", usersManager().localUserStore.me?.name)
    }

    @Test
    fun profileSavedFromTheSettingsReturnsToTheSettings() {
        StubSession.signUpWithList(newEmail("profile-settings"))
        val host = AppHost().launch()
        host.openSettings().clickPreference("bringMenuSettings_profile")
        host.settle()
        assertEquals(host.screen(), "BringUserProfileFragment", host.onboardingScreen())

        host.type(R.id.etUsername, "Ben").tap(R.id.btnSaveUserProfile)
        waitUntil("back on the settings", host) { host.top is BringSettingsActivity }

        assertTrue(host.screen(), host.top is BringSettingsActivity)
        assertEquals("Ben", usersManager().localUserStore.me?.name)
    }
}
