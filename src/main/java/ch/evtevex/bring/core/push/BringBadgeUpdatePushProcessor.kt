package ch.evtevex.bring.core.push

import ch.evtevex.bring.core.listcontent.rest.service.BringListSyncManager
import ch.evtevex.bring.core.notifications.model.BringPushType
import timber.log.Timber
import java.util.LinkedHashMap
import javax.inject.Inject

/**
 * process a badge update push.
 *
 *
 * when we receive a badge update push, we sync the list named in the push
 * with the backend.
 */
class BringBadgeUpdatePushProcessor @Inject constructor(private val listSyncManager: BringListSyncManager) : BringPushWorker {

	/**
	 * Only logged-in users and badge-update pushes qualify.
	 */
	override fun canProcessPush(isLoggedIn: Boolean, messageData: LinkedHashMap<String, String>, bringPushType: BringPushType): Boolean =
			isLoggedIn && bringPushType === BringPushType.BADGE_UPDATE

	override fun processPush(messageData: LinkedHashMap<String, String>) {
		// A push without listUuid is dropped silently. A non-String value throws
		// ClassCastException here.
		val listUuid = messageData["listUuid"] as String? ?: return
		// The subscription is not kept, so the sync can't be cancelled; errors are only logged.
		listSyncManager.syncList(listUuid)
				.subscribe(
						{ Timber.d("Updated %s correctly", listUuid) },
						{ throwable -> Timber.e(throwable, "Could not update list %s", listUuid) }
				)
	}
}
