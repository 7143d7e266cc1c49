/*
 * A cell holding nullable items, identified by its string and typed by a home view type's ordinal.
 */
package ch.evtevex.bring.base.recyclerview.cells

import android.os.Bundle

import androidx.core.os.bundleOf

import ch.evtevex.bring.base.recyclerview.BringRecyclerViewCell
import ch.evtevex.bring.homeview.home.cell.BringHomeViewType

class BringBasicLazyListCell<T>(
        private val identifier: String,
        val items: ArrayList<T?>,
        type: BringHomeViewType
) : BringRecyclerViewCell {
    override val viewType = type.ordinal
    override fun areItemsTheSame(other: BringRecyclerViewCell): Boolean {
        return other is BringBasicLazyListCell<*> && identifier.equals(other.identifier)
    }

    override fun contentsTheSame(other: BringRecyclerViewCell): Boolean {
        // Contents match when sizes agree and every item of the other list, nulls included, is
        // found here. Order is ignored.
        return other is BringBasicLazyListCell<*> && items.size == other.items.size && items.containsAll(other.items)
    }

    /**
     * Any change yields the same flag bundle rather than a detailed difference.
     */
    override fun getChangePayload(other: BringRecyclerViewCell): Bundle = bundleOf("changes" to true)
}
