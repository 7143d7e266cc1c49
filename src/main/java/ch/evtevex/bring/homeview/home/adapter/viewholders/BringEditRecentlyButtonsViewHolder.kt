/*
 * Shows the cancel and remove buttons of the recently-items edit mode and turns their taps into
 * ItemEvent values pushed into the relay the caller passes in. render keeps the current cell so
 * the remove-click stream can read its selection later. Both click streams are debounced by 150
 * ms.
 */
package ch.evtevex.bring.homeview.home.adapter.viewholders

import android.os.Bundle
import ch.evtevex.bring.base.recyclerview.BringBaseViewHolder
import ch.evtevex.bring.base.recyclerview.BringRecyclerViewCell
import ch.evtevex.bring.homeview.databinding.ViewHomeEditRecentlyBinding
import ch.evtevex.bring.homeview.home.cell.RecentlyButtonsCell
import ch.evtevex.bring.homeview.home.event.ItemEvent
import com.jakewharton.rxbinding4.view.clicks
import com.jakewharton.rxrelay3.PublishRelay
import java.util.concurrent.TimeUnit

class BringEditRecentlyButtonsViewHolder(val binding: ViewHomeEditRecentlyBinding,
                                         recentlyEditEvent: PublishRelay<ItemEvent>) :
    BringBaseViewHolder<BringRecyclerViewCell>(binding) {
    /**
     * Null until the first render; after that it holds the most recently rendered cell for the
     * remove-click stream.
     */
    var recentlyEditCell: RecentlyButtonsCell? = null

    override fun render(cellItem: BringRecyclerViewCell, payloads: Bundle) {
        val cellAtPosition = cellItem as RecentlyButtonsCell
        val position = bindingAdapterPosition
        // Remove can only be tapped while at least one item is selected; an empty
        // selectedItemUuids disables it.
        binding.btnRecentlyRemove.isEnabled = !cellAtPosition.selectedItemUuids.isEmpty()
        recentlyEditCell = cellAtPosition
    }

    init {
        // Debounce passes a tap on only after 150 ms with no further tap, so a burst of taps gives
        // a single, slightly delayed event.
        addDisposable(binding.btnRecentlyCancel.clicks()
            .map { ItemEvent.CancelRecentlyEditMode }
            .debounce(150L, TimeUnit.MILLISECONDS)
            .subscribe(recentlyEditEvent))
        addDisposable(binding.btnRecentlyRemove.clicks()
            .mapCellIfNotNull({ recentlyEditCell }, {
                // The selection and total are read from the cell rendered last at the moment of
                // the click, not when the stream was set up.
                ItemEvent.RemoveRecentlyItems(
                    selectedItemUuids, totalRecentlyItems
                )
            })
            .debounce(150L, TimeUnit.MILLISECONDS)
            .subscribe(recentlyEditEvent))
    }
}
