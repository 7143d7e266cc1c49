/*
 * Describes the JSON body of an industries listing as nested Moshi data classes: a response with
 * an optional Result, which holds a total and a list of items. Every property has a default, so
 * any key may be absent.
 */
package ch.evtevex.bring.offers.rest.retrofit.response.offerista

import ch.evtevex.bring.networking.BringR8Keeper
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class IndustriesResponse(
	val result: Result? = null
) : BringR8Keeper {
	
	@JsonClass(generateAdapter = true)
	data class Result(
		val total: Int = 0, val industries: List<IndustriesItem>? = null,
	) : BringR8Keeper {
		
		@JsonClass(generateAdapter = true)
		data class IndustriesItem(
			val resource: String = "", val hasOffers: Boolean = false,
			val href: String = "", val id: Long = 0, val title: String = "",
		) : BringR8Keeper
	}
}
