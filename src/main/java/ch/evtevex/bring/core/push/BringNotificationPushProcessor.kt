/*
 * Turns a user-notification push into a system notification. canProcessPush accepts only
 * USER_NOTIFICATIONS pushes for lists the user belongs to. processPush reads the channel, sender,
 * list, optional deeplink, title and body from the push map, maps the notification type and parses
 * an optional badge. It passes everything to SystemNotificationManager. A push missing the sender,
 * list, title or body ends without a notification.
 */
package ch.evtevex.bring.core.push

import ch.evtevex.bring.base.SafeText
import ch.evtevex.bring.base.StringPreferredText
import ch.evtevex.bring.core.notifications.SystemNotificationManager
import ch.evtevex.bring.core.notifications.model.BringPushType
import ch.evtevex.bring.core.notifications.model.BringUserNotification
import ch.evtevex.bring.core.notifications.model.BringUserNotificationIdentifier
import ch.evtevex.bring.core.notifications.model.BringUserNotificationType
import javax.inject.Inject

class BringNotificationPushProcessor @Inject constructor(val systemNotificationManager: SystemNotificationManager) : BringPushWorker {
    override fun canProcessPush(isListMember: Boolean, data: LinkedHashMap<String, String>, pushType: BringPushType): Boolean {
        return isListMember && pushType == BringPushType.USER_NOTIFICATIONS
    }

    override fun processPush(data: LinkedHashMap<String, String>) {
        val pushChannel = BringPushDataAccessor.getPushChannel(data)
        // The sender and list are required; if either is absent, processing stops.
        val senderPublicUuid = data["senderPublicUuid"] ?: return
        val listUuidMap = data["listUuid"] ?: return
        val deepLink = BringPushDataAccessor.getOptionalFromBundle(data, "deeplink")

        // Title and body each come from plain text or from a key plus arguments, following
        // getSafeText.
        val title = getSafeText(data["title"], data["titleKey"], data["titleArguments"])
        val body = getSafeText(data["message"], data["bodyKey"], data["bodyArguments"])
        if (title == null || body == null) {
            return
        }

        val userNotificationTypeApiIdentifier = data["userNotificationType"]
        // The apiIdentifier is matched against the enum; an absent or unrecognised value becomes
        // the Unknown type instead of dropping the push.
        val userNotificationType = when (
            BringUserNotificationIdentifier.entries.firstOrNull { it.apiIdentifier == userNotificationTypeApiIdentifier }
                ?: BringUserNotificationIdentifier.UNKNOWN
            ) {
            BringUserNotificationIdentifier.LIST_GOING_SHOPPING -> BringUserNotificationType.ListNotification.GoingShopping
            BringUserNotificationIdentifier.LIST_DONE -> BringUserNotificationType.ListNotification.ShoppingDone
            BringUserNotificationIdentifier.URGENT_ITEM_REQUESTED -> BringUserNotificationType.ListNotification.UrgentItemRequest
            BringUserNotificationIdentifier.CHANGED_LIST_BETA -> BringUserNotificationType.ListNotification.ChangedList
            BringUserNotificationIdentifier.REACTION_TO_ACTIVITY_STREAM_MESSAGE ->
                BringUserNotificationType.ListActivityStreamReaction(reactionType = data["reactionType"] ?: "UNKNOWN")
            BringUserNotificationIdentifier.UNKNOWN -> BringUserNotificationType.Unknown
        }
        val notificationToShow = BringUserNotification(userNotificationType, title, body)

        // Stays -1 when listBadge is absent or blank; for example "3" gives 3.
        var badgeNumber = -1
        data["listBadge"]?.takeIf { it.isNotBlank() }?.let {
            badgeNumber = it.toInt()
        }
        // The deeplink is passed as null when it is missing or blank.
        systemNotificationManager.showBringNotification(pushChannel, senderPublicUuid, listUuidMap, notificationToShow, badgeNumber, deepLink.orElse(null))
    }

    // plain text wins over a translation key with optional JSON encoded arguments
    private fun getSafeText(text: String?, textKey: String?, textArguments: String?): SafeText? {
        return when {
            text != null -> StringPreferredText(text)
            textKey != null -> {
                // Non-blank arguments are parsed by the shared jsonAdapter, and a null parse
                // result falls back to an empty list. Null or blank arguments give an empty list
                // directly.
                val arguments = if (!textArguments.isNullOrBlank()) {
                    BringUserNotification.jsonAdapter.fromJson(textArguments) ?: emptyList()
                } else {
                    emptyList()
                }
                BringUserNotification.getSafeTextFromKey(textKey, arguments)
            }
            else -> null
        }
    }
}
