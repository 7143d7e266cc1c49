/*
 * Builds the recycler view cells for the purchase modules of a premium activator configuration,
 * but only after the billing query has found products. The base reducer is given the
 * configuration's layout and told to add a disclaimer. This class supplies the purchase module
 * list and maps the two product module kinds. Each module is matched to store ProductDetails by
 * productId. The price shown is the formatted price of the last pricing phase of the first
 * subscription offer.
 */
package ch.evtevex.bring.premium.activator.ui.upselling

import ch.evtevex.bring.base.recyclerview.BringRecyclerViewCell
import ch.evtevex.bring.play.billing.InAppProductQueryStatus
import ch.evtevex.bring.premium.activator.model.BringPremiumActivatorConfig
import ch.evtevex.bring.premium.activator.ui.common.BringPremiumActivatorReducer
import ch.evtevex.bring.premium.activator.ui.common.ButtonConfig
import ch.evtevex.bring.premium.activator.ui.common.ProductOptionConfig
import ch.evtevex.bring.premium.activator.ui.common.ProductOptionsCell
import ch.evtevex.bring.premium.activator.ui.common.ProductSingleCell

import com.android.billingclient.api.ProductDetails

/**
 * Both the configuration and the billing query status are fixed when the reducer is built, so
 * every mapping call sees the same query result.
 */
class BringPremiumUpsellingReducer(
    val response: BringPremiumActivatorConfig,
    val queryStatus: InAppProductQueryStatus,
) : BringPremiumActivatorReducer(
    layout = response.layout,
    addDisclaimer = true
) {

    /**
     * This is a getter, so response.purchase is read on every access; modules outside the purchase
     * list never reach mapSpecificModules from here.
     */
    override val modulesForReducer: List<BringPremiumActivatorConfig.ModuleContent>
        get() = response.purchase

    /**
     * Returns null for any query status other than ProductFound and for module types other than
     * ProductOptions and ProductSingle. Returns an empty list for a ProductSingle with no matching
     * product, and otherwise a list with exactly one cell.
     */
    override fun mapSpecificModules(moduleContent: BringPremiumActivatorConfig.ModuleContent): List<BringRecyclerViewCell>? {
        // Only ProductFound carries productDetails, so the product lookups below are reachable
        // only in that branch.
        return when (queryStatus) {
            is InAppProductQueryStatus.ProductFound -> {
                // For ProductOptions, any option whose id matches no product is dropped by
                // mapNotNull. The remaining options keep their configured order. Their price gets
                // a "/" prefix, so a formatted price of "CHF 4.00" becomes "/CHF 4.00", and an
                // offer without pricing phases yields just "/". An option is marked selected only
                // when its id equals moduleContent.selected. Its tracking name falls back to the
                // product id.
                when (moduleContent) {
                    is BringPremiumActivatorConfig.ProductOptions ->
                        listOf(
                            ProductOptionsCell(
                                button = moduleContent.button.let { button ->
                                    ButtonConfig(
                                        backgroundColor = button.backgroundColor,
                                        titleColor = button.titleColor,
                                        title = button.title

                                    )
                                },
                                options = ArrayList(moduleContent.options.mapNotNull { option ->
                                    queryStatus.productDetails.firstOrNull { option.id == it.productId }?.let { product ->
                                        ProductOptionConfig(
                                            productDetails = product,
                                            id = option.id,
                                            title = option.title,
                                            price = StringBuilder("/")
                                                .append(
                                                    product.subscriptionOfferDetails
                                                        ?.firstOrNull()
                                                        ?.pricingPhases
                                                        ?.pricingPhaseList
                                                        ?.lastOrNull()
                                                        ?.formattedPrice
                                                        .orEmpty()
                                                )
                                                .toString(),
                                            badge = option.badge,
                                            description = option.description,
                                            buttonTextWhenSelected = option.buttonText,
                                            trackingName = option.trackingName ?: product.productId,
                                            selected = option.id == moduleContent.selected
                                        )
                                    }
                                }),
                                primaryTextColor = primaryTextColor,
                                secondaryTextColor = primaryTextColor
                            )
                        )
                    is BringPremiumActivatorConfig.ProductSingle ->
                        queryStatus.productDetails.firstOrNull { moduleContent.id == it.productId }?.let { product ->
                            val price = product.subscriptionOfferDetails
                                ?.firstOrNull()
                                ?.pricingPhases
                                ?.pricingPhaseList
                                ?.lastOrNull()
                                ?.formattedPrice
                                .orEmpty()

                            // The single-product cell uses the price without the slash and
                            // substitutes it for every "{price}" in the title and description. For
                            // example, "Only {price}" with "CHF 4.00" becomes "Only CHF 4.00". If
                            // no price is found, the placeholder is replaced by an empty string.
                            // The option is always selected and carries no badge or selected-state
                            // button text.
                            listOf(
                                ProductSingleCell(
                                    button = moduleContent.button.let { button ->
                                        ButtonConfig(
                                            backgroundColor = button.backgroundColor,
                                            titleColor = button.titleColor,
                                            title = button.title

                                        )
                                    },
                                    primaryTextColor = primaryTextColor,
                                    productOption = ProductOptionConfig(
                                        productDetails = product,
                                        id = moduleContent.id,
                                        title = moduleContent.title?.replace("{price}", price),
                                        description = moduleContent.description?.replace("{price}", price),
                                        price = price,
                                        badge = null,
                                        buttonTextWhenSelected = null,
                                        selected = true,
                                        trackingName = moduleContent.trackingName ?: product.productId
                                    )
                                )
                            )
                        } ?: emptyList()
                    else -> null
                }
            }
            else -> null
        }
    }

}
