/*
 * Shows a system notification for any push whose data contains a "title" key, whatever the login
 * state or push type. processPush reads the title, the message and an optional image URL from the
 * data. It posts the notification on the internal channel with the main activity intent. It then
 * increments a counter kept in preferences, so the next generic message uses a different
 * notification id.
 */
package ch.evtevex.bring.core.push

import ch.evtevex.bring.core.notifications.SystemNotificationManager
import ch.evtevex.bring.core.notifications.model.BringPushType
import ch.evtevex.bring.core.notifications.preferences.BringNotificationSettings
import ch.evtevex.bring.lib.push.BringPushChannel
import ch.evtevex.bring.persistence.preferences.BringPreferenceKey
import ch.evtevex.bring.utils.extensions.nullIfBlank
import ch.evtevex.common.lib.BringImageScaleType
import ch.evtevex.common.persistence.preferences.PreferenceHelper
import timber.log.Timber
import java.util.LinkedHashMap
import java.util.Optional
import javax.inject.Inject

/**
 * handles a server-sent push that contains a "title" value.
 *
 *
 * the sent push can contain
 * title, the notification's title
 * message, the notification's message
 * and a nullable property imageUrl with an image's url.
 *
 */
class BringGenericMessageProcessor @Inject constructor(
		private val systemNotificationManager: SystemNotificationManager,
		private val notificationSettings: BringNotificationSettings
) : BringPushWorker {

	companion object {
		private val GSON = PreferenceHelper.GSON
	}

	/**
	 * isLoggedIn and bringPushType are ignored here. Only the presence of the key matters, so even
	 * an empty title qualifies.
	 */
	override fun canProcessPush(isLoggedIn: Boolean, messageData: LinkedHashMap<String, String>, bringPushType: BringPushType): Boolean {
		return messageData.containsKey("title")
	}

	override fun processPush(messageData: LinkedHashMap<String, String>) {
		Timber.d("received generic gcm message: %s", messageData)

		val channel = BringPushChannel.INTERNAL
		val preferences = notificationSettings.preferences
		// The stored value is the id for this notification. For example, if 4 is stored, the
		// notification gets id 4 and 5 is written afterwards.
		val notificationIdCounter: Int = preferences.readIntPreference(BringPreferenceKey.GENERIC_MESSAGE_NOTIFICATION_ID_COUNTER)
		// A missing title or message is shown as an empty string rather than failing.
		val title = messageData["title"] ?: ""
		val message = messageData["message"] ?: ""
		// The image URL passes through nullIfBlank before it is wrapped, so a null result gives an
		// empty Optional.
		val imageUrl: Optional<String> = Optional.ofNullable(messageData["imageUrl"].nullIfBlank())
		systemNotificationManager.showSimpleTitleMessageNotification(
				channel,
				"BringGenericMessage",
				notificationIdCounter,
				title,
				message,
				imageUrl,
				BringImageScaleType.DEFAULT,
				systemNotificationManager.bringMainActivityIntent
																															)

		// increment the counter, even if the imageUrl is null or empty.
		preferences.writeIntPreference(BringPreferenceKey.GENERIC_MESSAGE_NOTIFICATION_ID_COUNTER, preferences.readIntPreference(BringPreferenceKey.GENERIC_MESSAGE_NOTIFICATION_ID_COUNTER) + 1)
	}
}
