/*
 * Declares one operation that switches to a list identified by its UUID string.
 */
package ch.evtevex.bring.lib.helpers

interface BringListSwitcher {
    fun switchToList(bringListUUID: String)
}
