/*
 * Names the view types a brochure cell can report.
 */
package ch.evtevex.bring.offers.ui.offersfront

/**
 * BringBrochureCell reports the ordinal, so order matters.
 */
enum class BringBrochuresViewType {
    BROCHURE,
    BROCHURE_MAIN,
    BROCHURE_BROWSE,
    MORE_BROCHURES,
    EMPTY
}
