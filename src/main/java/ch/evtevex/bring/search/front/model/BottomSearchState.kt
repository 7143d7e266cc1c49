/*
 * Lists the phases of the bottom search sheet that the reducers switch between.
 */
package ch.evtevex.bring.search.front.model

enum class BottomSearchState {
    COLLAPSED,
    SEARCHING,
    EMPTY,
    ITEM_SELECTED,
    ITEM_DESELECTED
}
