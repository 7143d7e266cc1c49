/*
 * Keeps a catalog section state as it is, so reduce returns the very same instance.
 */
package ch.evtevex.bring.homeview.section

import ch.evtevex.bring.base.mvi.BringMviReducer

object CatalogSectionNoop : BringMviReducer<BringCatalogSectionViewState> {
    override fun reduce(previousState: BringCatalogSectionViewState): BringCatalogSectionViewState {
        // The state is returned unchanged.
        return previousState
    }
}
