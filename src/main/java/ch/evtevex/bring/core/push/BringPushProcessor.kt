/*
 * Holds what BringMessagingService uses to filter and dispatch pushes, including the ordered
 * worker list and this client's instance id.
 */
package ch.evtevex.bring.core.push

import ch.evtevex.bring.core.lists.BringListsManager
import ch.evtevex.bring.lib.preferences.BringUserSettings

class BringPushProcessor(
    val userSettings: BringUserSettings,
    val listsManager: BringListsManager,
    val bringPushWorkers: List<BringPushWorker>,
    val bringClientInstanceId: String
)
