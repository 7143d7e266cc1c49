/*
 * Shows filter chips in a RecyclerView and turns taps on them into a stream of the tapped filter's
 * view model. The adapter inflates one view type, and each holder binds the cell's view model
 * either fully or, when payloads are present, by only toggling the active indicator. Every holder
 * pushes its clicks into the adapter's shared filterViewModelSelection relay, sending the view
 * model it last rendered, and all its subscriptions end when the parent RecyclerView detaches.
 * When the development toggle is on, a long press copies the filter's id to the clipboard and
 * shows a snackbar.
 */
package ch.evtevex.bring.inspirations.ui.stream

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import ch.evtevex.bring.featuretoggles.FeatureToggle
import ch.evtevex.bring.inspirations.R
import ch.evtevex.bring.ui.recyclerview.BringBaseRecyclerViewAdapter
import ch.evtevex.bring.ui.recyclerview.cells.BringRecyclerViewCell
import ch.evtevex.bring.ui.widgets.showSnackAndCopyToClipboard
import ch.evtevex.bring.utils.extensions.dip2pxF
import ch.evtevex.bring.utils.extensions.isNotNullOrBlank

import com.jakewharton.rxbinding3.view.clicks
import com.jakewharton.rxbinding3.view.detaches
import com.jakewharton.rxbinding3.view.longClicks
import com.jakewharton.rxrelay2.PublishRelay
import com.squareup.picasso.Picasso

import kotlinx.android.extensions.LayoutContainer
import kotlinx.android.synthetic.main.view_bring_inspirationstream_filter.*

class BringInspirationStreamFilterAdapter(private val context: Context, private val picasso: Picasso, private val developmentMode: FeatureToggle) : BringBaseRecyclerViewAdapter() {

    // One relay shared by every holder. As a PublishRelay, it only delivers taps made after a
    // subscriber has subscribed.
    val filterViewModelSelection: PublishRelay<InspirationStreamFilterViewModel> = PublishRelay.create()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            when (viewType) {
                // This is the only view type handled here; any other value fails at once with
                // IllegalArgumentException.
                VIEW_TYPE_CELL -> {
                    // attachToRoot is false because RecyclerView attaches the item view itself.
                    val view = LayoutInflater
                            .from(context)
                            .inflate(R.layout.view_bring_inspirationstream_filter, parent, false)

                    InspirationStreamFilterViewHolder(view, filterViewModelSelection, picasso, parent, developmentMode)
                }
                else           -> throw IllegalArgumentException("invalid view type $viewType")
            }

    // Passing an empty payload list makes render redraw the whole cell.
    override fun onBindViewCell(holder: RecyclerView.ViewHolder, itemViewType: Int, cell: BringRecyclerViewCell) {
        if (itemViewType == VIEW_TYPE_CELL) {
            (holder as InspirationStreamFilterViewHolder).render(cell as InspirationStreamFilterCell, emptyList<Any>())
        }
    }

    // Non-empty payloads make render update only what the first payload Bundle names.
    override fun onBindViewCellWithPayloads(holder: RecyclerView.ViewHolder, itemViewType: Int, cell: BringRecyclerViewCell, payloads: List<Any>) {
        if (itemViewType == VIEW_TYPE_CELL) {
            (holder as InspirationStreamFilterViewHolder).render(cell as InspirationStreamFilterCell, payloads)
        }
    }

    class InspirationStreamFilterViewHolder(override val containerView: View, filterViewModelSelection: PublishRelay<InspirationStreamFilterViewModel>, private val picasso: Picasso, parent: ViewGroup, developmentMode: FeatureToggle) : RecyclerView.ViewHolder(containerView), LayoutContainer {

        /**
         * Null until the first render, so a click on a holder that has never been bound is dropped
         * by the filter below.
         */
        private var currentFilterViewModel: InspirationStreamFilterViewModel? = null

        /**
         * These subscriptions are made once per holder, not once per bind, and last until the
         * parent detaches; recycling a holder only swaps currentFilterViewModel.
         */
        init {
            containerView.clicks()
                    .takeUntil(parent.detaches())
                    .filter { currentFilterViewModel != null }
                    .map { currentFilterViewModel!! }
                    .subscribe(filterViewModelSelection)

            // The toggle is read when the holder is created, so changing it later does not affect
            // holders that already exist.
            if (developmentMode.isEnabled) {
                itemView.longClicks()
                        .takeUntil(parent.detaches())
                        .filter { currentFilterViewModel != null }
                        .doOnNext { containerView.showSnackAndCopyToClipboard("Filter ID", currentFilterViewModel!!.id) }
                        .subscribe()
            }
        }

        fun render(cell: InspirationStreamFilterCell, payloads: List<Any>) {
            val filterViewModel = cell.filterViewModel

            if (payloads.isEmpty()) {
                tbInspirationStreamFilter.text = filterViewModel.name

                // Each full bind builds a new rounded rectangle in the filter's background colour,
                // with a 4dp corner radius converted to pixels.
                containerView.background = GradientDrawable().apply {
                    setColor(filterViewModel.backgroundColor)
                    shape = GradientDrawable.RECTANGLE
                    cornerRadius = dip2pxF(4f)
                }

                tbInspirationStreamFilter.setTextColor(filterViewModel.foregroundColor)

                vActive.setBackgroundColor(filterViewModel.foregroundColor)

                // The image is cleared first so that a recycled holder does not keep showing the
                // previous filter's image while loading or when the URL is blank.
                ivFilter.setImageDrawable(null)
                if (filterViewModel.imageUrl.isNotNullOrBlank()) {
                    picasso.load(filterViewModel.imageUrl)
                            .into(ivFilter)
                }

                vActive.visibility = if (filterViewModel.isActive) View.VISIBLE else View.GONE
            } else {
                // Only the first payload is read. If it has an "ISACTIVE" key, the active
                // indicator is updated; any other key leaves the view unchanged.
                val bundle: Bundle? = payloads[0] as Bundle

                if (bundle?.containsKey("ISACTIVE") == true) {
                    vActive.visibility = if (filterViewModel.isActive) View.VISIBLE else View.GONE
                }
            }

            // This is stored after drawing, so a later click sends the model that is now shown on
            // screen.
            currentFilterViewModel = filterViewModel
        }
    }

    companion object {
        private const val VIEW_TYPE_CELL = 1
    }
}
