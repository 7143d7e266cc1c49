/*
 * One migration step; migrate returns true when it handled the given source version.
 */
package ch.evtevex.bring.core.migration

interface BringMigration {
    fun migrate(fromVersion: Int): Boolean
}
