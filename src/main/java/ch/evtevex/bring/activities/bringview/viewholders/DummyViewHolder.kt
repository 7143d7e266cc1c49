/*
 * View holder whose render does nothing, so the view keeps whatever its inflated layout shows and
 * no cell data is bound.
 */
package ch.evtevex.bring.activities.bringview.viewholders

import android.view.View

import ch.evtevex.bring.ui.recyclerview.cells.BringRecyclerViewCell
import ch.evtevex.bring.ui.recyclerview.viewholders.BringBaseViewHolder

class DummyViewHolder(v: View) : BringBaseViewHolder<BringRecyclerViewCell>(v) {
    override fun render(cellItem: BringRecyclerViewCell, payloads: List<Any>) {
        // do nothing (the view should stay empty)
    }
}
