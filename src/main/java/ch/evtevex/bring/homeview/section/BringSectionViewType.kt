/*
 * Enumerates the seven view types a home-view section row can take.
 */
package ch.evtevex.bring.homeview.section

enum class BringSectionViewType {
    BRING_ITEM_TILE,
    BRING_ITEM_LIST,
    SPOTLIGHT,
    TITLE,
    SECTION_LEAD,
    HEADER,
    PADDING
}
