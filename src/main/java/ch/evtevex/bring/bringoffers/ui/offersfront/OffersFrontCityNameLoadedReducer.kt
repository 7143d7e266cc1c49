/*
 * Stores the detected city name, which may be null, and clears the city-detection in-progress
 * flag.
 */
package ch.evtevex.bring.bringoffers.ui.offersfront

data class OffersFrontCityNameLoadedReducer(val cityName: String?) : BringOffersFrontReducer {

   override fun reduce(previousState: BringOffersFrontViewState): BringOffersFrontViewState =
         previousState.copy(detectedCityName = this.cityName, isDetectingCityName = false)
}
