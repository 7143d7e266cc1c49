/*
 * Renders a legacy cell from its itemState and maps taps and long presses to ItemClickedEvent and
 * ItemLongClickedEvent. Both events go to one BringItemEvent relay and carry the itemView with the
 * itemState of the cell last saved by render. Until render has run, both streams drop every event.
 */
package ch.evtevex.bring.homeview.common.viewholders

import android.os.Bundle

import ch.evtevex.bring.core.icons.BringIconLoader
import ch.evtevex.bring.homeview.common.BringViewItemCellLegacy
import ch.evtevex.bring.homeview.common.databinding.ViewBringItemTileBinding
import ch.evtevex.bring.lib.preferences.BringUserSettings

import com.jakewharton.rxrelay3.PublishRelay

import timber.log.Timber

class BringLegacyItemViewHolder(binding: ViewBringItemTileBinding, itemEvents: PublishRelay<BringItemEvent>, bringIconLoader: BringIconLoader, userSettings: BringUserSettings)
    : BringBaseItemViewHolder<BringViewItemCellLegacy>(binding, bringIconLoader, userSettings) {
    var cell: BringViewItemCellLegacy? = null

    override fun render(cellItem: BringViewItemCellLegacy, payloads: Bundle) {
        // Saved so both click streams emit the state of the cell bound now.
        cell = cellItem
        val itemState = cellItem.itemState
        // The selection flag goes in the same argument slot that the newer holder fills with
        // isInPurchase.
        super.render(itemState.itemId, itemState.name, itemState.specification, itemState.isSelected, itemState.itemEmbellishments, itemState.cellEmbellishments, cellItem.gridIndex, false, payloads)
    }

    init {
        clicks
                .filter { cell != null }
                .map {
                    val cell = cell!!
                    // itemState is read when the tap happens, so it reflects the most recent
                    // render.
                    ItemClickedEvent(itemView, cell.itemState)
                }
                .doOnError { throwable -> Timber.e(throwable, "exception during click item") }
                .subscribe(itemEvents)
                .also { addDisposable(it) }

        longClicks
                .filter { cell != null }
                .map {
                    val cell = cell!!
                    ItemLongClickedEvent(itemView, cell.itemState)
                }
                .doOnError { throwable -> Timber.e(throwable, "exception during click item") }
                .subscribe(itemEvents)
                .also { addDisposable(it) }
    }

}
