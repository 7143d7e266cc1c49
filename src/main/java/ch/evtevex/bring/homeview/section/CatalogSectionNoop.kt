package ch.evtevex.bring.homeview.section

import ch.evtevex.bring.base.mvi.BringMviReducer

object CatalogSectionNoop : BringMviReducer {
    override fun reduce(previousState: Any?): Any {
        // A null or non-catalog state throws here. Otherwise the state is returned unchanged.
        val state = previousState as BringCatalogSectionViewState?;
        return state!!
    }
}
