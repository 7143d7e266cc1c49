/*
 * Describes the JSON shape of the shopper DNA response, where every field may be absent;
 * ShopperDNAModelRequest turns it into BringShoppingBehaviourModel and treats a null model as the
 * empty default.
 */
package ch.evtevex.bring.prediction.shopperdna.rest.retrofit.response

import androidx.annotation.Keep

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class ShopperDNAResponse(
	val shoppingBehaviourModel: ShoppingBehaviourModelResponse?
) {

	/**
	 * Only USER makes the converted model a user model; COUNTRY yields a model that is not one.
	 */
	@Keep
	enum class ModelType {
		COUNTRY,
		USER
	}

	@Keep
	data class ShoppingBehaviourModelResponse(
		val modelType: ModelType = ModelType.COUNTRY,
		val weeklyBehaviour: List<WeeklyBehaviourResponse>?
	) {

		@JsonClass(generateAdapter = true)
		@Keep
		data class WeeklyBehaviourResponse(
			val dayOfWeek: Int?,
			val idleHoursUtc: List<Int>?,
			val shoppingHoursUtc: List<Int>?,
			val planningHoursUtc: List<Int>?
		)
	}
}
