package ch.evtevex.bring.itemdetails.ui.attributes

/** View types of the item attribute chips, by ordinal (see BringItemAttributesAdapter). */
enum class ItemAttributeViewType {
    PURCHASE_CONDITION_OPTION,
}
