/*
 * Builds the text for a received notification. The title is picked by notification type and filled
 * with the sender's name, which is looked up in the user DAO by public uuid. The content line
 * names the list, which is looked up in the local list store by list uuid. Types other than the
 * three handled map to -1.
 */
package ch.evtevex.bring.core.helpers

import android.content.Context
import ch.evtevex.bring.core.lists.store.BringLocalListStore
import ch.evtevex.bring.core.notifications.model.BringNotification
import ch.evtevex.bring.core.notifications.model.BringNotificationType
import ch.evtevex.bring.core.user.persistence.dao.BringUserDao
import ch.evtevex.bring.lib.R
import ch.evtevex.bring.utils.extensions.orDefaultIfBlank

object BringNotificationHelper {

fun getReceivedNotificationTitle(context: Context, bringNotification: BringNotification,
bringUserDao: BringUserDao): CharSequence {
	// A result of -1 means the type has no title, and the method then returns an empty string
	// instead of calling getString.
	val titleResId: Int = getReceivedNotificationTitle(bringNotification)
	val user = bringUserDao.get(bringNotification.senderPublicUuid)
	// A missing user, or a user with a blank name, falls back to "anonymous", so the format
	// argument is never null.
	val name = (if (user == null) null else user.name).orDefaultIfBlank(
			"anonymous")
	return if (titleResId != -1) context.resources.getString(titleResId, name)
	else ""
}

fun getReceivedNotificationTitle(bringNotification: BringNotification): Int = when (bringNotification.type) {
		BringNotificationType.GOING_SHOPPING -> R.string.GOING_SHOPPING_SHORT
		BringNotificationType.CHANGED_LIST -> R.string.CHANGED_LIST_SHORT
		BringNotificationType.SHOPPING_DONE -> R.string.SHOPPING_DONE_SHORT
		else -> -1
	}

/**
 * Callers must check for -1 before using the result as a resource id, because that value is not a
 * valid string resource.
 */
fun getContentText(bringNotification: BringNotification): Int = when (bringNotification.type) {
		BringNotificationType.GOING_SHOPPING -> R.string.GOING_SHOPPING_MESSAGE
		BringNotificationType.CHANGED_LIST -> R.string.CHANGED_LIST_MESSAGE
		BringNotificationType.SHOPPING_DONE -> R.string.SHOPPING_DONE_MESSAGE
		else -> -1
	}

fun getContentTextForAndroidNotification(context: Context, bringLocalListStore: BringLocalListStore,
bringNotification: BringNotification): CharSequence {
	val userList = bringLocalListStore.getUserList(bringNotification.listUuid)
	// A list missing from the store, or one with a blank name, shows as "unknown".
	val name = (if (userList == null) null else userList.listName).orDefaultIfBlank(
			"unknown")
	return context.resources.getString(R.string.NOTIFICATION_CONTENT_LIST, name)
}
}
