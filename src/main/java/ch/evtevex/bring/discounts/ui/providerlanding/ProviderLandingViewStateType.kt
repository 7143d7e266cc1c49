package ch.evtevex.bring.discounts.ui.providerlanding

/**
 * What the landing shows besides its cells: a progress dialog while loading, the success dialog
 * after the provider was added to the favourites, or just the discounts.
 */
enum class ProviderLandingViewStateType {
    LOADING,
    DISCOUNT_CONTENT,
    PROVIDER_FAVOURED,
}
