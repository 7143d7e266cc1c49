/*
 * Builds display data for stored notifications and deletes dismissed ones. Each read of
 * notificationsViews fetches every notification from the DAO, orders them by timestamp, and looks
 * up each sender in the local user store. It then pairs each notification with title and text
 * values from BringNotificationHelper. Nothing is cached, so every access queries the DAO and user
 * store again.
 */
package ch.evtevex.bring.core.services

import ch.evtevex.bring.core.helpers.BringNotificationHelper
import ch.evtevex.bring.core.model.BringUser
import ch.evtevex.bring.core.notifications.model.BringNotification
import ch.evtevex.bring.core.notifications.persistence.BringNotificationDao
import ch.evtevex.bring.core.user.store.BringLocalUserStore
import ch.evtevex.bring.lib.preferences.BringUserSettings
import ch.evtevex.bring.utils.extensions.orDefault
import org.joda.time.DateTime
import javax.inject.Inject

class BringNotificationsMananger @Inject constructor(
        private val notificationDao: BringNotificationDao,
        private val bringUserSettings: BringUserSettings,
        private val bringLocalUserStore: BringLocalUserStore
) {

    val notificationsViews: List<NotificationView>
        get() {
            val notifications = notificationDao.all.apply {
                // Sorts ascending, so the oldest notification comes first in the returned views.
                sortBy { it.timestamp }
            }

            // Read once per access and compared against each notification's listUuid; visible is
            // true only on an exact match.
            val bringListUuid = bringUserSettings.bringListUuid

            return notifications.map { notification ->
                val senderBringUser = bringLocalUserStore.getUserByPublicUuid(notification.senderPublicUuid)
                NotificationView(notification,
                        senderBringUser,
                        senderBringUser?.name.orDefault("anonymous"),
                        BringNotificationHelper.getReceivedNotificationTitle(notification),
                        BringNotificationHelper.getContentText(notification),
                        notification.timestamp,
                        bringListUuid == notification.listUuid)
            }
        }

    fun dismissNotification(notification: BringNotification) {
        // Removal goes straight to the DAO, so the next read of notificationsViews no longer
        // includes this notification.
        notificationDao.remove(notification)
    }

    data class NotificationView(val notification: BringNotification,
                                val senderBringUser: BringUser?,
                                val senderName: String,
                                val contentTitle: Int,
                                val contentText: Int,
                                val timestamp: DateTime,
                                val visible: Boolean)
}
