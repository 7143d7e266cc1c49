package ch.evtevex.bring.styleguide.composables

/** How [BringItem] lays an item out: as a one-line row or as a tile. */
enum class BringItemSizing {
    List,
    Tile,
}
