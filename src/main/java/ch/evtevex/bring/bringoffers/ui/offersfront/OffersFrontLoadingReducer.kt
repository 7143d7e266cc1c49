/*
 * Shows only the loading cell and discards every previous cell.
 */
package ch.evtevex.bring.bringoffers.ui.offersfront

object OffersFrontLoadingReducer : BringOffersFrontReducer {

   override fun reduce(previousState: BringOffersFrontViewState): BringOffersFrontViewState =
         previousState.copy(cells = listOf(BringLoadingCell))
}
