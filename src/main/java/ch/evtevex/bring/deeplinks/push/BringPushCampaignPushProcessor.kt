/*
 * Turns push-campaign messages into system notifications and picks what a tap opens from the
 * stored list state and the message's deeplink. canProcessPush decides whether the message is
 * handled; processPush reads channel, campaignId and deeplink, chooses an Intent, and passes it to
 * showMessage. showMessage shares one stored counter across calls: it reads the counter as the
 * notification id and then writes it back plus one.
 */
package ch.evtevex.bring.deeplinks.push

import android.content.Intent
import android.net.Uri

import ch.evtevex.bring.core.notifications.SystemNotificationManager
import ch.evtevex.bring.core.notifications.model.BringPushType
import ch.evtevex.bring.core.notifications.preferences.BringNotificationSettings
import ch.evtevex.bring.core.push.BringPushDataAccessor
import ch.evtevex.bring.core.push.BringPushWorker
import ch.evtevex.bring.lib.preferences.BringUserSettings
import ch.evtevex.bring.lib.push.BringPushChannel
import ch.evtevex.bring.persistence.preferences.BringPreferenceKey
import ch.evtevex.bring.utils.extensions.nullIfBlank
import ch.evtevex.common.lib.BringImageScaleType

import java.util.Optional

import timber.log.Timber

class BringPushCampaignPushProcessor(
	private val userSettings: BringUserSettings,
	private val systemNotificationManager: SystemNotificationManager,
	private val notificationSettings: BringNotificationSettings
) : BringPushWorker {

	/**
	 * Only PUSH_CAMPAIGN pushes that carry a "title" key are accepted; shouldForceUpdate plays no
	 * part in the decision.
	 */
	override fun canProcessPush(shouldForceUpdate: Boolean, data: LinkedHashMap<String, String>, pushType: BringPushType): Boolean =
		pushType == BringPushType.PUSH_CAMPAIGN && data.containsKey("title")

	override fun processPush(data: LinkedHashMap<String, String>) {
		Timber.d("received push campaign gcm message: $data")

		val pushChannel: BringPushChannel = BringPushDataAccessor.getPushChannel(data)
		val optionalCampaignId: Optional<String> = BringPushDataAccessor.getOptionalFromBundle(data, "campaignId")
		val optionalDeepLink: Optional<String> = BringPushDataAccessor.getOptionalFromBundle(data, "deeplink")

		// With no list uuid stored, any deeplink is ignored and the tap opens the main activity.
		if (userSettings.bringListUuid.isNullOrBlank()) {
			return showMessage(pushChannel, data, systemNotificationManager.bringMainActivityIntent)
		}

		if (optionalDeepLink.isPresent) {
			val uri = Uri.parse(optionalDeepLink.get())

			// Web schemes open as-is, the two app schemes may get the campaign id added, and
			// anything else, including a deeplink with no scheme, falls back to the main activity.
			when (uri.scheme) {
				"http", "https" -> showMessage(pushChannel, data, Intent(Intent.ACTION_VIEW, uri))
				"bring", "bring-testing" -> {
					if (optionalCampaignId.isPresent) {
						// The campaign id travels as a query parameter; for example, campaignId
						// "42" adds campaignId=42 to the deeplink's existing query.
						val deeplink: Uri = uri.buildUpon()
							.appendQueryParameter("campaignId", optionalCampaignId.get())
							.build()

						Timber.d("push campaign deeplink: $deeplink")
						showMessage(pushChannel, data, Intent(Intent.ACTION_VIEW, deeplink))
					} else {
						showMessage(pushChannel, data, Intent(Intent.ACTION_VIEW, uri))
					}
				}
				else -> showMessage(pushChannel, data, systemNotificationManager.bringMainActivityIntent)
			}
		} else {
			Timber.d("push campaign no deeplink --> starting Bring! normally")
			showMessage(pushChannel, data, systemNotificationManager.bringMainActivityIntent)
		}
	}

	/**
	 * Shows one notification with the given tap Intent and then advances the shared id counter.
	 */
	private fun showMessage(pushChannel: BringPushChannel, data: LinkedHashMap<String, String>, intent: Intent) {
		// The id is the counter's value before this call's increment; for example, a stored 5
		// shows as id 5 and leaves 6 behind.
		val notificationId = notificationSettings.preferences.readIntPreference(BringPreferenceKey.PUSH_CAMPAIGN_NOTIFICATION_ID_COUNTER)
		// A missing title or message shows as empty text.
		val title = data["title"] ?: ""
		val message = data["message"] ?: ""
		// A missing imageUrl key gives an empty Optional.
		val imageUrl: Optional<String> = Optional.ofNullable(data["imageUrl"].nullIfBlank())
		// The enum name must match exactly, case included; a missing or unknown value uses
		// DEFAULT.
		val scaleType = BringImageScaleType.values().find { it.name == data["imageScaleType"] }
			?: BringImageScaleType.DEFAULT

		systemNotificationManager.showSimpleTitleMessageNotification(
			pushChannel,
			"BringPushCampaign",
			notificationId,
			title,
			message,
			imageUrl,
			scaleType,
			intent
		)

		// Increment to next value for notification
		notificationSettings.preferences.writeIntPreference(
			BringPreferenceKey.PUSH_CAMPAIGN_NOTIFICATION_ID_COUNTER,
			notificationSettings.preferences.readIntPreference(BringPreferenceKey.PUSH_CAMPAIGN_NOTIFICATION_ID_COUNTER) + 1
		)
	}
}
