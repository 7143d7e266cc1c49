/*
 * Groups discount providers into favourite and available lists, with optional tracking settings,
 * and looks providers up by id across both lists.
 */
package ch.evtevex.bring.discounts.model

import ch.evtevex.common.tracking.response.TrackingConfigurationResponse

data class BringDiscountProviderConfiguration(
    val favouriteProviders: List<BringDiscountProvider>,
    val availableProviders: List<BringDiscountProvider>,
    val tracking: TrackingConfigurationResponse?
) {
    constructor() : this(emptyList(), emptyList(), null)

    /**
     * Computed once at construction from the two lists, not on each read.
     */
    val hasNoProviders: Boolean = favouriteProviders.isEmpty() && availableProviders.isEmpty()

    /**
     * Searches favourites first, so if an id appears in both lists the favourite entry wins;
     * returns null when no provider matches.
     */
    fun getProvider(providerId: String): BringDiscountProvider? = (favouriteProviders + availableProviders).find { provider ->
        provider.providerId == providerId
    }
}
