/*
 * Empty view state with no data; the activity's render ignores it.
 */
package ch.evtevex.bring.activities.catalogmigration

class BringCatalogMigrationViewState
