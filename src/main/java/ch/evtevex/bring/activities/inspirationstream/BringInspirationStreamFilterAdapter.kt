/*
 * Shows the inspiration stream filter chips in a RecyclerView and publishes the filter the user
 * taps. The adapter inflates one holder type. It sends both full binds and payload binds into the
 * holder's render method. Each holder keeps the last model it rendered and feeds its clicks into
 * the shared filterViewModelSelection relay. Observers of the adapter therefore receive the model
 * behind whichever chip was tapped.
 */
package ch.evtevex.bring.activities.inspirationstream

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import ch.evtevex.bring.R
import ch.evtevex.bring.ui.recyclerview.BringBaseRecyclerViewAdapter
import ch.evtevex.bring.ui.recyclerview.BringRecyclerViewCell
import ch.evtevex.bring.utils.extensions.dip2pxF
import ch.evtevex.bring.utils.extensions.isNotNullOrBlank

import com.jakewharton.rxbinding2.view.RxView
import com.jakewharton.rxrelay2.PublishRelay
import com.squareup.picasso.Picasso

import kotlinx.android.extensions.LayoutContainer

import org.jetbrains.anko.backgroundColor
import org.jetbrains.anko.textColor

class BringInspirationStreamFilterAdapter constructor(
        private val context: Context,
        private val picasso: Picasso)
    : BringBaseRecyclerViewAdapter() {

    /**
     * Every holder created by this adapter pushes into this one relay. It emits the tapped
     * filter's model and, being a PublishRelay, has no initial value.
     */
    val filterViewModelSelection = PublishRelay.create<InspirationStreamFilterViewModel>()

    /**
     * Only view type 1 is supported; any other type fails at once with IllegalArgumentException.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = when (viewType) {
        1 -> InspirationStreamFilterViewHolder(LayoutInflater.from(context).inflate(R.layout.widget_inspiration_stream_filter_item, parent, false), filterViewModelSelection, picasso, parent)

        else -> throw IllegalArgumentException("invalid view type $viewType")
    }

    /**
     * Passing an empty payload list makes render do a full rebind.
     */
    override fun onBindViewCell(holder: RecyclerView.ViewHolder, itemViewType: Int, cell: BringRecyclerViewCell<*>) {
        if (1 == itemViewType) {
            (holder as InspirationStreamFilterViewHolder).render(cell as InspirationStreamFilterCell, listOf())
        }
    }

    /**
     * Non-empty payloads take render's partial path, which reads only the first payload.
     */
    override fun onBindViewCellWithPayloads(holder: RecyclerView.ViewHolder, itemViewType: Int, cell: BringRecyclerViewCell<*>, payloads: List<Any>) {
        if (1 == itemViewType) {
            (holder as InspirationStreamFilterViewHolder).render(cell as InspirationStreamFilterCell, payloads)
        }
    }

    class InspirationStreamFilterViewHolder(override val containerView: View,
                                            filterViewModelSelection: PublishRelay<InspirationStreamFilterViewModel>,
                                            private val picasso: Picasso,
                                            parent: ViewGroup)
        : RecyclerView.ViewHolder(containerView), LayoutContainer {

        /**
         * Holds the model last passed to render, and clicks emit this value, so every bind, full
         * or partial, must update it.
         */
        private var currentFilterViewModel: InspirationStreamFilterViewModel? = null

    // Views of the layout, looked up where the synthetic properties used to be.
    private val ivFilter: android.widget.ImageView
        get() = containerView.findViewById(R.id.ivFilter)
    /**
     * Like the other view getters here, each access calls findViewById again, because these are
     * getters rather than stored fields.
     */
    private val tbInspirationStreamFilter: android.widget.ToggleButton
        get() = containerView.findViewById(R.id.tbInspirationStreamFilter)
    private val vActive: android.view.View
        get() = containerView.findViewById(R.id.vActive)

        init {
            // The subscription ends when the parent RecyclerView is detached. Clicks that arrive
            // before the first render are dropped by the null check, so the non-null assertion in
            // map cannot fail.
            RxView.clicks(containerView)
                    .takeUntil(RxView.detaches(parent))
                    .filter { currentFilterViewModel != null }
                    .map { currentFilterViewModel!! }
                    .subscribe(filterViewModelSelection)
        }

        fun render(cell: InspirationStreamFilterCell, payloads: List<Any>) {
            if (payloads.isEmpty()) {
                val cellItem = cell.cellItem

                tbInspirationStreamFilter.text = cellItem.name
                // Each full bind builds a new rectangle drawable with 4 dp corners and fills it
                // with the item's background color.
                containerView.background = GradientDrawable().apply {
                    shape = GradientDrawable.RECTANGLE
                    cornerRadius = dip2pxF(4f)
                    setColor(cellItem.backgroundColor)
                }

                tbInspirationStreamFilter.textColor = cellItem.foregroundColor
                vActive.backgroundColor = cellItem.foregroundColor

                // When a URL is present, Picasso loads it. Otherwise any pending load for this
                // view is cancelled before the image is cleared, so an earlier request made for a
                // recycled view cannot set a stale image later.
                if (cellItem.imageUrl.isNotNullOrBlank()) {
                    picasso.load(cellItem.imageUrl)
                            .into(ivFilter)
                } else {
                    picasso.cancelRequest(ivFilter)
                    ivFilter.setImageDrawable(null)
                }

                vActive.visibility = if (cellItem.isActive) View.VISIBLE else View.GONE
                currentFilterViewModel = cellItem
            } else {
                val cellItem = cell.cellItem
                // Only the first payload is read, and it must be a Bundle. An ISACTIVE key
                // refreshes just the active indicator and leaves text, colors and image as they
                // were.
                val bundle = payloads[0] as Bundle
                if (bundle.containsKey("ISACTIVE")) {
                    vActive.visibility = if (cellItem.isActive) View.VISIBLE else View.GONE
                }
                currentFilterViewModel = cellItem
            }
        }
    }
}
