/*
 * Converts raw sponsored-product response fields into model values, dropping incomplete engagement
 * actions and defaulting unknown match types.
 */
@file:JvmName("BringSponsoredProductsMapperKt")

package ch.evtevex.bring.ad.sponsoredproduct.rest

import ch.evtevex.common.sponsoredproducts.models.SponsoredProduct
import ch.evtevex.common.sponsoredproducts.rest.retrofit.response.SponsoredProductsResponse

internal fun mapEngagementAction(response: SponsoredProductsResponse.SponsoredProductEngagementActionResponse): SponsoredProduct.EngagementAction? {
    // Copying the properties into locals lets the null checks below smart-cast them to non-null
    // for the constructor.
    val imageUrl = response.imageUrl
    val title = response.title
    val text = response.text
    return if (imageUrl != null
        && title != null
        && text != null
    ) {
        SponsoredProduct.EngagementAction(
            imageUrl,
            title,
            text,
            response.adIndicator,
            response.buttonText,
            response.linkoutUrl
        )
    } else {
        // If any one of image URL, title or text is missing, the whole action is dropped, even
        // when the other fields are present.
        null
    }
}

internal fun mapKeywordMatchType(name: String?): SponsoredProduct.MatchType {
    // The name must match an entry exactly, including case, so a null name or one that matches no
    // entry yields CONTAINS.
    return SponsoredProduct.MatchType.entries.firstOrNull { it.name == name } ?: SponsoredProduct.MatchType.CONTAINS
}
