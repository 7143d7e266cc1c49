/*
 * Fetches the server's notifications for a list and this device's registration id, replaces that
 * list's stored notifications with them, and announces non-empty batches on the event bus. The
 * sync path and syncNotificationsForListUuid both end in onSuccess, so storing and posting work
 * the same either way. A failure errors the Single on the sync path but is only logged on the
 * direct path.
 */
package ch.evtevex.bring.core.notifications.rest.service

import ch.evtevex.bring.core.bus.BringNotificationReceivedEvent
import ch.evtevex.bring.core.notifications.model.BringNotification
import ch.evtevex.bring.core.notifications.persistence.BringNotificationDao
import ch.evtevex.bring.lib.preferences.BringUserSettings
import ch.evtevex.bring.networking.BringSyncResult
import ch.evtevex.bring.networking.BringSyncable

import com.squareup.otto.Bus

import io.reactivex.Single

import javax.inject.Inject

import timber.log.Timber

class BringLocalNotificationStore @Inject constructor(
        private val bringUserSettings: BringUserSettings,
        private val bringNotificationService: BringNotificationService,
        private val bringNotificationDao: BringNotificationDao,
        private val bus: Bus)
	: BringNotificationService.OnNotificationsForDeviceCallback, BringSyncable {

	override fun sync(): Single<out BringSyncResult>
	{
		// With no saved list uuid nothing is requested and the result is SyncNotPerformed;
		// Single.create defers the request until something subscribes.
		return bringUserSettings.bringListUuid?.let{ bringListUuid->
			Single.create<BringSyncResult> { emitter ->
				bringNotificationService.loadNotificationsForDeviceToken(bringUserSettings.gcmRegistrationId, bringListUuid, object : BringNotificationService.OnNotificationsForDeviceCallback {
					// This callback stores the notifications through this class's own onSuccess,
					// which syncNotificationsForListUuid also uses, then completes the Single.
					override fun onSuccess(listUuid: String, notifications: List<BringNotification>) {
						this@BringLocalNotificationStore.onSuccess(listUuid, notifications)
						emitter.onSuccess(BringSyncResult.SyncSuccessful)
					}

					override fun onFailure() {
						emitter.onError(RuntimeException("failed to load BringNotifications from server"))
					}
				})
			}.cast(BringSyncResult::class.java)
		} ?: Single.just(BringSyncResult.SyncNotPerformed)
	}

	fun syncNotificationsForListUuid(newListUuid: String) {
		bringNotificationService.loadNotificationsForDeviceToken(bringUserSettings.gcmRegistrationId, newListUuid, this)
	}

	override fun onSuccess(listUuid: String, notifications: List<BringNotification>) {
		// Deleting first makes this a replacement, so notifications the server no longer returns
		// for this list disappear.
		bringNotificationDao.deleteAllOfList(listUuid)
		Timber.d("successfully loaded notifications and adding them to database")
		for (notification in notifications) {
			bringNotificationDao.add(notification)
			Timber.d("added BringNotification to database: %s", notification)
		}

		// An empty response still clears the list's stored notifications but posts no event.
		if (notifications.isNotEmpty()) {
			bus.post(BringNotificationReceivedEvent(
					notifications
			))
		}
	}

	override fun onFailure() {
		Timber.e("failed to load BringNotifications from server")
	}

	override fun getSyncedEntityName(): String {
		return "Notifications"
	}

}
