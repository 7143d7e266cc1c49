/*
 * Binds a BringViewItemCell and turns taps on the tile into item or navigation events. The cell
 * saved by render is state shared with both click streams and with isRecentlySelectable, so taps
 * before the first render carry no item. While the cell has a Selectable embellishment, a tap
 * toggles selection and sends Selected or Deselected, and a long press sends DragStart with the
 * adapter position. Otherwise a tap sends Clicked and a long press sends LongClicked to the
 * navigation relay.
 */
package ch.evtevex.bring.homeview.common.viewholders

import android.os.Bundle
import android.view.View

import androidx.viewbinding.ViewBinding

import ch.evtevex.bring.core.icons.BringIconLoader
import ch.evtevex.bring.homeview.common.mapper.BringItemCellEmbellishment
import ch.evtevex.bring.homeview.common.mapper.BringViewItemCell
import ch.evtevex.bring.homeview.home.event.ItemEvent
import ch.evtevex.bring.homeview.home.event.NavigationEvent
import ch.evtevex.bring.homeview.home.event.RecentlyEditDragEvent
import ch.evtevex.bring.lib.preferences.BringUserSettings

import com.jakewharton.rxrelay3.PublishRelay

import timber.log.Timber

class BringItemViewHolder(viewBinding: ViewBinding, itemEvents: PublishRelay<ItemEvent>, navigationEvents: PublishRelay<NavigationEvent>, val selectRecentlyItemToRemoveIntent: PublishRelay<RecentlyEditDragEvent>, bringIconLoader: BringIconLoader, userSettings: BringUserSettings)
    : BringBaseItemViewHolder<BringViewItemCell>(viewBinding, bringIconLoader, userSettings) {
    var cell: BringViewItemCell? = null
    /**
     * This is false when no cell is bound yet. It is true only if at least one cell embellishment
     * is Selectable, and it is re-read on every event, so it follows the latest render.
     */
    val isRecentlySelectable: Boolean
        get() = cell?.cellEmbellishments?.filterIsInstance<BringItemCellEmbellishment.Selectable>()?.isNotEmpty() == true

    override fun render(cellItem: BringViewItemCell, payloads: Bundle) {
        val cell = cellItem
        // The cell is stored before delegating, so the click streams and isRecentlySelectable see
        // the cell that is being shown.
        this.cell = cell
        super.render(cellItem.bringItem.itemId, cell.bringItem.name, cellItem.bringItem.specification, cell.isInPurchase, cell.itemEmbellishments, cell.cellEmbellishments, cell.gridIndex, false, payloads)
    }

    init {
        clicks
                // while the item is selectable, a click toggles its selection instead of opening it
                .doOnNext {
                    val item = cell?.bringItem
                    if (isRecentlySelectable && item != null) {
                        // The event is chosen from the state before the toggle. For example, if
                        // the icon is activated, Deselected is sent and the icon then becomes
                        // inactive.
                        if (ivSelectable.isActivated) {
                            itemEvents.accept(ItemEvent.Deselected(item))
                        } else {
                            itemEvents.accept(ItemEvent.Selected(item))
                        }
                        ivSelectable.isActivated = !ivSelectable.isActivated
                        itemDetailsButton?.visibility = View.GONE
                    } else {
                        itemDetailsButton?.visibility = View.VISIBLE
                    }
                }
                .filter { !isRecentlySelectable }
                .mapCellIfNotNull({ cell }) { ItemEvent.Clicked(bringItem, context) }
                .doOnError { throwable -> Timber.e(throwable, "exception during click item") }
                .subscribe(itemEvents)
                .also { addDisposable(it) }

        longClicks
                .doOnNext {
                    if (isRecentlySelectable) {
                        // DragStart is sent here, and the filter below then drops the event, so no
                        // LongClicked navigation follows.
                        itemEvents.accept(ItemEvent.DragStart(bindingAdapterPosition))
                    }
                }
                .filter { !isRecentlySelectable && cell != null }
                .map {
                    val cell = cell!!
                    NavigationEvent.LongClicked(cell.bringItem)
                }
                .doOnError { throwable -> Timber.e(throwable, "exception during click item") }
                .subscribe(navigationEvents)
                .also { addDisposable(it) }
    }

}
