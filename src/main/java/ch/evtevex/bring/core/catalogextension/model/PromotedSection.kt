/*
 * Holds a promoted section's settings, with a helper that fills the valid date window from the
 * active one.
 */
package ch.evtevex.bring.core.catalogextension.model

data class PromotedSection(
    val sectionId: String,
    val campaign: String?,
    val name: Map<String, String>,
    val position: Int,
    val restrictToListArticleLanguages: List<String>,
    val restrictToThemes: List<String>?,
    val activeFrom: String? = null,
    val activeTo: String? = null,
    val validFrom: String?,
    val validTo: String?,
    val itemIds: List<String>,
    val initiallyOpen: Boolean
) {

    /**
     * Returns a copy where a null validFrom or validTo takes activeFrom or activeTo; e.g.
     * validFrom null with activeFrom set gives validFrom = activeFrom, while a set validFrom is
     * kept, and both may stay null.
     */
    fun updateValidFromToDate(): PromotedSection {
        return copy(
                validFrom = if (validFrom != null) validFrom else activeFrom,
                validTo = if (validTo != null) validTo else activeTo
        )
    }
}
