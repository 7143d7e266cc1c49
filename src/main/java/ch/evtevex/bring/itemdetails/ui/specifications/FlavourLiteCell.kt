package ch.evtevex.bring.itemdetails.ui.specifications

/**
 * A product flavour shown as a plain chip (used when not every flavour has a packshot).
 */
data class FlavourLiteCell(
    val flavour: String,
    val bringItemId: String,
    val isSelected: Boolean,
) : SpecificationRecyclerViewCell {
    override val viewType: Int
        get() = SpecificationViewType.FLAVOUR_LITE.ordinal

    override val specification: String
        get() = flavour

    override val trackingBringItemId: String
        get() = bringItemId

    override val selected: Boolean
        get() = isSelected

    override val isSponsored: Boolean
        get() = true
}
