/*
 * Immutable data holders with no logic. A configuration holds a list of promoted sections and at
 * most one recommended section. Both section kinds share item ids, a name map, a
 * supported-language set and a nullable validity window.
 */
package ch.evtevex.bring.ad.recommendations.model

data class BringPromotedSectionConfiguration(
	val promotedSections: List<PromotedSection>,
	val recommendedSection: RecommendedSection?,
) {

	data class PromotedSection(
    val uuid: String,
		val campaign:String,
		val sectionId:String,
		val validFrom: String?,
		val validTo: String?,
		val restrictToThemes: List<String>,
		val initiallyOpen:Boolean,
		val order:Int,
		val position:Int,
		val name : Map<String,String>,
		val itemIds: List<String>,
		val supportedArticleLanguages: Set<String>
	)

	data class RecommendedSection(
		val identification: String,
		val validFrom: String?,
		val validTo: String?,
		val name : Map<String,String>,
		val attribution : Map<String,String>,
		val itemIds: List<String>,
		val supportedArticleLanguages: Set<String>

	)
}
