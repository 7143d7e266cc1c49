/*
 * Describes the JSON body of the recommendations model, read through generated Moshi adapters;
 * each model pairs item ids with recommended items and their lift.
 */
package ch.evtevex.bring.prediction.productrecommendations.rest

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class BringProductRecommendationsModelResponse(
	val model: List<Model> = emptyList(),
) {
	@Keep
	@JsonClass(generateAdapter = true)
	data class Model(
		val itemIds: Set<String>?,
		val recommendations: List<Recommendation>?,
	) {
		@Keep
		@JsonClass(generateAdapter = true)
		data class Recommendation(
			val itemId: String,
			val lift: Double = 0.0,
		)
	}
}
