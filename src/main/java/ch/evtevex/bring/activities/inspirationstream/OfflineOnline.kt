/*
 * Reducer step that returns the previous stream state unchanged except for its offline flag.
 */
package ch.evtevex.bring.activities.inspirationstream

internal class OfflineOnline(private val isOffline: Boolean) : BringInspirationStreamReducer {

	override fun reduce(previousState: BringInspirationStreamViewState): BringInspirationStreamViewState {
		return previousState
				.copy(
						isOffline = isOffline
				)
	}

}
