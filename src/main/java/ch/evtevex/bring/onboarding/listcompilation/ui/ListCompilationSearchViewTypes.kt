/*
 * Names each kind of row the search list can show.
 */
package ch.evtevex.bring.onboarding.listcompilation.ui

internal enum class ListCompilationSearchViewTypes {
    VIEW_TYPE_SEARCH_HEADER,
    VIEW_TYPE_SUCCESS_HEADER,
    VIEW_TYPE_SEARCH_QUERY,
    VIEW_TYPE_CATALOG_ITEM,
    VIEW_TYPE_SEARCH_ITEM
}
