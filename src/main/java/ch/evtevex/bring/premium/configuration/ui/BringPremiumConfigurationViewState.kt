/*
 * Holds the on/off states of sponsored content, offer and badge switches, plus premium status and
 * expiry text, as one immutable value for display.
 */
package ch.evtevex.bring.premium.configuration.ui

data class BringPremiumConfigurationViewState(
    val sponsoredProductsEnabled: Boolean,
    val sponsoredTemplatesEnabled: Boolean,
    val sponsoredPostsEnabled: Boolean,
    val sponsoredCategoriesEnabled: Boolean,
    val offersOnMainEnabled: Boolean,
    val inspirationsBadgeEnabled: Boolean,
    val offersBadgeEnabled: Boolean,
    val premiumWillExpireSoon: Boolean,
    val premiumExpiryDate: String,
    val isPremium: Boolean
)
