/*
 * Immutable description of one discount provider: display text, colour and logo URLs,
 * capabilities, the stores the user selected, currency display, and flags for whether it is
 * favoured and shown when not favoured.
 */
package ch.evtevex.bring.discounts.model

/**
 * As a data class, two providers with equal fields compare equal and can be copied with single
 * fields changed.
 */
data class BringDiscountProvider(
    val providerId: String,
    val campaign: String?,
    val userBehaviourCampaign: String?,
    val name: String,
    val claim: String?,
    val providerColor: String,
    val chooserLogoUrl: String?,
    val landingPageLogoUrl: String?,
    val landingPageHeaderImageUrl: String?,
    val discountLogoUrl: String?,
    val discountDefaultSort: String?,
    val capabilities: List<String>,
    val selectedStores: List<BringDiscountUserStore>,
    val displayCurrencySymbol: Boolean,
    val currency: String?,
    val newProvider: Boolean,
    val discountsOnOffersPath: String?,
    val mappingDiscountsOnOffersDataPath: String?,
    val showDiscountsIfNotFavoured: Boolean,
    val isFavoured: Boolean
)
