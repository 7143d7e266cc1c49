/*
 * Builds the Help settings screen from an XML preference resource and wires five of its entries to
 * actions: the intro tutorial, release notes, the FAQ web page, a share intent and the store
 * rating flow. onCreate attaches a click listener to each entry, and each listener hands off to a
 * private method that, except for the intro and release notes, logs an analytics event before
 * starting an intent. Which intro mode the release notes entry opens depends on the injected
 * connect manager, user settings and wallet toggle.
 */
package ch.evtevex.bring.settings.ui

import android.content.Intent
import android.os.Bundle
import androidx.preference.Preference
import ch.evtevex.bring.base.activities.base.BringBasePreferenceFragment
import ch.evtevex.bring.base.helpers.BringOpenUrlHelper
import ch.evtevex.bring.connect.BringConnectManager
import ch.evtevex.bring.featuretoggles.FeatureToggle
import ch.evtevex.bring.lib.preferences.BringUserSettings
import ch.evtevex.bring.misc.intro.activities.BringIntroActivity
import ch.evtevex.bring.settings.intenthelpers.rateApp
import ch.evtevex.bring.settings.intenthelpers.startDefaultShareIntent
import ch.evtevex.bring.settings.R
import ch.evtevex.bring.tracking.ga.BringGoogleAnalyticsTracker
import javax.inject.Inject

/**
 * Preference screen 'Menu / Help'.
 */
class BringMenuHelpFragment: BringBasePreferenceFragment() {

	/**
	 * These lateinit fields are read only from click handlers, so injection must happen before the
	 * user can tap an entry, or reading them throws.
	 */
	@Inject internal lateinit var bringUserSettings: BringUserSettings
	@Inject internal lateinit var googleAnalyticsTracker: BringGoogleAnalyticsTracker
	@Inject internal lateinit var connectManager: BringConnectManager
	/**
	 * Consulted only by openReleaseNotes, to pick the wallet intro over plain release notes.
	 */
	@Inject internal lateinit var walletToggle: FeatureToggle

	/**
	 * This name will be used when sending this screen name in GA tracking
	 */
	override val screenTrackingName: String? = null

	/**
	 * {@inheritDoc}
	 */
	override fun onCreatePreferences(bundle: Bundle?, key: String?) {
		// Every key looked up in onCreate must exist in this resource, because each findPreference
		// result is asserted non-null with !! and a missing key throws.
		addPreferencesFromResource(R.xml.helppreferences)
	}

	/**
	 * {@inheritDoc}
	 */
	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		activity?.setTitle(resources.getString(R.string.HELP))

		// Each listener returns true so the click counts as handled.
		findPreference<Preference>("bringMenuHelp_intro")!!.onPreferenceClickListener = object : Preference.OnPreferenceClickListener {
			override fun onPreferenceClick(preference: Preference): Boolean {
				googleAnalyticsTracker.trackEvent("Help", "ShowIntro")
				openIntro()
				return true
			}
		}
		findPreference<Preference>("bringMenuHelp_releasenotes")!!.onPreferenceClickListener = object : Preference.OnPreferenceClickListener {
			override fun onPreferenceClick(preference: Preference): Boolean {
				googleAnalyticsTracker.trackEvent("Help", "ShowReleaseNotes")
				openReleaseNotes()
				return true
			}
		}
		findPreference<Preference>("bringMenuHelp_faq")!!.onPreferenceClickListener = object : Preference.OnPreferenceClickListener {
			override fun onPreferenceClick(preference: Preference): Boolean {
				// The FAQ event is tracked inside openFAQ rather than here.
				openFAQ()
				return true
			}
		}
		findPreference<Preference>("bringMenuFan_recommend")!!.onPreferenceClickListener = object : Preference.OnPreferenceClickListener {
			override fun onPreferenceClick(preference: Preference): Boolean {
				openEmailRecommend()
				return true
			}
		}
		findPreference<Preference>("bringMenuFan_rate")!!.onPreferenceClickListener = object : Preference.OnPreferenceClickListener {
			override fun onPreferenceClick(preference: Preference): Boolean {
				openPlayStore()
				return true
			}
		}
	}

	private fun openFAQ() {
		googleAnalyticsTracker.trackEvent("Help", "FAQ")
		val faqUrl = getString(R.string.HELP_FAQ_URL)
		BringOpenUrlHelper.openUrl(requireContext(), faqUrl)
	}

	private fun openIntro() {
		startActivity(BringIntroActivity.getIntroIntent(activity!!, BringIntroActivity.IntroMode.INTRO_TUTORIAL))
	}

	private fun openReleaseNotes() {
		// The connect intro is shown at most once. With connect enabled and the flag unset, the
		// first tap marks the flag and opens the connect intro. The next tap skips this branch and
		// opens the wallet intro if the toggle is on, otherwise the release notes.
		val releaseNotesIntent: Intent = if (connectManager.isConnectEnabled() && !bringUserSettings.hasConnectIntroBeenShown()) {
			val connectIntent: Intent = BringIntroActivity.getIntroIntent(activity!!, BringIntroActivity.IntroMode.INTRO_CONNECT)
			bringUserSettings.markConnectIntroAsShown()
			startActivity(connectIntent)
			// This branch has already started its activity, so it exits early and the if
			// expression produces no intent.
			return
		} else if (walletToggle.isEnabled()) {
			BringIntroActivity.getIntroIntent(activity!!, BringIntroActivity.IntroMode.INTRO_WALLET)
		} else {
			BringIntroActivity.getIntroIntent(activity!!, BringIntroActivity.IntroMode.RELEASE_NOTES)
		}
		startActivity(releaseNotesIntent)
	}

	private fun openPlayStore() {
		googleAnalyticsTracker.trackEvent("Help", "ShowReview")
		rateApp(activity!!)
	}

	private fun openEmailRecommend() {
		googleAnalyticsTracker.trackEvent("Help", "SendFriend")
		startDefaultShareIntent(activity!!, 32)
	}

	override fun onDestroyView() {
		super.onDestroyView()
	}
}
