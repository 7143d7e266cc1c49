/*
 * Reducer that starts a load: it stores the deeplink for InspirationStreamLoaded to consume,
 * records extended card visibility, and sets isLoading.
 */
package ch.evtevex.bring.activities.inspirationstream

class InspirationStreamLoading(private val showExtendedInspirationCard: Boolean,
	private val deeplinkData: BringInspirationStreamFragment.InspirationStreamDeeplinkData) : BringInspirationStreamReducer {

	override fun reduce(previousState: BringInspirationStreamViewState): BringInspirationStreamViewState {

		return previousState.copy(
			deeplinkData = deeplinkData,
			extendedInspirationCardVisible = showExtendedInspirationCard,
			isLoading = true)
	}

}
