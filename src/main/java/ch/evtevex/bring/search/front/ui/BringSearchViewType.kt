package ch.evtevex.bring.search.front.ui

/**
 * Ordinals serve as recycler view types, so reordering the entries changes those ids.
 */
enum class BringSearchViewType {
    SEARCH_ITEM_TILE, SEARCH_ITEM_LIST, RECOMMENDATIONS, PANTRY_ITEMS, SPECIFICATIONS, FLAVOURS, TITLE, PADDING, OPEN_DETAILS, TITLE_WITH_NAVIGATION
}
