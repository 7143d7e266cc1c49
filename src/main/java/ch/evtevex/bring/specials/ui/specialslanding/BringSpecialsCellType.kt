package ch.evtevex.bring.specials.ui.specialslanding

/**
 * View types of the specials landing; cells report the ordinal, and the adapter, the span lookup
 * and the item decoration depend on this order.
 */
enum class BringSpecialsCellType {
    LIST_SELECTOR_CELL,
    TITLE_CELL,
    SPOTLIGHT_TITLE_CELL,
    BOTTOM_SPACE_CELL,
    ITEM_TILE_CELL,
    SPOTLIGHT_ITEM_TILE_CELL,
    ITEM_LIST_CELL,
    SPOTLIGHT_ITEM_LIST_CELL,
    HERO_BANNER_CELL,
    INSPIRATION_POST_CELL,
    PROMOTED_TEMPLATE_LIST_CELL,
    PROMOTED_TEMPLATE_FULL_CELL,
    SECTION_LEAD_CELL,
    SPONSORED_CELL,
}
