/*
 * Response body with the predicted icon and section; either may be blank.
 */
package ch.evtevex.bring.core.itempredictor.rest.retrofit.response

data class BringItemPredictionResponse(
	private val itemId: String?,
	val iconPrediction: String,
	val sectionPrediction: String
)
