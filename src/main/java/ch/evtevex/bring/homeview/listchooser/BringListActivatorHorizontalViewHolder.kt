/*
 * Shows a nested horizontal RecyclerView of list activators inside one row of the list chooser.
 * The holder creates a single BringListActivatorAdapter at construction, passing it the click
 * relay and the sponsored-list tracking manager. It attaches that adapter once and, on each
 * render, hands the cell's items to it.
 */
package ch.evtevex.bring.homeview.listchooser

import android.os.Bundle
import ch.evtevex.bring.base.recyclerview.BringBaseViewHolder
import ch.evtevex.bring.base.recyclerview.cells.BringBasicHorizontalListCell
import ch.evtevex.bring.homeview.databinding.ViewListchooserListActivatorsHorizontalBinding
import ch.evtevex.bring.listthemes.BringSponsoredListsTrackingManager
import ch.evtevex.bring.listthemes.common.BringListTheme
import com.jakewharton.rxrelay3.PublishRelay

class BringListActivatorHorizontalViewHolder(
    val binding: ViewListchooserListActivatorsHorizontalBinding,
    activatorClickedIntent: PublishRelay<BringListTheme>,
    sponsoredListsManager: BringSponsoredListsTrackingManager
) : BringBaseViewHolder<BringBasicHorizontalListCell>(binding) {

    val adapter = BringListActivatorAdapter(activatorClickedIntent, sponsoredListsManager)

    init {
        // The adapter is attached only here, so every later render reuses this same adapter
        // instance.
        binding.rvListActivators.adapter = adapter
    }

    override fun render(cellItem: BringBasicHorizontalListCell, payloads: Bundle) {
        adapter.render(cellItem.items) {
            binding.rvListActivators.invalidateItemDecorations()
        }
    }
}
