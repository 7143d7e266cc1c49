/*
 * A diffable grid cell for one product-attribute filter. Its identity is the attribute key.
 * Content comparison checks the hits, the applied flag and the grid position, so a shifted cell
 * counts as changed. The name and icon resource ids are not compared.
 */
package ch.evtevex.bring.connect.ui.filter

import ch.evtevex.bring.ui.recyclerview.cells.BringRecyclerViewCell

data class FilterCharacteristicCell(
    val attribute: String,
    val filterNameResId: Int,
    val iconResId: Int,
    val numberOfHits: Int,
    val filterApplied: Boolean,
    val position: Int
) : BringRecyclerViewCell {

    override val viewType = 33

    override fun areItemsTheSame(other: BringRecyclerViewCell): Boolean {
        return other is FilterCharacteristicCell && attribute == other.attribute
    }

    override fun contentsTheSame(other: BringRecyclerViewCell): Boolean {
        return other is FilterCharacteristicCell && filterApplied == other.filterApplied && numberOfHits == other.numberOfHits &&
                position == other.position
    }
}
