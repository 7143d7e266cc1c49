package ch.evtevex.bring.discounts.ui.providerlanding

/**
 * View types of the provider landing and its nested lists; the cells report the ordinal.
 */
enum class BringDiscountProviderLandingViewType {
    LOADING,
    STORE_FINDER_ACTIVATOR,
    DISCOUNT_MAPPING_TITLE,
    DISCOUNT_MAPPING,
    DISCOUNT_LIST_TITLE,
    DISCOUNT_LIST,
    DISCOUNT_LIST_ITEM,
    DISCOUNT_PANTRY_LIST,
    DISCOUNT_PANTRY_ITEM,
    DISCOUNT_PANTRY_MORE,
    DISCOUNT_CATEGORY_TITLE,
    DISCOUNT_CATEGORY,
    EMPTY,
    ERROR,
    SCROLL_TO_SECTION,
    BACK_TO_TOP,
}
