/*
 * Installs a search config in the view state and rebuilds the non-search cells with it. The
 * current search state is kept.
 */
package ch.evtevex.bring.search.front.ui

import ch.evtevex.bring.base.mvi.BringMviReducer
import ch.evtevex.bring.search.front.model.BringSearchConfig

class BringInitialLoadSearchReducer constructor(
        private val searchConfig: BringSearchConfig

) : BringMviReducer<BringItemSearchViewState> {

    /**
     * The mapper gets the new config directly because previousState still holds the old one until
     * copy returns.
     */
    override fun reduce(previousState: BringItemSearchViewState): BringItemSearchViewState =

            previousState.copy(
                    cells = BringSearchCellsMapper(previousState, searchConfig = searchConfig)
                            .getCellsWhileNotSearching(previousState.searchState),
                    searchConfig = searchConfig
            )
}
