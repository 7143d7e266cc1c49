/*
 * Leaves the view state unchanged; emitted when a path fetch fails or returns no data.
 */
package ch.evtevex.bring.bringoffers.ui.browse

object BringOffersBrowseNoopReducer : BringOffersBrowseReducer {

    override fun reduce(previousState: BringOffersBrowseViewState): BringOffersBrowseViewState = previousState
}
