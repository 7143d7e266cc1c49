/*
 * Reads the list UUID from the manager's user settings when called, returning an empty string if
 * none is set.
 */
package ch.evtevex.bring.ad.promotedsections

import java.util.concurrent.Callable

class BringListUuidCallable(private val bringPromotedSectionManager: BringPromotedSectionManager) : Callable<String> {

    override fun call(): String {
        return bringPromotedSectionManager.userSettings.bringListUuid ?: ""
    }
}
