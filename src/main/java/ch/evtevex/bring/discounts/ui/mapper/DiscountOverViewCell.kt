/*
 * Groups a titled section of cells with its category cells and a map from discount index to
 * category index, and defines how two sections are compared.
 */
package ch.evtevex.bring.discounts.ui.mapper

import android.os.Bundle
import androidx.core.os.bundleOf
import ch.evtevex.bring.base.recyclerview.BringRecyclerViewCell

data class DiscountOverViewCell constructor(val title: String,
                                            val cells: List<BringRecyclerViewCell>,
                                            val categoryCells: List<DiscountCategoryCell>,
                                            val discountToCategoryMap: Map<Int, Int>) : BringRecyclerViewCell {

    override val viewType: Int = 1

    override fun areItemsTheSame(other: BringRecyclerViewCell): Boolean {
        return other is DiscountOverViewCell && other.title == title
    }

    override fun contentsTheSame(other: BringRecyclerViewCell): Boolean {
        // Sections match by title and count as changed only when their cell lists differ by
        // equality; categoryCells and discountToCategoryMap are not compared, and the payload is
        // always the same one-entry bundle.
        return other is DiscountOverViewCell && other.cells == cells
    }

    override fun getChangePayload(other: BringRecyclerViewCell): Bundle = bundleOf("DONOTHING" to "Update")
}
