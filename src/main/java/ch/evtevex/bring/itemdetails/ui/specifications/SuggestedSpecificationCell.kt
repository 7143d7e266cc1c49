package ch.evtevex.bring.itemdetails.ui.specifications

/**
 * A suggested specification of the item [bringItemId]; [isFlavour] marks one that is a product flavour
 * (reported as sponsored).
 */
data class SuggestedSpecificationCell(
    override val specification: String,
    val bringItemId: String,
    val isSelected: Boolean,
    val isFlavour: Boolean
) : SpecificationRecyclerViewCell {
    override val viewType: Int
        get() = SpecificationViewType.SUGGESTED.ordinal

    override val trackingBringItemId: String
        get() = bringItemId

    override val selected: Boolean
        get() = isSelected

    override val isSponsored: Boolean
        get() = isFlavour
}
