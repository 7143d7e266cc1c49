/*
 * Replaces all cells with the offline cell alone and discards whatever was shown before.
 */
package ch.evtevex.bring.bringoffers.ui.offersfront

class OffersFrontOfflineReducer : BringOffersFrontReducer {

   override fun reduce(previousState: BringOffersFrontViewState): BringOffersFrontViewState =
         previousState.copy(cells = listOfNotNull(BringOfflineCell))
}
