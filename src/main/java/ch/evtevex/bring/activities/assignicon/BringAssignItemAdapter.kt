/*
 * Builds the rows of the icon picker from cell view types and turns taps into relay events. View
 * types 0 and 4 inflate item rows, 1 an empty section, 2 a section header and 3 a section footer;
 * any other type throws. Header and footer taps go to onSectionClicked and item taps to
 * onItemClicked. The screen therefore subscribes to these two relays instead of to individual
 * views.
 */
package ch.evtevex.bring.activities.assignicon

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.annotation.LayoutRes

import ch.evtevex.bring.R
import ch.evtevex.bring.base.views.recyclerview.BringBaseSectionViewHolder
import ch.evtevex.bring.base.views.recyclerview.BringSectionViewFooterHolder
import ch.evtevex.bring.base.views.recyclerview.EmptySectionViewHolder
import ch.evtevex.bring.core.icons.BringIconLoader
import ch.evtevex.bring.ui.recyclerview.BringBaseRecyclerViewAdapter
import ch.evtevex.bring.ui.recyclerview.viewholders.BringBaseViewHolder
import ch.evtevex.bring.ui.widgets.BringTextView

import com.jakewharton.rxbinding3.view.RxView
import com.jakewharton.rxrelay2.PublishRelay

class BringAssignItemAdapter(private val bringIconLoader: BringIconLoader) : BringBaseRecyclerViewAdapter() {

    /**
     * A relay never emits an error or completes, so one failing click never ends the stream for
     * later taps.
     */
    val onSectionClicked: PublishRelay<BringAssignItemViewSection> = PublishRelay.create()
    val onItemClicked: PublishRelay<BringAssignItemViewItem> = PublishRelay.create()

    private fun inflate(parent: ViewGroup, @LayoutRes resId: Int): View {
        return LayoutInflater.from(parent.context).inflate(resId, parent, false)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): androidx.recyclerview.widget.RecyclerView.ViewHolder {
        when (viewType) {
            0, 4 -> return AssignBringItemViewHolder(inflate(parent, R.layout.view_assign_bring_item), onItemClicked, bringIconLoader)
            1 -> return EmptySectionViewHolder(inflate(parent, R.layout.view_bring_empty_section))
            2 -> return BringBaseSectionViewHolder(inflate(parent, R.layout.view_bring_section), onSectionClicked)
            3 -> return BringSectionViewFooterHolder(inflate(parent, R.layout.view_bring_section_footer), onSectionClicked)
            else -> throw IllegalStateException("Uhh oh... I don't know what to do with viewType $viewType")
        }
    }

    /**
     * Row for a single item: renders name, icon and selection, and forwards its bound item when
     * tapped.
     */
    class AssignBringItemViewHolder(v: View, consumer: io.reactivex.functions.Consumer<BringAssignItemViewItem>, private val bringIconLoader: BringIconLoader) : BringBaseViewHolder<BringAssignIconItemCell>(v) {

        private var bringAssignItemViewItem: BringAssignItemViewItem? = null

        init {

            // Clicks before the first render are dropped by the filter, since no item is bound
            // yet; the map then only unwraps the bound item.
            addDisposable(RxView.clicks(v).filter({ bringAssignItemViewItem != null }).map({ if (bringAssignItemViewItem == null) throw NullPointerException() else bringAssignItemViewItem!! }).subscribe(consumer))
        }

        /**
         * Selected rows use the bring_black_light_light background and show the check image; other
         * rows use bring_black_light and hide the check with GONE.
         */
        private fun setSelected(selected: Boolean) {
            if (selected) {
                itemView.setBackgroundColor(getColor(ch.evtevex.bring.R.color.bring_black_light_light))
            } else {
                itemView.setBackgroundColor(getColor(ch.evtevex.bring.R.color.bring_black_light))
            }

            (containerView.findViewById(R.id.assignIconSelected) as ImageView).visibility = if (selected) View.VISIBLE else View.GONE
        }

        override fun render(cellItem: BringAssignIconItemCell, payloads: List<Any>) {

            // Stored first so a tap after this render sends the current item rather than the one
            // previously bound to this recycled holder.
            this.bringAssignItemViewItem = cellItem.cellItem

            (containerView.findViewById(R.id.tvBringItemName) as BringTextView).text = cellItem.cellItem.name

            setSelected(cellItem.cellItem.isSelected)

            // The icon is loaded by the item key alone, so the row shows the catalog icon rather
            // than any user-assigned one.
            bringIconLoader.loadIconIgnoreItemDetailsInto(cellItem.cellItem.key, containerView.findViewById(R.id.ivBringItemIcon) as ImageView)
        }
    }
}
