package ch.evtevex.bring.ad.recommendations.rest.retrofit.response

import ch.evtevex.bring.networking.BringR8Keeper

import com.squareup.moshi.JsonClass

/**
 * Models the response body, in which both the recommended section and the promoted sections list
 * may be absent. The generated Moshi adapter parses it, and every type here implements
 * BringR8Keeper.
 */
@JsonClass(generateAdapter = true)
data class BringPromotedSectionsResponse(
	val recommendedSection: RecommendedSection?,
	val promotedSections: List<PromotedSection>?,
) : BringR8Keeper {

	/**
	 * Identification is the only non-nullable field, so parsing fails when it is missing. Name and
	 * attribution are string-to-string maps.
	 */
	@JsonClass(generateAdapter = true)
	data class RecommendedSection(
		val identification: String,
		val activeFrom: String?,
		val activeTo: String?,
		val name: Map<String, String>?,
		val attribution: Map<String, String>?,
		val items: List<String>?,
		val countries: List<String>?,
	) : BringR8Keeper

	/**
	 * Every field is nullable and defaults to null, so the adapter accepts an object with any of
	 * these keys missing.
	 */
	@JsonClass(generateAdapter = true)
	data class PromotedSection(
		val uuid: String? = null,
		val campaign: String? = null,
		val sectionId: String? = null,
		val activeFrom: String? = null,
		val activeTo: String? = null,
		val restrictToThemes: List<String>? = null,
		val initiallyOpen: Boolean? = null,
		val order: Int? = null,
		val position: Int? = null,
		val name: Map<String, String>? = null,
		val itemIds: List<String>? = null,
		val countries: List<String>? = null,
	) : BringR8Keeper

}
