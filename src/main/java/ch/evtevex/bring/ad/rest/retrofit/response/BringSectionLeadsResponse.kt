/*
 * Holds a list of section lead entries whose fields are all nullable, with string-keyed maps for
 * text, colors, images and links. The list defaults to empty.
 */
package ch.evtevex.bring.ad.rest.retrofit.response

import androidx.annotation.Keep

/**
 * Keep stops code shrinking from removing or renaming these classes, so property names stay as
 * declared.
 */
@Keep
data class BringSectionLeadsResponse(val sectionLeads: List<SectionLeadResponse> = emptyList()) {

	@Keep
	data class SectionLeadResponse(
			val campaign: String?,
			val sectionId: String?,
			val activeFrom: String?,
			val activeTo: String?,
			val catalogs: List<String>?,
			val isInsideSection: Boolean?,
			val leadText: Map<String, String>?,
			val backgroundColors: Map<String, String>?,
			val backgroundImageUrl: Map<String, String>?,
			val leftImageUrl: Map<String, String>?,
			val rightImageUrl: Map<String, String>?,
			val linkoutUrl: Map<String, String>?,
			val rightOnTopOfLeft: Boolean?
	)
}
