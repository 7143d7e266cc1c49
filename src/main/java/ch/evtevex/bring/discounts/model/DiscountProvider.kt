package ch.evtevex.bring.discounts.model

import ch.evtevex.common.offersfront.model.OffersFront

/**
 * Offers front module with the discounts of the user's favourite or of the other available
 * providers, by provider, and the digest of their discounts matching the list.
 */
data class DiscountProvider(
    val title: String,
    val type: ProviderType,
    val discountsDigest: BringDiscountsDigest?,
    val providerDiscounts: Map<BringDiscountProvider, BringDiscountsMapping>,
    override val contentLoader: OffersFront.ModuleLoader?,
) : OffersFront.Module() {

    enum class ProviderType {
        FAVOURITE,
        AVAILABLE,
    }
}
