/*
 * Marks city-name detection as in progress and leaves every other state field untouched.
 */
package ch.evtevex.bring.bringoffers.ui.offersfront

object OffersFrontCityNameLoadingReducer : BringOffersFrontReducer {

   override fun reduce(previousState: BringOffersFrontViewState): BringOffersFrontViewState =
         previousState.copy(isDetectingCityName = true)
}
