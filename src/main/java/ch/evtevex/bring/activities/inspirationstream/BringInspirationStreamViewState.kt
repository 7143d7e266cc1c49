/*
 * Immutable screen state holding filters, stream items, their prepared cells, scroll positions and
 * flags. Every field has a default, so an empty state needs no arguments.
 */
package ch.evtevex.bring.activities.inspirationstream

import ch.evtevex.bring.ui.recyclerview.BringRecyclerViewCell

/**
 * Reducers produce new states through copy(), which can also set the private refreshing flag.
 */
data class BringInspirationStreamViewState (

        val inspirationStreamFilters: List<InspirationStreamFilterViewModel> = emptyList(),

        val allInspirationStreamItems: List<BringInspirationStreamItemViewModel<in Any>> = emptyList(),

        val filterCells: List<InspirationStreamFilterCell> = emptyList(),
        val streamCells: List<BringRecyclerViewCell<*>> = emptyList(),

        val scrollPositionFilters: Int = -1,
        val scrollPositionStream: Int = -1,
        val offline: Boolean = false,
        val deeplinkData: BringInspirationStreamFragment.InspirationStreamDeeplinkData? = null,
        private val refreshing: Boolean = false,
        val extendedInspirationCardVisible: Boolean = false
) {
    /**
     * An empty companion still lets extension functions be declared on
     * BringInspirationStreamViewState.Companion.
     */
    companion object
}
