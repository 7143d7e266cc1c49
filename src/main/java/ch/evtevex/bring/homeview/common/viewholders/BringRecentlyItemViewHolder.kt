/*
 * Binds recently used item cells and turns their taps into events on the shared itemEvents relay.
 * render stores the current cell and edit-mode flag. The click streams set up once in init read
 * those fields when a tap happens. Taps before the first render are dropped by the null filter. In
 * edit mode it shows exactly one of the selected or deselected markers.
 */
package ch.evtevex.bring.homeview.common.viewholders

import android.view.View
import ch.evtevex.bring.core.icons.BringIconLoader
import ch.evtevex.bring.homeview.R
import ch.evtevex.bring.homeview.common.BringViewRecentlyItemCell
import com.jakewharton.rxrelay2.PublishRelay
import timber.log.Timber

/**
 * the viewholder for recently items
 */
class BringRecentlyItemViewHolder(
        itemView: View,
        parent: View,
        itemEvents: PublishRelay<BringItemEvent>,
        bringIconLoader: BringIconLoader
) : BringBaseItemViewHolder<BringViewRecentlyItemCell>(itemView, parent, bringIconLoader) {

    /**
     * Replaced on every render, so after recycling, clicks always describe the cell bound last.
     */
    var cell: BringViewRecentlyItemCell? = null
        private set

    private var recentlyInEditMode: Boolean = false
    private val ivRecentlySelected: View
    private val ivRecentlyDeselected: View

    /**
     * Subscriptions are made once per holder and outlive individual binds, which is why they read
     * the mutable cell field instead of capturing a cell.
     */
    init {

        ivRecentlySelected = itemView.findViewById(R.id.ivRecentlySelected)
        ivRecentlyDeselected = itemView.findViewById(R.id.ivRecentlyDeslected)

        //emits clicks onto the itemEvents relay
        getClicks()
                .filter { cell != null }
                .map {
                    // True only in edit mode for an item not yet marked for removal. A tap on an
                    // already selected item in edit mode gives false, meaning deselect, and
                    // outside edit mode it is always false.
                    val isSelection = recentlyInEditMode && !cell!!.isSelectedToRemove
                    RecentlyItemClickedEvent(itemView, cell!!.itemState, recentlyInEditMode, isSelection)
                }
                .doOnError { throwable -> Timber.e(throwable, "excpetion during click item") }
                .subscribe(itemEvents)

        //emits long clicks onto the itemEvents relay
        getLongClicks()
                .filter { cell != null }
                .map { RecentlyItemLongClickedEvent(itemView, cell!!.itemState, recentlyInEditMode, adapterPosition) }
                .doOnError { throwable -> Timber.e(throwable, "excpetion during click item") }
                .subscribe(itemEvents)
    }

    override fun render(cellItem: BringViewRecentlyItemCell, payloads: List<Any>?) {
        cell = cellItem
        val item = cellItem.itemState
        recentlyInEditMode = cellItem.isRecentlyInEditMode
        // Passes the edit-mode flag through to the base rendering together with the column.
        super.render(item, cell!!.columnIndex, recentlyInEditMode, payloads)
        // Both markers are hidden first so a recycled view never keeps the marker of its previous
        // cell. Outside edit mode both stay hidden.
        ivRecentlySelected.visibility = View.GONE
        ivRecentlyDeselected.visibility = View.GONE
        if (recentlyInEditMode) {
            if (cellItem.isSelectedToRemove) {
                ivRecentlySelected.visibility = View.VISIBLE
            } else {
                ivRecentlyDeselected.visibility = View.VISIBLE
            }
        }
    }
}
