package ch.evtevex.bring.search.front.ui

/**
 * View types of the search sheet, by ordinal as BringSearchAdapter.onCreateViewHolder creates them.
 * The chip types (3, 5) and the single discount (15) are rendered by nested adapters.
 */
enum class BringSearchViewType {
    SEARCH_ITEM_LIST,
    SEARCH_ITEM_TILE,
    PRODUCT_SUGGESTIONS,
    PRODUCT_SUGGESTION_CHIP,
    PANTRY_SUGGESTIONS,
    PANTRY_SUGGESTION_CHIP,
    SPECIFICATIONS,
    ITEM_ATTRIBUTES,
    FLAVOURS,
    TITLE,
    BOTTOM_PADDING,
    SPACER,
    OPEN_DETAILS,
    TITLE_WITH_NAVIGATION,
    MATCHING_DISCOUNTS,
    MATCHING_DISCOUNT,
    RECOMMENDED_SECTION,
}
