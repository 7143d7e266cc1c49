/*
 * Shows one search result through the shared item cell rendering and turns taps and long taps on
 * it into SearchItemEvent.SearchClick events on the given relay. render stores the cell it draws.
 * Both click streams read that stored cell at the moment of the tap, so a recycled holder reports
 * the cell it shows now. Taps before the first render are ignored.
 */
package ch.evtevex.bring.search.front.ui

import android.os.Bundle
import androidx.viewbinding.ViewBinding
import ch.evtevex.bring.base.recyclerview.BringRecyclerViewCell
import ch.evtevex.bring.core.icons.BringIconLoader
import ch.evtevex.bring.homeview.common.viewholders.BringBaseItemViewHolder
import ch.evtevex.bring.lib.preferences.BringUserSettings
import com.jakewharton.rxrelay3.PublishRelay
import timber.log.Timber

class BringSearchItemViewHolder(
    viewBinding: ViewBinding,
    itemEvents: PublishRelay<SearchItemEvent>,
    bringIconLoader: BringIconLoader,
    userSettings: BringUserSettings
) :
    BringBaseItemViewHolder<SearchItemCell>(viewBinding, bringIconLoader, userSettings) {

    /**
     * Last rendered cell; null until render is first called.
     */
    var cell: SearchItemCell? = null
    
    init {
        // Each tap copies the five cell fields into a ShortPress and pushes it into itemEvents;
        // errors are logged on the way, and the subscription goes to addDisposable.
        addDisposable(this.clicks
                .filter { cell != null }
                .map {
                    SearchItemEvent.SearchClick.ShortPress(
                        cell!!.item,
                        cell!!.specification,
                        cell!!.willCreateNewUserItem,
                        cell!!.searchString,
                        cell!!.searchResultOrigin
                    )
                }
                .doOnError { Timber.e(it, "exception during click item") }
                .subscribe(itemEvents))
        // Same mapping as for taps, but long taps produce a LongPress.
        addDisposable(this.longClicks
                .filter { cell != null }
                .map {
                    SearchItemEvent.SearchClick.LongPress(
                        cell!!.item,
                        cell!!.specification,
                        cell!!.willCreateNewUserItem,
                        cell!!.searchString,
                        cell!!.searchResultOrigin
                    )
                }
                .doOnError { Timber.e(it, "exception during click item") }
                .subscribe(itemEvents))

    }

    override fun render(cellItem: SearchItemCell, payloads: Bundle) {
        val searchItemCell = cellItem
        // Stored before drawing, so a tap handled afterwards already refers to this cell.
        cell = searchItemCell
        super.render(
            searchItemCell.item.itemId,
            searchItemCell.itemName,
            searchItemCell.specification,
            searchItemCell.isSelected,
            searchItemCell.itemEmbellishments,
            searchItemCell.cellEmbellishments,
            searchItemCell.gridIndex,
            false,
            payloads
        )
    }
}
