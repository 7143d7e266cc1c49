/*
 * Declares one bind-time hook that lets impression trackers register each bound RecyclerView row.
 */
package ch.evtevex.bring.bringoffers.ui.tracking

import androidx.recyclerview.widget.RecyclerView
import ch.evtevex.bring.base.recyclerview.BringRecyclerViewCell

interface BringImpressionTrackingContract {
    fun onBindView(viewHolder: RecyclerView.ViewHolder, cell: BringRecyclerViewCell)
}
