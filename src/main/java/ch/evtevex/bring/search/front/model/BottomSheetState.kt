package ch.evtevex.bring.search.front.model

/**
 * The search bottom sheet as the fragment reports it: OPEN when it is expanded and the search field
 * takes focus, CLOSED when it collapses while the field had focus.
 */
enum class BottomSheetState {
    OPEN,
    CLOSED,
}
