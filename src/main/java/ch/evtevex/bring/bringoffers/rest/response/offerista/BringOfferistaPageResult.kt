/*
 * Models the paged response: a total, plus pages that each carry an image and link areas.
 */
package ch.evtevex.bring.bringoffers.rest.response.offerista

import androidx.annotation.Keep

import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class BringOfferistaPageResult(
		val total: Int = 0,
		val pages: List<PagesItem>? = null) {

	@Keep
	@JsonClass(generateAdapter = true)
	data class PagesItem(
			val number: Int = 0,
			val links: List<Link> = emptyList(),
			val image: Image? = null) {

		/**
		 * BringOfferistaCompany reuses this as its logo type; missing fields become zero or empty
		 * strings.
		 */
		@Keep
		@JsonClass(generateAdapter = true)
		data class Image(
				val width: Int = 0,
				val id: Long = 0,
				val type: String = "",
				val url: String = "",
				val height: Int = 0)

		/**
		 * No field has a default, so a link missing any one fails parsing.
		 */
		@Keep
		@JsonClass(generateAdapter = true)
		data class Link(
				val url: String,
				val top: Float,
				val left: Float,
				val width: Float,
				val height: Float)
	}
}
