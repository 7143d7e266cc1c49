/*
 * Binds search-result cells and emits click and long-click events on the shared relay. render
 * stores the cell that the init-time streams read. Click events also carry the search query and
 * whether a new user item would be created.
 */
package ch.evtevex.bring.homeview.common.viewholders

import android.view.View
import ch.evtevex.bring.core.icons.BringIconLoader
import ch.evtevex.bring.homeview.common.BringViewSearchItemCell
import com.jakewharton.rxbinding3.view.RxView
import com.jakewharton.rxrelay2.PublishRelay
import timber.log.Timber

class BringSearchItemViewHolder(
        itemView: View,
        parent: View,
        itemEvents: PublishRelay<BringItemEvent>,
        bringIconLoader: BringIconLoader
) : BringBaseItemViewHolder<BringViewSearchItemCell>(itemView, parent, bringIconLoader) {

    private var cell: BringViewSearchItemCell? = null

    init {
        getClicks()
                .filter { cell != null }
                .map { SearchItemClickedEvent(itemView, cell!!.itemState, cell!!.willCreateNewUserItem, cell!!.searchQuery) }
                .doOnError { throwable -> Timber.e(throwable, "excpetion during click item") }
                .subscribe(itemEvents)

        // Long-click events stop once the parent view detaches.
        getLongClicks()
                .takeUntil(RxView.detaches(parent))
                .onErrorResumeNext(RxView.clicks(itemView))
                .filter { cell != null }
                .map { SearchItemLongClickedEvent(itemView, cell!!.itemState, cell!!.willCreateNewUserItem) }
                .doOnError { throwable -> Timber.e(throwable, "excpetion during click item") }
                .subscribe(itemEvents)
    }

    override fun render(cellItem: BringViewSearchItemCell, payloads: List<Any>?) {
        cell = cellItem
        // Search results never render in edit mode, so false is passed for that flag.
        super.render(cellItem.itemState, cellItem.columnIndex, false, payloads)
    }
}
