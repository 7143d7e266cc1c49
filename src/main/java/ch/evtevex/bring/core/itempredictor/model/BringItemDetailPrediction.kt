/*
 * Represents an item detail prediction outcome: a successful result, no prediction, or failure.
 */
package ch.evtevex.bring.core.itempredictor.model

sealed class BringItemDetailPrediction {

	data class Successful(
		private val itemKey: String,
		val iconPrediction: String?,
		val sectionPrediction: String?
	) : BringItemDetailPrediction() {

		fun hasIconPrediction(): Boolean {
			// A null, empty or whitespace-only icon counts as absent.
			return iconPrediction != null && !iconPrediction.isBlank()
		}
	}

	class NoPrediction : BringItemDetailPrediction()

	class Failed : BringItemDetailPrediction()
}
