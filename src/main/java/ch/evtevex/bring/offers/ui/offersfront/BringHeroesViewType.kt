/*
 * Names three view kinds for hero content, visible only within this module.
 */
package ch.evtevex.bring.offers.ui.offersfront

internal enum class BringHeroesViewType {
    GENERIC,
    BROCHURE,
    BROCHURE_LIST
}
