/*
 * Returns the given state instance unchanged, so nothing in the view is updated.
 */
package ch.evtevex.bring.bringoffers.ui.offersfront

object OffersFrontNoopReducer : BringOffersFrontReducer {

   override fun reduce(previousState: BringOffersFrontViewState): BringOffersFrontViewState =
         previousState
}
