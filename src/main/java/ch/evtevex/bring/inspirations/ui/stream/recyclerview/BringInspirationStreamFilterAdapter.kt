/*
 * Turns the stream's filter cells into chip or promoted-tile views and their taps into filter
 * events. onCreateViewHolder picks the holder from the view-type ordinal.
 * onBindViewCellWithPayloads renders the cell, then reports the bound view and position to the
 * impression handler. doAfterCellUpdate gives that handler the current cell list after each
 * update. Both holders inherit from FilterViewHolder, which subscribes to clicks once at
 * construction and pushes into the adapter's single relay; a click counts only after render has
 * stored a cell.
 */
package ch.evtevex.bring.inspirations.ui.stream.recyclerview

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import ch.evtevex.bring.base.extensions.showSnackAndCopyToClipboard
import ch.evtevex.bring.base.recyclerview.BringBaseRecyclerViewAdapter
import ch.evtevex.bring.base.recyclerview.BringBaseViewHolder
import ch.evtevex.bring.base.recyclerview.BringRecyclerViewCell
import ch.evtevex.bring.base.tracking.RecyclerViewViewVisibilityTracker
import ch.evtevex.bring.inspirations.databinding.ViewBringChipBinding
import ch.evtevex.bring.inspirations.databinding.ViewInspirationstreamPromotedFilterBinding
import ch.evtevex.bring.inspirations.tracking.BringInspirationFilterImpressionHandler
import ch.evtevex.bring.inspirations.tracking.BringInspirationStreamTracker
import ch.evtevex.bring.inspirations.ui.common.FilterViewType
import ch.evtevex.bring.inspirations.ui.common.InspirationStreamFilterCell
import ch.evtevex.bring.inspirations.ui.stream.InspirationStreamFilterEvent
import ch.evtevex.bring.utils.extensions.dip2px
import ch.evtevex.common.featuretoggles.model.BinaryFeatureToggle
import com.jakewharton.rxbinding4.view.clicks
import com.jakewharton.rxbinding4.view.longClicks
import com.jakewharton.rxrelay3.PublishRelay
import com.squareup.picasso.Picasso

/**
 * The filters of the stream: chips in the filter row, image tiles for promoted filters. A tap on
 * either is published on [filterSelection]; promoted filters are tracked when they show.
 */
class BringInspirationStreamFilterAdapter(
    private val picasso: Picasso,
    private val presentationModeToggle: BinaryFeatureToggle,
    inspirationStreamTracker: BringInspirationStreamTracker,
    visibilityTracker: RecyclerViewViewVisibilityTracker,
) : BringBaseRecyclerViewAdapter() {

    /**
     * Every holder this adapter creates feeds this one relay. A PublishRelay does not replay, so
     * taps made before anyone subscribes are lost.
     */
    val filterSelection: PublishRelay<InspirationStreamFilterEvent> = PublishRelay.create()

    /**
     * It receives the full cell list after each update and every bound view with its position.
     */
    private val impressionHandler = BringInspirationFilterImpressionHandler(inspirationStreamTracker, visibilityTracker)

    override fun doAfterCellUpdate() {
        impressionHandler.cellsUpdated(cells)
    }

    /**
     * Holders get the relay and toggle as arguments, not from the adapter fields, and hook into
     * them in their init blocks.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // viewType is read as a FilterViewType ordinal. A value outside entries throws
        // IndexOutOfBoundsException. The when covers both entries, so it needs no else.
        return when (FilterViewType.entries[viewType]) {
            FilterViewType.PROMOTED -> PromotedViewHolder(
                ViewInspirationstreamPromotedFilterBinding.inflate(inflater, parent, false), picasso, filterSelection, presentationModeToggle
            )
            FilterViewType.CHIP -> ChipViewHolder(
                ViewBringChipBinding.inflate(inflater, parent, false), filterSelection, presentationModeToggle
            )
        }
    }

    /**
     * The base bind runs first; the filter-specific render follows.
     */
    override fun onBindViewCellWithPayloads(viewHolder: RecyclerView.ViewHolder, viewType: Int, cell: BringRecyclerViewCell, payloads: List<Any>) {
        super.onBindViewCellWithPayloads(viewHolder, viewType, cell, payloads)
        // Only the first payload is used. An empty list, or a first payload that is not a Bundle,
        // gives Bundle.EMPTY, for example payloads [] gives Bundle.EMPTY.
        val bundle = payloads.firstOrNull() as? Bundle ?: Bundle.EMPTY
        // The cast throws ClassCastException if a filter holder is bound to another cell type.
        // Other holder types render nothing here but still reach the impression handler below.
        when (viewHolder) {
            is PromotedViewHolder -> viewHolder.render(cell as InspirationStreamFilterCell, bundle)
            is ChipViewHolder -> viewHolder.render(cell as InspirationStreamFilterCell, bundle)
        }
        // Runs after render, so the view already shows the cell when the handler sees it.
        impressionHandler.onBindView(viewHolder.itemView, viewHolder.bindingAdapterPosition)
    }

    /**
     * A filter cell's event; the active flag is the one the cell shows.
     */
    private fun InspirationStreamFilterCell.toEvent() =
        InspirationStreamFilterEvent(id, tags, name, isActive, contentOrigin, campaign, tracking)

    /**
     * It is inner so the click mapping can call the adapter's private toEvent.
     */
    abstract inner class FilterViewHolder(
        binding: ViewBinding,
        filterSelection: PublishRelay<InspirationStreamFilterEvent>,
        presentationModeToggle: BinaryFeatureToggle,
    ) : BringBaseViewHolder<InspirationStreamFilterCell>(binding) {

        /**
         * Stays null until the first render; clicks before it emit nothing.
         */
        var cell: InspirationStreamFilterCell? = null

        init {
            // The event is built from the cell at click time, so a recycled holder emits the
            // filter it shows now. The null filter keeps the !! below from throwing.
            addDisposable(itemView.clicks()
                .filter { cell != null }
                .map { cell!!.toEvent() }
                .subscribe(filterSelection))

            // In presentation mode a long press copies the filter id.
            if (presentationModeToggle.isEnabled) {
                // The toggle is read once per holder. Switching it later does not change holders
                // that already exist.
                addDisposable(itemView.longClicks()
                    .filter { cell != null }
                    .doOnNext { showSnackAndCopyToClipboard(viewHolderView, "Filter ID", cell!!.id) }
                    .subscribe())
            }
        }
    }

    inner class PromotedViewHolder(
        private val binding: ViewInspirationstreamPromotedFilterBinding,
        private val picasso: Picasso,
        filterSelection: PublishRelay<InspirationStreamFilterEvent>,
        presentationModeToggle: BinaryFeatureToggle,
    ) : FilterViewHolder(binding, filterSelection, presentationModeToggle) {

        /**
         * The payload bundle is not read; every bind redraws text, colour and image.
         */
        override fun render(cell: InspirationStreamFilterCell, payloads: Bundle) {
            binding.tvPromotedFilter.text = cell.name
            // An unparseable colour gives transparent text through parseColor.
            cell.foregroundColor?.let { binding.tvPromotedFilter.setTextColor(parseColor(it)) }
            // A recycled holder would otherwise keep the previous filter's image.
            binding.ivFilter.setImageDrawable(null)
            // Without an imageUrl the tile stays empty, because the drawable was cleared just
            // above.
            cell.imageUrl?.let { picasso.load(it).fit().centerCrop().into(binding.ivFilter) }
            // The cell is stored last, so clicks refer to the filter whose views were just drawn.
            this.cell = cell
        }
    }

    inner class ChipViewHolder(
        private val binding: ViewBringChipBinding,
        filterSelection: PublishRelay<InspirationStreamFilterEvent>,
        presentationModeToggle: BinaryFeatureToggle,
    ) : FilterViewHolder(binding, filterSelection, presentationModeToggle) {

        /**
         * This is captured at construction, before any render replaces it, so it is the layout's
         * own background.
         */
        private val defaultBackground = binding.tvChipFilter.background

        override fun render(cell: InspirationStreamFilterCell, payloads: Bundle) {
            binding.tvChipFilter.text = cell.name
            // The active chip is drawn filled, the others outlined.
            binding.tvChipFilter.isActivated = cell.isActive
            binding.tvChipFilter.isSelected = cell.isActive
            // The layout's background is restored on every bind. Otherwise a recycled chip without
            // backgroundColor would keep the previous filter's drawable.
            binding.tvChipFilter.background = defaultBackground
            cell.backgroundColor?.let { color ->
                binding.tvChipFilter.background = GradientDrawable().apply {
                    shape = GradientDrawable.RECTANGLE
                    // The 16dp corner radius is converted to pixels.
                    cornerRadius = 16f.dip2px().toFloat()
                    // With "#FF0000", an active chip is filled red and an inactive one gets a 1dp
                    // red outline.
                    if (cell.isActive) setColor(parseColor(color)) else setStroke(1f.dip2px(), parseColor(color))
                }
            }
            cell.foregroundColor?.let { binding.tvChipFilter.setTextColor(parseColor(it)) }
            this.cell = cell
        }
    }

    /**
     * Colours come from the backend as "#RRGGBB" strings; an unreadable one draws nothing.
     */
    private fun parseColor(color: String): Int = runCatching { Color.parseColor(color) }.getOrDefault(Color.TRANSPARENT)
}
