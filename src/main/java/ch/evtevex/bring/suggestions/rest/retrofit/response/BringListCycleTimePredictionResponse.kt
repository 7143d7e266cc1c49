/*
 * Wrapper around a nullable list of prediction responses; equality delegates to the list, so the
 * same elements in the same order compare equal.
 */
package ch.evtevex.bring.suggestions.rest.retrofit.response

class BringListCycleTimePredictionResponse {
	var predictions: List<BringCycleTimePredictionResponse>? = null
		private set

	override fun equals(o: Any?): Boolean {
		if (this === o) return true

		when (o) {
			is BringListCycleTimePredictionResponse -> {
				val that = o
				return predictions == that.predictions
			}
			else                                    -> return false
		}
	}

	override fun hashCode(): Int {
		// A null list hashes to 0.
		return predictions?.hashCode() ?: 0
	}

	override fun toString(): String {
		return "BringListCycleTimePredictionResponse(predictions=$predictions)"
	}
}
