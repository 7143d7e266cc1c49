package ch.evtevex.bring.core.catalogextension.model

/**
 * validFrom and validTo stay as unparsed strings, and either may be null.
 */
data class CatalogSection(

	val sectionId: String,

	val campaign: String?,

	val headerImageUrl: String?,

	val name: String,

	val position: Int,

	val restrictToThemes: List<String>,

	val validFrom: String?,

	val validTo: String?,

	val itemIds: List<String>,

	val order: Int,

	/**
	 * Whether the section is shown open before the user opens or closes it; closed when the
	 * response does not say.
	 */
	val initiallyOpen: Boolean = false
)
