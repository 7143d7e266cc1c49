/*
 * Wraps one brochure category as a named, serializable section whose key defaults to OffersOnMain.
 */
package ch.evtevex.bring.offers.model

import java.io.Serializable

data class BringOffersSection(
    val key: String = "OffersOnMain",
    val name: String,
    val offersCategory: BringBrochureCategory
) : Serializable {

    /**
     * Looks only at the brochure list, not at the category's loading flag.
     */
    fun hasOffers() = offersCategory.brochures.isNotEmpty()
}
