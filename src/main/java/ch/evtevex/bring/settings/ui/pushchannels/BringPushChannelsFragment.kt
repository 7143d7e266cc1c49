/*
 * Preference screen with one switch per push channel. Preferences are inflated from XML, then four
 * switches are bound by key. Each switch starts from the stored user setting. A toggle is accepted
 * at once and sent to the settings store, and its Single result passes through the tracking
 * consumer, then the revert consumer, then the update observer.
 */
package ch.evtevex.bring.settings.ui.pushchannels

import android.os.Bundle

import androidx.preference.SwitchPreference

import ch.evtevex.bring.R
import ch.evtevex.bring.base.base.BringBasePreferenceFragment
import ch.evtevex.bring.lib.push.BringPushChannel
import ch.evtevex.bring.lib.rest.service.BringLocalUserSettingsStore
import ch.evtevex.bring.networking.BringNetworkUtil
import ch.evtevex.bring.tracking.tracker.BringFirebaseAnalyticsTracker

import javax.inject.Inject

class BringPushChannelsFragment : BringBasePreferenceFragment() {

	@Inject lateinit var localUserSettingsStore: BringLocalUserSettingsStore
	@Inject lateinit var firebaseAnalyticsTracker: BringFirebaseAnalyticsTracker
	@Inject lateinit var bringNetworkUtil: BringNetworkUtil

	override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
		addPreferencesFromResource(R.xml.preferences_push_channels)
	}

	fun bindPushChannel(preferenceKey: String, pushChannel: BringPushChannel) {

		// If no preference has this key, the result is null and the channel is left unbound.
		val pushChannelPreference = findPreference(preferenceKey) as SwitchPreference?

		if (pushChannelPreference != null) {
			val isActive = localUserSettingsStore.bringUserSettings.let { bringUserSettings ->
				if (pushChannel.equals(BringPushChannel.INTERNAL)) {
					true
				} else {
					pushChannel.localUserSettingsKey?.let {
						bringUserSettings.preferences.readBooleanPreference(it.key, true)
					} ?: false
				}
			}

			pushChannelPreference.setChecked(isActive)
		}

		// The lambda returns true, so the switch flips before the server answers. The revert
		// consumer flips it back if the result is false.
		pushChannelPreference?.setOnPreferenceChangeListener { _, newValue ->
			localUserSettingsStore.pushPushChannelValue(pushChannel, newValue as Boolean)
				.doOnSuccess(PushChannelTrackingConsumer(this, pushChannel, newValue))
				.doOnSuccess(PushChannelRevertConsumer(pushChannelPreference, newValue))
				.subscribe(PushChannelUpdateObserver(this, pushChannel))
			true
		}
	}

	override fun onCreate(savedInstanceState: Bundle?) {

		// super.onCreate runs onCreatePreferences, so the preferences must exist before
		// findPreference is called below.
		super.onCreate(savedInstanceState)

		activity?.title = resources.getString(R.string.PUSH_CHANNEL_SETTING_TITLE)

		bindPushChannel("bringMenuPushChannels_pushChannelAutoPush", BringPushChannel.AUTO_PUSH)
		bindPushChannel("bringMenuPushChannels_pushChannelRecipes", BringPushChannel.RECIPES)
		bindPushChannel("bringMenuPushChannels_pushChannelOffers", BringPushChannel.OFFERS)
		bindPushChannel("bringMenuPushChannels_pushChannelEducation", BringPushChannel.EDUCATION)
	}
}
