package ch.evtevex.bring.start

import android.content.Intent
import android.net.Uri
import ch.evtevex.bring.activators.configurable.BringConfigurableActivatorActivity
import ch.evtevex.bring.activities.lists.BringCreateListActivity
import ch.evtevex.bring.bundles.activator.BringBundleActivatorActivity
import ch.evtevex.bring.deeplinks.BringDeeplinkActivity
import ch.evtevex.bring.listactivitystream.presentation.BringListActivitystreamActivity
import ch.evtevex.bring.onboarding.OnboardingNavigationActivity
import ch.evtevex.bring.partners.ui.assistant.BringAssistantListsEnableSyncActivity
import ch.evtevex.bring.pantry.ui.BringPantryActivity
import ch.evtevex.bring.persistence.preferences.BringPreferenceKey
import ch.evtevex.bring.testing.AppHost
import ch.evtevex.bring.testing.StubSession
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File

/**
 * An internal link that a screen sends reaches its screen through the deep-link
 * entry (manifest filter -> BringDeeplinkActivity -> BringDeeplinkManager's registries), and a link
 * that needs a user waits for the onboarding.
 */
@RunWith(RobolectricTestRunner::class)
class BringDeeplinkTest {

	private val activityLink = Intent(Intent.ACTION_VIEW, Uri.parse("bring://deeplink.nordadex.com/internal/view/list/activity"))

	@Test
	fun theActivityLinkOpensTheListActivityStream() {
		StubSession.signUpWithList()

		val host = AppHost().start(activityLink)

		assertTrue(host.screen(), host.top is BringListActivitystreamActivity)
	}

	/** A one-segment view link of a feature module is not taken by the main view's /internal/view/{view}. */
	@Test
	fun aFeatureViewLinkReachesItsOwnScreen() {
		StubSession.signUpWithList()
		val link = Intent(Intent.ACTION_VIEW, Uri.parse("bring://deeplink.nordadex.com/internal/view/suggestions"))

		Robolectric.buildActivity(BringDeeplinkActivity::class.java, link).setup()

		assertEquals(BringPantryActivity::class.java.name, StubSession.awaitNextStartedActivity().component?.className)
	}

	/** The assistant lists link opens the assistant lists screen, not the main view's /internal/view/{view}. */
	@Test
	fun theAssistantListsLinkOpensTheAssistantListsScreen() {
		StubSession.signUpWithList()
		val link = Intent(Intent.ACTION_VIEW, Uri.parse("bring://deeplink.nordadex.com/internal/view/assistantlists"))

		val host = AppHost().start(link)

		assertTrue(host.screen(), host.top is BringAssistantListsEnableSyncActivity)
	}

	/** The bundle activator link opens the bundle's screen with the bundle id of its path. */
	@Test
	fun theBundleActivatorLinkOpensTheBundlesScreen() {
		StubSession.signUpWithList()
		val link = Intent(Intent.ACTION_VIEW, Uri.parse("bring://deeplink.nordadex.com/internal/view/bundleactivator/ch.evtevex.bring.bundle.fondue"))

		Robolectric.buildActivity(BringDeeplinkActivity::class.java, link).setup()

		val started = StubSession.awaitNextStartedActivity()
		assertEquals(BringBundleActivatorActivity::class.java.name, started.component?.className)
		assertEquals("ch.evtevex.bring.bundle.fondue", started.getStringExtra("bundleId"))
	}

	/** A template's {placeholder} reaches the screen as its extra: list settings' rename link names the list. */
	@Test
	fun theListUpdateLinkHandsItsListToListCreation() {
		val user = StubSession.signUpWithList()
		val link = Intent(Intent.ACTION_VIEW, Uri.parse("bring://deeplink.nordadex.com/internal/lists/update/${user.listUuid}"))

		val host = AppHost().start(link)

		val screen = host.top as BringCreateListActivity
		assertEquals(user.listUuid, screen.intent.getStringExtra("listUuid"))
	}

	/** The in-app message link shows the message of its configuration (one already downloaded), here without image or animation. */
	@Test
	fun theMessagesLinkShowsItsMessage() {
		StubSession.signUpWithList()
		val downloads = File(RuntimeEnvironment.getApplication().cacheDir, "file-downloads").apply { mkdirs() }
		File(downloads, "welcome-message.json").writeText("""{"layout": "TITLE_IMAGE_ONE_BUTTON", "dismissable": true}""")
		val link = Intent(Intent.ACTION_VIEW, Uri.parse("bring://deeplink.nordadex.com/internal/view/messages?url=https://web.example/welcome-message.json"))

		val host = AppHost().start(link)

		val screen = host.top as BringConfigurableActivatorActivity
		assertEquals(1, screen.viewBinding.flConfigurableContainer.childCount)
	}

	@Test
	fun aLinkNeedingAUserWaitsForTheOnboarding() {
		val host = AppHost().start(activityLink)

		assertTrue(host.screen(), host.top is OnboardingNavigationActivity)
		val settings = StubSession.app.coreManager.bringUserSettings
		assertEquals(activityLink.dataString, settings.preferences.readStringPreference(BringPreferenceKey.PENDING_DEEPLINK))
	}
}
