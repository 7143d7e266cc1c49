/*
 * Abstracts how the app shows and cancels system notifications, and supplies a default method that
 * registers the app's notification channels. Implementations provide the display methods.
 * createBringNotificationChannels needs only a Context and does nothing below Android O. Each
 * channel it registers takes its id from a BringPushChannel entry and its visible name from a
 * string resource.
 */
package ch.evtevex.bring.lib.services

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build.VERSION
import android.os.Build.VERSION_CODES
import androidx.annotation.RequiresApi
import androidx.annotation.StringRes

import ch.evtevex.bring.lib.R
import ch.evtevex.bring.lib.services.push.BringPushChannel
import ch.evtevex.bring.utils.extensions.Optional

interface SystemNotificationManager {

	fun nordaDexMainActivityIntent(): Intent

	fun showBringNotification(pushChannel: BringPushChannel, notificationUuid: String, listBadgePurchaseCount: Int)

	fun showSimpleTitleMessageNotification(pushChannel: BringPushChannel,
	                                       notificationId: Int,
	                                       title: String,
	                                       message: String,
	                                       imageUrl: Optional<String>,
	                                       intent: Intent)


	fun showTemplateNotification(name: String, author: String, imageUrl: String, intent: Intent)

	fun cancelNotification(notificationId: Int)

	/**
	 * Registers six channels: INTERNAL, AUTO_PUSH, OFFERS, RECIPES, EDUCATION and SHOPPING.
	 * USER_NOTIFICATIONS uses the same id as AUTO_PUSH, so its notifications land in that channel.
	 * INVALID has no channel.
	 */
	fun createBringNotificationChannels(context: Context) {
		// Notification channels exist only from API 26, so on older devices the call has no
		// effect.
		if (VERSION.SDK_INT >= VERSION_CODES.O) {
			val notificationManager = context.getSystemService(NotificationManager::class.java) as NotificationManager
			createChannel(context,
				notificationManager,
				BringPushChannel.INTERNAL.androidNotificationChannelId,
				R.string.PUSH_CHANNEL_GENERAL_ANDROID_CHANNEL_NAME)
			createChannel(context,
				notificationManager,
				BringPushChannel.AUTO_PUSH.androidNotificationChannelId,
				R.string.PUSH_CHANNEL_AUTO_PUSH_ANDROID_CHANNEL_NAME)
			createChannel(context,
				notificationManager,
				BringPushChannel.OFFERS.androidNotificationChannelId,
				R.string.PUSH_CHANNEL_OFFERS_ANDROID_CHANNEL_NAME)
			createChannel(context,
				notificationManager,
				BringPushChannel.RECIPES.androidNotificationChannelId,
				R.string.PUSH_CHANNEL_RECIPES_ANDROID_CHANNEL_NAME)
			createChannel(context,
				notificationManager,
				BringPushChannel.EDUCATION.androidNotificationChannelId,
				R.string.PUSH_CHANNEL_EDUCATION_ANDROID_CHANNEL_NAME)
			createChannel(context,
				notificationManager,
				BringPushChannel.SHOPPING.androidNotificationChannelId,
				R.string.PUSH_CHANNEL_SHOPPING_ANDROID_CHANNEL_NAME)
		}
	}

	/**
	 * Builds one high-importance channel with red lights and vibration. The pattern waits 500 ms,
	 * then vibrates for 500 ms. Calling createNotificationChannel again with an existing id does
	 * not reset settings the user has changed for that channel.
	 */
	@RequiresApi(VERSION_CODES.O)
	private fun createChannel(context: Context, notificationManager: NotificationManager, channelId: String, @StringRes channelName: Int) {
		val channel = NotificationChannel(channelId, context.getString(channelName), NotificationManager.IMPORTANCE_HIGH)
		channel.enableLights(true)
		channel.lightColor = Color.RED
		channel.enableVibration(true)
		channel.vibrationPattern = longArrayOf(500, 500)
		notificationManager.createNotificationChannel(channel)
	}
}
