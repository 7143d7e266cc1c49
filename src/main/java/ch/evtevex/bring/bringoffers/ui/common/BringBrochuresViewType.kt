package ch.evtevex.bring.bringoffers.ui.common

/**
 * View types of the brochure lists (offers front list, main view, browse view). Cells report the
 * ordinal as their viewType, so entry order matters.
 */
enum class BringBrochuresViewType {
    BROCHURE_LIST,
    BROCHURE_MAIN,
    BROCHURE_BROWSE,
    MORE_BROCHURES,
    EMPTY
}
