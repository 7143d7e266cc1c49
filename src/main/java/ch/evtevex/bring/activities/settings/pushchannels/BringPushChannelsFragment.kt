/*
 * Shows one switch per push channel, each seeded from the local user settings store. A flipped
 * switch takes its new value at once, and the value is then pushed to the store. A successful push
 * is tracked. A failed one reverts the switch and shows a generic error toast when online, or an
 * offline toast otherwise.
 */
package ch.evtevex.bring.activities.settings.pushchannels

import android.os.Bundle

import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.SwitchPreference

import ch.evtevex.bring.R
import ch.evtevex.bring.base.views.showGenericErrorToast
import ch.evtevex.bring.base.views.showOfflineToast
import ch.evtevex.bring.tracking.ga.BringGoogleAnalyticsTracker
import ch.evtevex.bring.lib.helpers.BringNetworkUtil
import ch.evtevex.bring.lib.rest.service.BringLocalUserSettingsStore
import ch.evtevex.bring.lib.services.push.BringPushChannel

import ch.evtevex.bring.ui.runDelayedOnUiThread

import io.reactivex.SingleObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

import dagger.android.support.AndroidSupportInjection

import javax.inject.Inject

import timber.log.Timber

class BringPushChannelsFragment : PreferenceFragmentCompat() {

	@Inject
	lateinit var bringNetworkUtil: BringNetworkUtil
	@Inject
	lateinit var googleAnalyticsTracker: BringGoogleAnalyticsTracker
	@Inject
	lateinit var localUserSettingsStore: BringLocalUserSettingsStore

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		// Injection must come before bindPushChannel, which reads localUserSettingsStore. The
		// preferences are already added, because super.onCreate calls onCreatePreferences.
		AndroidSupportInjection.inject(this)
		activity!!.setTitle(resources.getString(R.string.pushnotifications_description))

		bindPushChannel(
			"bringMenuPushChannels_pushChannelAutoPush",
			BringPushChannel.AUTO_PUSH
		)
		bindPushChannel(
			"bringMenuPushChannels_pushChannelRecipes",
			BringPushChannel.RECIPES
		)
		bindPushChannel(
			"bringMenuPushChannels_pushChannelOffers",
			BringPushChannel.OFFERS
		)
		bindPushChannel(
			"bringMenuPushChannels_pushChannelEducation",
			BringPushChannel.EDUCATION
		)
		bindPushChannel(
			"bringMenuPushChannels_pushChannelShopping",
			BringPushChannel.SHOPPING
		)
	}

	private fun bindPushChannel(preferenceKey: String, bringPushChannel: BringPushChannel) {
		// The key must exist in the push channels XML, or the !! throws.
		val switchPreference = findPreference<SwitchPreference>(preferenceKey)!!
		switchPreference.isChecked = localUserSettingsStore.isPushChannelEnabled(bringPushChannel)
		// Tracking runs on the store's result before the hop to the main thread, while the revert
		// and the observer's toasts run on the main thread.
		switchPreference.onPreferenceChangeListener =
			Preference.OnPreferenceChangeListener { preference, o ->
				localUserSettingsStore.pushPushChannelValue(bringPushChannel, o as Boolean)
					.doOnSuccess { success -> if (success) googleAnalyticsTracker.trackEvent(bringPushChannel.trackingName, BringGoogleAnalyticsTracker.PUSH_CHANNELS.state(o)) }
					.observeOn(AndroidSchedulers.mainThread())
					.doOnSuccess { success ->
						// revert the switch when the update failed
						if (!success) {
							// Sets the opposite of the requested value o half a second later,
							// after the accepted change is already showing.
							runDelayedOnUiThread(500) {
								switchPreference.isChecked = !o
							}
						}
					}
					.subscribe(subscribeChannelUpdate(bringPushChannel))
				// Returning true lets the switch take the new value before the store answers.
				true
			}
	}

	override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
		addPreferencesFromResource(R.xml.bring_settings_push_channels)
	}

	private fun subscribeChannelUpdate(channel: BringPushChannel): SingleObserver<Boolean> {
		return object : SingleObserver<Boolean> {
			/**
			 * The disposable is not kept, so nothing here cancels an update when the fragment goes
			 * away.
			 */
			override fun onSubscribe(d: Disposable) {

			}

			override fun onSuccess(success: Boolean) {
				if (!success) {
					if (bringNetworkUtil.isConnected)
						showGenericErrorToast(activity)
					else
						showOfflineToast(activity)
				}
				else
					Timber.i("pushchannel $channel successfully updated")

			}

			/**
			 * An error gets the same choice of toast as a false result.
			 */
			override fun onError(e: Throwable) {
				if (bringNetworkUtil.isConnected)
					showGenericErrorToast(activity)
				else
					showOfflineToast(activity)
			}
		}
	}
}
