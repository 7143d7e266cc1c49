/*
 * Turns a list of bottom menu cells into rows: action items inflate an icon-and-label row, and
 * dividers inflate a plain divider row. Every action row holder pushes its own view clicks into
 * the adapter's single menuItemIntent subject, so a tap emits whichever action item was last
 * rendered into that row. A row that has not been rendered yet has no item, so its clicks are
 * dropped.
 */
package ch.evtevex.bring.activities.bringview

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import ch.evtevex.bring.R
import ch.evtevex.bring.base.views.BringLottieAnimationView
import ch.evtevex.bring.ui.recyclerview.BringBaseRecyclerViewAdapter
import ch.evtevex.bring.ui.recyclerview.cells.BringRecyclerViewCell
import ch.evtevex.bring.ui.recyclerview.viewholders.BringSimpleStateViewHolder
import ch.evtevex.bring.ui.widgets.BringTextView500

import com.jakewharton.rxbinding3.view.clicks

import io.reactivex.subjects.PublishSubject

import kotlinx.android.extensions.LayoutContainer

class BringViewBottomMenuAdapter(private val context: Context) : BringBaseRecyclerViewAdapter() {

    /**
     * Shared by every action row holder created below. Each tap on a rendered row emits that row's
     * current item here, and the sheet listens to this subject.
     */
    val menuItemIntent: PublishSubject<BringViewMenuItem.ActionMenuItem> = PublishSubject.create()

    // view type 1 is a menu item, view type 2 is a divider
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        when (viewType) {
            1 -> {
                val itemView = LayoutInflater.from(context)
                    .inflate(R.layout.view_bring_bottom_menu_item, parent, false)
                BottomMenuItemViewHolder(itemView, menuItemIntent)
            }
            // Divider rows carry no per-item data, so a plain state holder is enough and nothing
            // is bound for them later.
            2 -> {
                val itemView = LayoutInflater.from(context)
                    .inflate(R.layout.view_bring_bottom_menu_divider_item, parent, false)
                BringSimpleStateViewHolder(itemView)
            }
            else -> error("unknown view type $viewType")
        }

    override fun onBindViewCell(holder: RecyclerView.ViewHolder, itemViewType: Int, cell: BringRecyclerViewCell) {
        when (itemViewType) {
            // Only type 1 is bound. The casts hold because BringViewBottomMenuItemCell reports
            // view type 1, so its rows always get a BottomMenuItemViewHolder.
            1 -> (holder as BottomMenuItemViewHolder)
                .render(cell as BringViewBottomMenuItemCell)
        }
    }

    class BottomMenuItemViewHolder(
        override val containerView: View,
        menuItemIntent: PublishSubject<BringViewMenuItem.ActionMenuItem>
    ) : RecyclerView.ViewHolder(containerView), LayoutContainer {

        /**
         * Null until the first render. A recycled holder overwrites it on rebind, so clicks always
         * emit the item the row currently shows.
         */
        private var currentCellItem: BringViewMenuItem.ActionMenuItem? = null

        /**
         * Subscribes once when the holder is created, not on each bind. The filter drops taps that
         * arrive before any render, which keeps the non-null assertion in map from throwing.
         */
        init {
            containerView.clicks()
                .filter { currentCellItem != null }
                .map { currentCellItem!! }
                .subscribe(menuItemIntent)
        }

        fun render(bringViewBottomMenuItemCell: BringViewBottomMenuItemCell) {
            val cellItem = bringViewBottomMenuItemCell.cellItem

            // Receives both the new item and the previously shown one, because currentCellItem is
            // only replaced at the end of render.
            applyMenuIconToViews(
                containerView
                    .findViewById<BringLottieAnimationView>(R.id.ivLottieMenuItemIcon),
                containerView
                    .findViewById<ImageView>(R.id.ivMenuItemIcon),
                cellItem,
                currentCellItem
            )

            val titleTextView = containerView
                .findViewById<BringTextView500>(R.id.tvMenuItemLabel)
            // title is passed to Context.getText, so it is a string resource id that is resolved
            // through the label's own context.
            titleTextView
                .text = titleTextView.context
                .getText(cellItem.title)

            // Updated last so the icon step above still sees the old item and later clicks emit
            // the new one.
            currentCellItem = cellItem
        }
    }
}
