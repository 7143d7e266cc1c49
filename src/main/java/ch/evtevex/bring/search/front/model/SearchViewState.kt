package ch.evtevex.bring.search.front.model

/**
 * What the search sheet shows. The order matters: BringItemSearchReducer maps ordinal 0 (the
 * collapsed, empty sheet) to the search front's empty-state modules and ordinal 2 (an item was just
 * added) to its item-context modules.
 */
enum class SearchViewState {
    EMPTY_SHEET,
    SEARCH_RESULT,
    ITEM_ADDED,
    EMPTY_SEARCH_RESULT,
}
