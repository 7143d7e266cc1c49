/*
 * Cell model holding the specification cells for one item under a view type given by the caller,
 * with identity from a fixed default id.
 */
package ch.evtevex.bring.itemdetails.ui.bottomsheet

import ch.evtevex.bring.itemdetails.ui.specifications.SpecificationRecyclerViewCell

import android.os.Bundle

import ch.evtevex.bring.base.recyclerview.BringRecyclerViewCell
import ch.evtevex.bring.core.listcontent.model.BringItem

data class SpecificationsGroupCell(
    val specifications: List<SpecificationRecyclerViewCell>,
    val bringItem: BringItem,
    val type: BringItemDetailsViewType,
    val id: String = "specs"
) : BringRecyclerViewCell {

    /**
     * The view type is the ordinal of the given enum entry.
     */
    override val viewType: Int = type.ordinal

    override fun areItemsTheSame(other: BringRecyclerViewCell): Boolean =
        other is SpecificationsGroupCell && other.id == id

    override fun contentsTheSame(other: BringRecyclerViewCell): Boolean =
        other is SpecificationsGroupCell &&
            other.bringItem.specification == bringItem.specification &&
            other.bringItem.uuid == bringItem.uuid &&
            other.specifications == specifications

    /**
     * Against another cell type the payload is Bundle.EMPTY. Otherwise a new Bundle gets
     * spec-changed set to true only when the child cell lists differ, and it stays empty if they
     * match.
     */
    override fun getChangePayload(other: BringRecyclerViewCell): Bundle = when {
        other !is SpecificationsGroupCell -> Bundle.EMPTY
        else -> Bundle().apply {
            if (specifications != other.specifications) {
                putBoolean("spec-changed", true)
            }
        }
    }
}
