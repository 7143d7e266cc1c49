/*
 * Describes one discount row in a recycler list: the discount, its matched list item, tracking
 * data, display index and current status. It also decides how two rows are compared, and which
 * changed fields are reported in a payload bundle.
 */
package ch.evtevex.bring.discounts.ui.mapper

import android.os.Bundle
import androidx.core.os.bundleOf
import ch.evtevex.bring.base.recyclerview.BringRecyclerViewCell
import ch.evtevex.bring.core.listcontent.model.BringItem
import ch.evtevex.bring.discounts.model.BringDiscount
import ch.evtevex.bring.discounts.ui.DiscountStatus
import ch.evtevex.bring.tracking.bringtracking.model.BringConfigurableTracking

data class DiscountCell constructor(val discount: BringDiscount,
                                    val magicIndex: Int,
                                    val validFrom: String?,
                                    val bringItem: BringItem?,
                                    val trackings: Map<String, List<BringConfigurableTracking>?>,
                                    val currentDiscountStatus: DiscountStatus,
                                    val type: BringDiscountsViewType) : BringRecyclerViewCell {

    /**
     * The view type is the enum position, so reordering BringDiscountsViewType changes the integer
     * each row reports.
     */
    override val viewType: Int = type.ordinal

    override fun areItemsTheSame(other: BringRecyclerViewCell): Boolean {
        return other is DiscountCell && other.discount.uuid == discount.uuid
    }

    override fun contentsTheSame(other: BringRecyclerViewCell): Boolean {
        // Only the status (compared by reference) and magicIndex count as content, so a change in
        // bringItem, validFrom or trackings alone leaves the row equal.
        return other is DiscountCell &&
                currentDiscountStatus === other.currentDiscountStatus &&
                magicIndex == other.magicIndex
    }

    override fun getChangePayload(other: BringRecyclerViewCell): Bundle {
        // Each flag is set only when its field differs, e.g. magicIndex 2 versus 3 gives just
        // "index"; a non-DiscountCell gives an empty bundle.
        return if (other is DiscountCell) {
            bundleOf().apply {
                if (magicIndex != other.magicIndex) {
                    putBoolean("index", true)
                }
                if (currentDiscountStatus !== other.currentDiscountStatus) {
                    putBoolean("selected", true)
                }
            }
        } else Bundle.EMPTY
    }
}
