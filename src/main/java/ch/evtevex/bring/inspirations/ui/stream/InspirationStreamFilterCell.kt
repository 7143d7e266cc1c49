/*
 * Wraps one filter view model as a recycler cell. The filter id decides whether two cells are the
 * same item. Content counts as equal only when both cells hold the very same view model instance,
 * so any copied view model reads as changed.
 */
package ch.evtevex.bring.inspirations.ui.stream

import android.os.Bundle

import ch.evtevex.bring.ui.recyclerview.cells.BringRecyclerViewCell

internal class InspirationStreamFilterCell(val filterViewModel: InspirationStreamFilterViewModel) : BringRecyclerViewCell {
    override fun areItemsTheSame(other: BringRecyclerViewCell) = other.let {
        it is InspirationStreamFilterCell && it.filterViewModel.id == filterViewModel.id
    }

    override fun contentsTheSame(other: BringRecyclerViewCell) = other.let {
        it is InspirationStreamFilterCell && it.filterViewModel === filterViewModel
    }

    override fun getChangePayload(other: BringRecyclerViewCell): Any {
        val bundle = Bundle()

        // The ISACTIVE key is added only when the active flag flipped; for any other change the
        // payload is an empty Bundle.
        if (other is InspirationStreamFilterCell && other.filterViewModel.isActive != filterViewModel.isActive) {
            bundle.putInt("ISACTIVE", 1)
        }

        return bundle
    }

    override val viewType: Int = 1
}
