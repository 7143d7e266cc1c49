package ch.evtevex.bring.bringoffers.ui.offersfront

data class OffersFrontCityNameLoadedReducer(val cityName: String?) : BringOffersFrontReducer {

   /**
    * Clears the loading flag even when the city name is null.
    */
   override fun reduce(previousState: Any) =
         (previousState as BringOffersFrontViewState).copy(cityName = this.cityName, cityNameLoading = false)
}
