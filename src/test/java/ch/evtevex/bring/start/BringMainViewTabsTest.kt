package ch.evtevex.bring.start

import android.content.pm.ShortcutManager
import ch.evtevex.bring.activities.BringMainViewActivity
import ch.evtevex.bring.bringoffers.ui.offersfront.BringOffersFrontNavigationFragment
import ch.evtevex.bring.homeview.BringHomeViewNavigator
import ch.evtevex.bring.homeview.home.BringHomeViewFragment
import ch.evtevex.bring.inspirations.ui.BringInspirationStreamNavigationFragment
import ch.evtevex.bring.mainview.bottomnavigation.BringBottomNavigationProvider.BottomNavigationItem
import ch.evtevex.bring.settings.userprofile.BringUserProfileFragment
import ch.evtevex.bring.testing.AppHost
import ch.evtevex.bring.testing.StubSession
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The main view shows one bottom tab per navigation item (offers where the
 * country has them: a Swiss device here) and each tab opens its screen; the app shortcut it publishes and the
 * internal tab links open their tab.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "de-rCH")
class BringMainViewTabsTest {

	@Test
	fun eachBottomTabOpensItsScreen() {
		StubSession.signUpWithList()
		val host = AppHost().launch()
		val mainView = host.top as BringMainViewActivity

		val items = mainView.navigationProvider.bottomNavigationItems
		assertEquals(BottomNavigationItem.entries, items)
		val menu = mainView.viewBinding.bottomNavigation.menu
		assertEquals(items.map { it.id }, (0 until menu.size()).map { menu.getItem(it) }.filter { it.isVisible }.map { it.itemId })
		val screens = mapOf(
			BottomNavigationItem.LIST to BringHomeViewFragment::class.java,
			BottomNavigationItem.INSPIRATION to BringInspirationStreamNavigationFragment::class.java,
			BottomNavigationItem.OFFERS to BringOffersFrontNavigationFragment::class.java,
			BottomNavigationItem.PROFILE to BringUserProfileFragment::class.java,
		)
		for (item in items.reversed()) {
			mainView.viewBinding.bottomNavigation.selectedItemId = item.id
			host.settle()

			assertEquals(item, items[mainView.viewBinding.vpMainViewFragment.currentItem])
			assertTrue(host.screen(), screens.getValue(item).isInstance(mainView.currentFragment))
			assertTrue(host.screen(), (mainView.currentFragment as androidx.fragment.app.Fragment).isResumed)
		}
	}

	/** The main view publishes the offers shortcut (offers on); the launcher's shortcut opens the offers tab. */
	@Test
	fun theOffersShortcutOpensTheOffersTab() {
		StubSession.signUpWithList()
		val host = AppHost().launch()
		val listTab = host.top
		val shortcut = host.application.getSystemService(ShortcutManager::class.java).dynamicShortcuts.single()

		host.start(shortcut.intent!!)

		assertNotSame(listTab, host.top)
		assertOnOffersTab(host)
	}

	/** The internal tab link that the list's offers teaser sends (BringHomeViewNavigator) opens the offers tab. */
	@Test
	fun theInternalOffersLinkOpensTheOffersTab() {
		StubSession.signUpWithList()

		val host = AppHost().start(BringHomeViewNavigator.getIntentForDeeplinkPath("/view/offers"))

		assertOnOffersTab(host)
	}

	private fun assertOnOffersTab(host: AppHost) {
		val mainView = host.top as BringMainViewActivity
		assertEquals(BottomNavigationItem.OFFERS, mainView.navigationProvider.bottomNavigationItems[mainView.viewBinding.vpMainViewFragment.currentItem])
		assertTrue(host.screen(), mainView.currentFragment is BringOffersFrontNavigationFragment)
	}
}
