/*
 * Names the screen positions coach marks can point at.
 */
package ch.evtevex.bring.base.coach

enum class BringCoachMarkAnchor {
    FREE,
    TOOLBAR_START,
    TOOLBAR_END,
    SEARCH_START,
    FIRST_BRING_ITEM
}
