/*
 * Contract the presenter uses to drive the migration screen.
 */
package ch.evtevex.bring.activities.catalogmigration

import ch.evtevex.bring.base.mvi.BringMviView

public interface BringArticleCatalogMigrationView : BringMviView<BringCatalogMigrationViewState> {
    public fun close()
    public fun showProgressDialog()
}
