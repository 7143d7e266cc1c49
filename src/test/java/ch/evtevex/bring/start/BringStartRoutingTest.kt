package ch.evtevex.bring.start

import androidx.fragment.app.FragmentActivity
import ch.evtevex.bring.activities.BringMainActivity
import ch.evtevex.bring.activities.BringMainViewActivity
import ch.evtevex.bring.activities.lists.BringCreateListActivity
import ch.evtevex.bring.deeplinks.BringDeeplinkActivity
import ch.evtevex.bring.homeview.home.BringHomeViewFragment
import ch.evtevex.bring.onboarding.OnboardingNavigationActivity
import ch.evtevex.bring.testing.AppHost
import ch.evtevex.bring.testing.ShadowPlayServicesAvailable
import ch.evtevex.bring.testing.StubSession
import ch.evtevex.bring.testing.assertNoViewOverlaps
import com.google.android.gms.common.ConnectionResult
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * From the launcher intent the app routes by the stored user and list – no user to
 * the onboarding, a user without a list to list creation (through the app's internal link and the
 * deep-link entry), else the main view on its list tab. Real app, real graph, stand-in server.
 */
@RunWith(RobolectricTestRunner::class)
class BringStartRoutingTest {

	@Test
	fun aFreshStartLandsOnTheOnboarding() {
		val host = AppHost().launch()

		assertEquals(OnboardingNavigationActivity::class.java.name, host.startedIntents.first().component?.className)
		assertTrue(host.screen(), host.top is OnboardingNavigationActivity)
		host.assertNoViewOverlaps()
	}

	@Test
	fun aUserWithoutListIsSentToListCreation() {
		StubSession.signUp()

		val host = AppHost().launch()

		val link = host.startedIntents.first()
		assertEquals("bring://deeplink.nordadex.com/internal/lists/create", link.dataString)
		assertEquals(BringDeeplinkActivity::class.java.name, host.application.packageManager.resolveActivity(link, 0)!!.activityInfo.name)
		assertTrue(host.screen(), host.top is BringCreateListActivity)
		// the launcher only pauses under the translucent deep-link entry: it routes once
		assertEquals(1, host.stack.count { it.get() is BringCreateListActivity })
		host.assertNoViewOverlaps()
	}

	@Test
	fun aUserWithListLandsOnTheListTab() {
		StubSession.signUpWithList()

		val host = AppHost().launch()

		val mainView = host.top as BringMainViewActivity
		assertEquals(0, mainView.viewBinding.vpMainViewFragment.currentItem)
		assertTrue(host.screen(), mainView.currentFragment is BringHomeViewFragment)
		host.assertNoViewOverlaps()
	}

	/** A device without Play services: the launcher shows Google's dialog and starts nothing. */
	@Test
	fun withoutPlayServicesTheStartStopsAtGooglesDialog() {
		ShadowPlayServicesAvailable.result = ConnectionResult.SERVICE_MISSING

		val host = AppHost().launch()

		assertTrue(host.startedIntents.isEmpty())
		assertTrue(host.top is BringMainActivity)
		assertTrue((host.top as FragmentActivity).supportFragmentManager.findFragmentByTag("GooglePlayServicesErrorDialog") != null)
	}
}
