package ch.evtevex.bring.itemdetails.ui.specifications

data class SuggestedSpecificationCell(
    override val specification: String,
    override val trackingBringItemId: String,
    override val selected: Boolean,
    override val isSponsored: Boolean
) : SpecificationRecyclerViewCell {
    override val viewType: Int
        get() = 0

    /**
     * The hash covers all four constructor properties, so it agrees with the data class equals.
     * Keep both in step when adding a field.
     */
    override fun hashCode(): Int {
        var result = specification.hashCode()
        result = result * 31 + selected.hashCode()
        result = result * 31 + trackingBringItemId.hashCode()
        return result * 31 + isSponsored.hashCode()
    }

    override fun toString(): String =
        "SuggestedSpecificationCell(specification=$specification, selected=$selected, trackingBringItemId=$trackingBringItemId, isSponsored=$isSponsored)"
}
