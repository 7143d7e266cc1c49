/*
 * Models a templates response as immutable data: a list of template entries, each with identity,
 * content source and version, counts, a UTC modification time and an optional nested promotion.
 */
package ch.evtevex.bring.lib.rest.retrofit.response

import com.google.gson.annotations.SerializedName
import org.joda.time.DateTime

data class BringTemplatesResponse(@get:SerializedName("templates") val bringTemplateResponses: List<BringTemplateResponse> = emptyList())
{
	data class BringTemplateResponse(
		val uuid: String,
		val userUuid: String,
		val name: String,
		val contentSrcUrl: String,
		val contentVersion: Long,
		val importCount: Long,
		val type: String,
		val modificationDateUtc: DateTime,
		@get:SerializedName("promotion") val bringTemplatePromotion: BringTemplatePromotion?,
		val author: String = "",
		val imageUrl: String = "",
		val linkOutUrl: String = "")

	/**
	 * A promotion's validity spans two UTC timestamps, and its position is kept as a plain
	 * integer.
	 */
	data class BringTemplatePromotion(
		val promotionUuid: String,
		val activeFromDateUtc: DateTime,
		val activeToDateUtc: DateTime,
		val position: Int,
		val attribution: String = "")
}
