package ch.evtevex.bring.bringoffers.ui.viewer.add2list

/**
 * What a banner of the brochure viewer tells: an item was added to or removed from the list, or
 * the hotspot mode changed to link-outs or to add-to-list.
 */
enum class ListActionType {
    ADD,
    REMOVE,
    LINKOUT,
    A2L_MODE,
}
