/*
 * Builds the settings menu from an XML preference resource and ties each preference key to a click
 * action: opening other settings screens, toggling stored switches, confirming logout, or showing
 * the premium page. Injected managers supply the starting switch values and visibility rules.
 * Switch listeners write the new value to storage and report it to the trackers. The privacy entry
 * appears only after a GDPR config loads asynchronously. Its subscription is passed to
 * addDisposable.
 */
package ch.evtevex.bring.settings.ui

import android.content.Intent
import ch.evtevex.bring.activators.gdpr.ui.consent.BringGdprConsentActivity
import ch.evtevex.bring.settings.ui.lists.BringChangeDefaultListActivity
import ch.evtevex.bring.settings.ui.lists.BringListSettingsListChooserActivity
import ch.evtevex.bring.settings.ui.user.BringDeleteAccountActivity
import android.os.Bundle
import androidx.preference.Preference
import androidx.preference.SwitchPreference
import ch.evtevex.bring.R
import ch.evtevex.bring.activators.gdpr.BringGdprConfig
import ch.evtevex.bring.activators.gdpr.BringGdprManager
import ch.evtevex.bring.base.base.BringBaseActivity
import ch.evtevex.bring.base.base.BringBasePreferenceFragment
import ch.evtevex.bring.core.FactoryResetManager
import ch.evtevex.bring.discounts.BringDiscountsManager
import ch.evtevex.bring.lib.preferences.BringUserSettings
import ch.evtevex.bring.onboarding.OnboardingNavigationActivity
import ch.evtevex.bring.onboarding.password.BringChangePasswordActivity
import ch.evtevex.bring.persistence.preferences.BringPreferenceKey
import ch.evtevex.bring.premium.BringPremiumManager
import ch.evtevex.bring.settings.ui.lists.BringReorderListOverviewActivity
import ch.evtevex.bring.tracking.bringtracking.BringUserLifecycleTracker
import ch.evtevex.bring.tracking.tracker.BringFirebaseAnalyticsTracker
import ch.evtevex.bring.tracking.tracker.BringUserBehaviourTracking
import ch.evtevex.bring.utils.BringWebviewUtil
import ch.evtevex.bring.utils.extensions.isNotNullOrBlank
import ch.evtevex.common.braze.BrazeManager
import com.afollestad.materialdialogs.MaterialDialog
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import timber.log.Timber
import javax.inject.Inject

class BringMenuSettingsFragment : BringBasePreferenceFragment() {
	/**
	 * Fields are public because FactoryResetConfirmation reads factoryResetManager,
	 * firebaseAnalyticsTracker and brazeManager through the fragment. Reading one before injection
	 * throws UninitializedPropertyAccessException.
	 */
	@Inject
	lateinit var factoryResetManager: FactoryResetManager

	@Inject
	lateinit var userSettings: BringUserSettings

	@Inject
	lateinit var premiumManager: BringPremiumManager

	@Inject
	lateinit var brazeManager: BrazeManager

	@Inject
	lateinit var lifecycleTracker: BringUserLifecycleTracker

	@Inject
	lateinit var userBehaviourTracker: BringUserBehaviourTracking

	@Inject
	lateinit var firebaseAnalyticsTracker: BringFirebaseAnalyticsTracker

	@Inject
	lateinit var discountsManager: BringDiscountsManager

	@Inject
	lateinit var gdprVersionManager: BringGdprManager

	override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
		addPreferencesFromResource(R.xml.preferences_settings)
	}

	/**
	 * Returns the found preference so callers can chain visibility changes. If the key is missing
	 * from the resource, it returns null and attaches no listener. Returning true from the
	 * listener marks the click as handled.
	 */
	fun addPreferenceClick(key: String, onClickListener: () -> Unit) = findPreference<Preference?>(key)?.apply {
		onPreferenceClickListener = Preference.OnPreferenceClickListener { onClickListener(); true }
	}

	/**
	 * The switch starts from the stored value. By the time the listener runs, isChecked already
	 * holds the toggled state, because the switch flips itself before calling its click listener.
	 * So checked is the new value.
	 */
	fun addSwitchPreferenceClick(key: String, currentValue: Boolean, onClickListener: (Boolean) -> Unit) = findPreference<SwitchPreference?>(key)?.apply {
		isChecked = currentValue
		onPreferenceClickListener = Preference.OnPreferenceClickListener { onClickListener.invoke(isChecked); true }
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		// The findPreference lookups below need the preferences from onCreatePreferences already
		// added. A missing key silently skips its setup through the ?. chains.
		activity?.title = resources.getString(R.string.SETTINGS)
		addPreferenceClick("bringMenuSettings_listSettings") {
			startActivity(Intent(activity, BringListSettingsListChooserActivity::class.java))
		}
		addPreferenceClick("bringMenuSettings_defaultList") {
			startActivity(Intent(activity, BringChangeDefaultListActivity::class.java))
			activity?.overridePendingTransition(R.anim.anim_in, R.anim.anim_out)
		}
		addPreferenceClick("bringMenuSettings_reorderLists") {
			startActivity(Intent(activity, BringReorderListOverviewActivity::class.java))
			activity?.overridePendingTransition(R.anim.anim_in, R.anim.anim_out)
		}
		addPreferenceClick("bringMenuSettings_pushChannels") {
			// Page 2 of the settings screen holds the push channels.
			startActivity(Intent(activity, BringSettingsActivity::class.java).putExtra("SettingsPage", 2))
		}
		// Both the user identifier and the email must be non-blank. For example, a non-blank
		// identifier with a null email hides both the profile and password entries.
		val showProfileSettings = !userSettings.userIdentifier.isBlank() && userSettings.email.isNotNullOrBlank()
		findPreference<Preference?>("bringMenuSettings_profile")?.apply {
			isVisible = showProfileSettings
			onPreferenceClickListener = Preference.OnPreferenceClickListener {
				OnboardingNavigationActivity.goToUserProfileScreen(requireActivity(), initialSetup = false, dismissable = true)
				activity?.overridePendingTransition(R.anim.anim_in, R.anim.anim_out)
				true
			}
		}
		findPreference<Preference?>("bringMenuSettings_password")?.apply {
			isVisible = showProfileSettings
			onPreferenceClickListener = Preference.OnPreferenceClickListener {
				startActivity(Intent(activity, BringChangePasswordActivity::class.java))
				activity?.overridePendingTransition(R.anim.anim_in, R.anim.anim_out)
				true
			}
		}
		// The success and error consumers both ignore their input, so a failed update leaves the
		// switch showing the toggled value. The switch is hidden unless the discounts feature is
		// available.
		addSwitchPreferenceClick("bringMenuSettings_discountsOnMain", discountsManager.discountsOnMainEnabled.isEnabled) { checked ->
			discountsManager
					.doDiscountsOnMainChanged(checked)
					.subscribe(DiscountsOnMainSuccessConsumer, DiscountsOnMainErrorConsumer)
		}?.isVisible = discountsManager.discountsOnMainAvailable.isEnabled
		// The preference is written first. The setting then goes to the behaviour tracker, GA
		// (On/Off) and Braze ("true"/"false").
		addSwitchPreferenceClick("bringMenuSettings_doubleTap", userSettings.preferences.readBooleanPreference(BringPreferenceKey.ITEM_DOUBLE_TAP)) { checked ->
			userSettings.preferences.writeBooleanPreference(BringPreferenceKey.ITEM_DOUBLE_TAP, checked)

			userBehaviourTracker.trackProfileSettingsItemDoubleTap(checked)
			firebaseAnalyticsTracker.trackGAEvent("movesByDoubleTap", if (checked) "On" else "Off", null)
			brazeManager.onUserTrackSetting("movesByDoubleTap", if (checked) "true" else "false")
		}
		addSwitchPreferenceClick("bringMenuSettings_pocketlock", userSettings.preferences.readBooleanPreference(BringPreferenceKey.POCKETLOCK_ENABLED)) { checked ->
			userSettings.preferences.writeBooleanPreference(BringPreferenceKey.POCKETLOCK_ENABLED, checked)

			firebaseAnalyticsTracker.trackGAEvent("pocketLockInBackground", if (checked) "On" else "Off", null)
			brazeManager.onUserTrackSetting("pocketLockInBackground", if (checked) "true" else "false")
		}
		addPreferenceClick("bringMenuSettings_deleteAccount") {
			startActivity(Intent(activity, BringDeleteAccountActivity::class.java))
		}
		addPreferenceClick("bringMenuSettings_logout") {
			// The confirming "Yes" is on the negative button and starts the factory reset. "No"
			// sits on the positive button and only closes the dialog, so swapping the buttons
			// would change which choice resets.
			MaterialDialog(requireActivity()).show {
				message(R.string.SETTINGS_LOGOFF_ALERT_MESSAGE)
				negativeButton(R.string.GENERAL_YES, click = FactoryResetConfirmation(fragment = this@BringMenuSettingsFragment))
				positiveButton(R.string.GENERAL_NO)
			}
		}
		addPreferenceClick("bringMenuSettings_premiumAds") {
			// The status is read again on click, so a status that has changed since creation is
			// checked afresh.
			val premiumStatus = premiumManager.bringPremiumStatus
			// Active or eligible users get the landing page; any other status does nothing.
			if (premiumStatus.isPremiumActive() || premiumStatus.isEligibleForPremium) {
				context?.let { BringWebviewUtil.showPremiumLandingPage(it, premiumStatus, navigateToBookingOfferIfPossible = true, addCloseButton = false) }
			}
		}?.apply {
			// Visibility is set once when the fragment is created, using the same condition as the
			// click handler.
			val premiumStatus = premiumManager.bringPremiumStatus
			isVisible = premiumStatus.isPremiumActive() || premiumStatus.isEligibleForPremium
			widgetLayoutResource = R.layout.preference_premium_badge
		}
		// The result is observed on the main thread because it changes the preference tree. The
		// privacy entry is wired and shown only when the config has content. On an error, the
		// entry keeps whatever the resource defines and the failure is only logged.
		addDisposable(
				gdprVersionManager.gdprService.loadGdprConfig(gdprVersionManager.userSettings.userIdentifier, true)
						.observeOn(AndroidSchedulers.mainThread())
						.subscribe(
								{ gdprConfig: BringGdprConfig ->
									if (gdprConfig.hasConfig()) {
										addPreferenceClick("bringMenuSettings_privacy") {
											startActivity(Intent(activity, BringGdprConsentActivity::class.java))
										}?.isVisible = true
									}
								},
								{ throwable -> Timber.e("Could not load GPDR config [$throwable]") })
		)
	}
}
