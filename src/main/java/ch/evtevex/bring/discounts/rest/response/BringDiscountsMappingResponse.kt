/*
 * Moshi-generated adapters parse the discount mapping response, in which current and upcoming
 * Discounts each group categories of BringDiscountResponse entries. Every field defaults to null
 * when its key is absent.
 */
package ch.evtevex.bring.discounts.rest.response

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class BringDiscountsMappingResponse(

	val providerId: String? = null,

	val zipCode: String? = null,

	val cityName: String? = null,

	val currentDiscounts: Discounts? = null,

	val upcomingDiscounts: Discounts? = null) {
	
	/**
	 * One named group of discounts. A null list means the key was absent or null.
	 */
	@JsonClass(generateAdapter = true)
	@Keep
	data class Category(
		val name: String? = null,
		val discounts: List<BringDiscountResponse>? = null)
	
	@JsonClass(generateAdapter = true)
	@Keep
	data class Discounts(
		val count: Int? = null,
		val total: Int? = null,
		val categories: List<Category>? = null)
}
