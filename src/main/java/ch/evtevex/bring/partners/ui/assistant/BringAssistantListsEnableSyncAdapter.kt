/*
 * Shows one row per user list with a switch, plus section header rows, and reports switch taps to
 * subscribers of listClicked. Each list row's view holder subscribes to its switch's clicks in
 * init and stops when the parent RecyclerView leaves the window. Each tap pairs the cell most
 * recently passed to render with the switch's checked state at that moment. View type 0 builds a
 * switch row for BringListEnableSyncCell, and view type 10 builds a section header backed by
 * BringTextViewHolder.
 */
package ch.evtevex.bring.partners.ui.assistant

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView
import ch.evtevex.bring.R
import ch.evtevex.bring.base.recyclerview.BringBaseRecyclerViewAdapter
import ch.evtevex.bring.base.recyclerview.BringBaseViewHolder
import ch.evtevex.bring.base.recyclerview.viewholders.BringTextViewHolder
import ch.evtevex.bring.core.model.BringUserList
import com.jakewharton.rxbinding4.view.clicks
import com.jakewharton.rxbinding4.view.detaches
import com.jakewharton.rxrelay3.PublishRelay
import io.reactivex.rxjava3.core.Observable

class BringAssistantListsEnableSyncAdapter : BringBaseRecyclerViewAdapter() {

    /**
     * One relay is shared by every switch row created in onCreateViewHolder, so a single
     * subscriber receives taps from all rows as (list, checked) pairs.
     */
    val listClicked = PublishRelay.create<Pair<BringUserList, Boolean>>()

    class BringListSyncEnabledViewHolder(
        view: View,
        listClicked: PublishRelay<Pair<BringUserList, Boolean>>,
        parent: ViewGroup
    ) : BringBaseViewHolder<BringListEnableSyncCell>(view) {

        // Stays null until render first runs, and the filter in init drops taps made before then.
        var linkedListCell: BringListEnableSyncCell? = null

        private val switchWidget: SwitchCompat = itemView.findViewById(R.id.switchWidget)

        init {

            val switchTaps: Observable<Unit> = switchWidget.clicks()
            // Unsubscribe when our parent gets detached from the window
            val viewDetaches: Observable<Unit> = parent.detaches()
            // takeUntil ends the tap stream when the parent detaches, and the filter makes the
            // later !! safe. isChecked is read when the click arrives, so the pair carries the
            // switch's state at that moment.
            addDisposable(switchTaps.takeUntil(viewDetaches)
                    .filter { linkedListCell != null }
                    .map { Pair(linkedListCell!!.bringUserList, switchWidget.isChecked) }
                    .subscribe(listClicked))
        }

        override fun render(cellItem: BringListEnableSyncCell, payloads: Bundle) {
            // Setting isChecked from code fires no click event, so rebinding a recycled row does
            // not emit a pair on listClicked.
            switchWidget.isChecked = cellItem.isLinked
            switchWidget.text = cellItem.bringUserList.listName
            // Later taps on this recycled holder report this cell's list and not the one it showed
            // before.
            linkedListCell = cellItem
        }

    }

    /**
     * The view types match the cells' viewType values. Any other value throws
     * IllegalArgumentException.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            0 -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.view_bring_simple_list_item_with_switch, parent, false)
                BringListSyncEnabledViewHolder(view, listClicked, parent)
            }
            10 -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.view_bring_simple_list_section, parent, false)
                BringTextViewHolder(view, R.id.tvSimpleListItemSection)
            }
            else -> throw IllegalArgumentException("viewType $viewType now supported")
        }
    }
}
