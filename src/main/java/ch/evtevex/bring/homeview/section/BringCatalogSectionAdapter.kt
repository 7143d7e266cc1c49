/*
 * Shows a catalog section as a list of typed cells: item tiles and rows, a spotlight grid, an
 * image header, a title, a section lead and a bottom spacer. onCreateViewHolder picks a holder
 * from the BringSectionViewType ordinal. onBindViewCellWithPayloads records impressions, but only
 * on full binds. Item and navigation events leave through two relays that the nested spotlight
 * holders share, so one subscriber hears top-level and spotlight items alike. After each cell
 * update, doAfterCellUpdate passes the current cells to the section-lead impression listener.
 */
package ch.evtevex.bring.homeview.section

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ch.evtevex.bring.R
import ch.evtevex.bring.ad.sectionlead.tracking.BringSectionLeadTrackingManager
import ch.evtevex.bring.base.extensions.BringChangeDensityTransformXHIGH
import ch.evtevex.bring.base.recyclerview.BringBaseRecyclerViewAdapter
import ch.evtevex.bring.base.recyclerview.BringBaseViewHolder
import ch.evtevex.bring.base.recyclerview.BringRecyclerViewCell
import ch.evtevex.bring.base.recyclerview.decorators.BringSpacerViewHolder
import ch.evtevex.bring.base.recyclerview.viewholders.BringTextViewHolder
import ch.evtevex.bring.ui.recyclerview.decorators.GridSpacingItemDecoration
import ch.evtevex.bring.base.tracking.RecyclerViewViewVisibilityTracker
import ch.evtevex.bring.core.icons.BringIconLoader
import ch.evtevex.bring.homeview.common.renderSectionLead
import ch.evtevex.bring.homeview.common.databinding.ViewBringItemListBinding
import ch.evtevex.bring.homeview.common.databinding.ViewBringItemTileBinding
import ch.evtevex.bring.homeview.common.mapper.BringItemHorizontalListCell
import ch.evtevex.bring.homeview.common.mapper.BringViewItemCell
import ch.evtevex.bring.homeview.common.tracking.BringItemTracker
import ch.evtevex.bring.homeview.common.viewholders.BringItemViewHolder
import ch.evtevex.bring.homeview.databinding.ViewCatalogSectionHeaderBinding
import ch.evtevex.bring.homeview.databinding.ViewCatalogSectionLeadBinding
import ch.evtevex.bring.homeview.databinding.ViewHomeSpotlightsBinding
import ch.evtevex.bring.homeview.home.event.ItemEvent
import ch.evtevex.bring.homeview.home.event.NavigationEvent
import ch.evtevex.bring.homeview.home.event.RecentlyEditDragEvent
import ch.evtevex.bring.homeview.tracking.BringSectionLeadImpressionTracker
import ch.evtevex.bring.lib.preferences.BringUserSettings
import ch.evtevex.bring.utils.extensions.dip2px
import ch.evtevex.bring.utils.extensions.nullIfBlank
import com.jakewharton.rxbinding4.view.clicks
import com.jakewharton.rxrelay3.PublishRelay
import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso

/**
 * Covers the literal 84 dp spacer height and the 2 dp spotlight spacing below.
 */
@Suppress("MagicNumber")
class BringCatalogSectionAdapter(
    val picasso: Picasso,
    val itemTracker: BringItemTracker,
    val iconLoader: BringIconLoader,
    val userSettings: BringUserSettings,
    visibilityTracker: RecyclerViewViewVisibilityTracker,
    sectionLeadTrackingManager: BringSectionLeadTrackingManager,
) : BringBaseRecyclerViewAdapter() {

    /**
     * Every BringItemViewHolder created here gets this relay, including those built by each
     * spotlight's inner adapter, so item events from all nesting levels arrive on one stream.
     */
    val itemEvents = PublishRelay.create<ItemEvent>()
    val navigationEvents = PublishRelay.create<NavigationEvent>()

    /**
     * Built once per adapter from the injected manager and visibility tracker. Its listener only
     * knows about cells through doAfterCellUpdate.
     */
    val sectionLeadImpressionTracker = BringSectionLeadImpressionTracker(
        sectionLeadTrackingManager,
        visibilityTracker,
    )

    /**
     * Passes the listener the same cells list and position map the adapter now holds, so
     * section-lead positions are looked up among the cells just rendered.
     */
    override fun doAfterCellUpdate() {
        val listener = sectionLeadImpressionTracker.listener
        listener.bringViewCells = cells
        listener.viewPositionMap = sectionLeadImpressionTracker.viewPositionMap
    }

    override fun onBindViewCellWithPayloads(
        holder: RecyclerView.ViewHolder,
        viewType: Int,
        cell: BringRecyclerViewCell,
        payloads: List<Any>,
    ) {
        // The base binding runs first; everything below only adds impression tracking to it.
        super.onBindViewCellWithPayloads(holder, viewType, cell, payloads)
        // A non-empty payload list means a partial update of a cell that is already bound, so
        // skipping it keeps one change from logging the same impression again.
        if (payloads.isEmpty()) {
            // viewType is used as an index into entries, so it must be an enum ordinal; any other
            // value throws.
            when (BringSectionViewType.entries[viewType]) {
                BringSectionViewType.BRING_ITEM_TILE, BringSectionViewType.BRING_ITEM_LIST -> {
                    // Tile and list types must carry a BringViewItemCell, otherwise this cast
                    // throws.
                    val itemCell = cell as BringViewItemCell
                    itemTracker.trackBringItemImpression(itemCell.context, itemCell.bringItem.itemId)
                }
                BringSectionViewType.SPOTLIGHT -> {
                    // A spotlight row logs one impression per contained item when the outer row
                    // binds; a row holding 6 items records 6 impressions at once.
                    for (spotlightCell in (cell as BringItemHorizontalListCell).items) {
                        itemTracker.trackBringItemImpression(spotlightCell.context, spotlightCell.bringItem.itemId)
                    }
                }
                BringSectionViewType.HEADER,
                BringSectionViewType.TITLE,
                BringSectionViewType.PADDING,
                -> Unit
                // Section-lead impressions are handed to the visibility-based tracker together
                // with the holder's adapter position instead of being logged directly.
                BringSectionViewType.SECTION_LEAD,
                -> sectionLeadImpressionTracker.onBindView(holder, holder.bindingAdapterPosition)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The same ordinal lookup as in binding, so both methods must agree on the enum order.
        return when (BringSectionViewType.entries[viewType]) {
            /*
             * Catalog items use the shared BringItemViewHolder with a no-op
             * recently-edit relay.
             */
            BringSectionViewType.BRING_ITEM_TILE -> BringItemViewHolder(
                ViewBringItemTileBinding.inflate(LayoutInflater.from(parent.context), parent),
                itemEvents, navigationEvents, NOOP_RECENTLY, iconLoader, userSettings,
            )
            // Same holder and relays as the tile, inflated from the list-row layout.
            BringSectionViewType.BRING_ITEM_LIST -> BringItemViewHolder(
                ViewBringItemListBinding.inflate(LayoutInflater.from(parent.context), parent),
                itemEvents, navigationEvents, NOOP_RECENTLY, iconLoader, userSettings,
            )
            // The holder's inner adapter and grid are not set up here but on its first render.
            BringSectionViewType.SPOTLIGHT -> {
                val binding = ViewHomeSpotlightsBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                SpotlightHorizontalViewHolder(binding)
            }
            BringSectionViewType.HEADER -> {
                val binding = ViewCatalogSectionHeaderBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                HeaderViewHolder(binding)
            }
            BringSectionViewType.TITLE -> {
                val textView = LayoutInflater.from(parent.context)
                    .inflate(R.layout.view_catalog_title, parent, false) as TextView
                BringTextViewHolder(textView, R.id.tvTitle)
            }
            BringSectionViewType.SECTION_LEAD -> {
                val binding = ViewCatalogSectionLeadBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                SectionLeadViewHolder(binding, navigationEvents)
            }
            // A fixed 84 dp spacer; its height does not depend on the cell.
            BringSectionViewType.PADDING -> BringSpacerViewHolder(
                parent,
                84.dip2px(),
            )
        }
    }

    /**
     * A click anywhere on the row emits a SectionLeadLinkout for the lead last rendered into this
     * holder.
     */
    inner class SectionLeadViewHolder(
        val binding: ViewCatalogSectionLeadBinding,
        navigationEvents: PublishRelay<NavigationEvent>,
    ) : BringBaseViewHolder<SectionLeadCell>(binding) {

        var cell: SectionLeadCell? = null

        /**
         * The subscription is registered through addDisposable, and the cell is passed as a
         * lambda, so a click reads the value current at that moment rather than the null held at
         * construction.
         */
        init {
            addDisposable(
                itemView.clicks()
                    .mapCellIfNotNull({ cell }) { NavigationEvent.SectionLeadLinkout(sectionLead) }
                    .subscribe(navigationEvents),
            )
        }

        /**
         * The cell is stored after rendering so the next click refers to this lead.
         */
        override fun render(cellItem: SectionLeadCell, payloads: Bundle) {
            binding.sectionLead.renderSectionLead(binding.tvAttribution, cellItem.sectionLead, picasso)
            this.cell = cellItem
        }
    }

    inner class SpotlightHorizontalViewHolder(val binding: ViewHomeSpotlightsBinding) : BringBaseViewHolder<BringItemHorizontalListCell>(binding) {

        /**
         * lateinit so each holder keeps one inner adapter across rebinds instead of creating a new
         * one every time.
         */
        lateinit var spotlightAdapter: BringSpotlightAdapter

        override fun render(cellItem: BringItemHorizontalListCell, payloads: Bundle) {
            // Set up only once. Adding the decoration again on every bind would stack spacing. The
            // column count comes from the first cell bound, so a later cell with a different
            // columnCount keeps the first grid.
            if (!::spotlightAdapter.isInitialized) {
                val columnCount = cellItem.columnCount
                spotlightAdapter = BringSpotlightAdapter()
                binding.rvHorizontalRecyclerView.apply {
                    adapter = spotlightAdapter
                    layoutManager = GridLayoutManager(context, columnCount)
                    // The 2 dp gaps apply only to BringItemViewHolder children.
                    addItemDecoration(
                        GridSpacingItemDecoration(
                            columnCount,
                            2.dip2px(),
                            2.dip2px(),
                            0,
                            includedViewHolders = setOf(BringItemViewHolder::class.java),
                        ),
                    )
                }
            }
            // Passes true on a full bind and false when payloads are present.
            spotlightAdapter.render(cellItem.items, payloads.isEmpty())
        }

        /**
         * Ignores viewType, so every child is a tile wired to the outer adapter's relays;
         * spotlight taps reach the same subscribers as top-level items.
         */
        inner class BringSpotlightAdapter : BringBaseRecyclerViewAdapter() {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
                return BringItemViewHolder(
                    ViewBringItemTileBinding.inflate(LayoutInflater.from(parent.context), parent),
                    itemEvents, navigationEvents, NOOP_RECENTLY, iconLoader, userSettings,
                )
            }
        }
    }

    inner class HeaderViewHolder(
        val binding: ViewCatalogSectionHeaderBinding,
    ) : BringBaseViewHolder<HeaderCell>(binding) {

        override fun render(cellItem: HeaderCell, payloads: Bundle) {
            // Reset to visible because a recycled holder may have been hidden by an earlier failed
            // load.
            binding.ivHeader.visibility = View.VISIBLE
            // The resource image shows first; when a URL is also present, Picasso's result
            // replaces it once loaded.
            cellItem.resId?.let { binding.ivHeader.setImageResource(it) }
            // A blank URL counts as absent, so only the resource, if any, is shown.
            cellItem.imageUrl.nullIfBlank()?.let { nonNullImageUrl ->
                picasso
                    .load(nonNullImageUrl)
                    .transform(BringChangeDensityTransformXHIGH)
                    .into(
                        binding.ivHeader,
                        object : Callback {
                            override fun onSuccess() = Unit
                            // When the load fails the header collapses instead of showing a stale
                            // or broken image.
                            override fun onError(e: Exception) {
                                binding.ivHeader.visibility = View.GONE
                            }
                        },
                    )
            }
        }
    }

    companion object {
        /**
         * Because it lives in the companion object, one relay instance is shared by every item
         * holder of every adapter instance.
         */
        val NOOP_RECENTLY: PublishRelay<RecentlyEditDragEvent> = PublishRelay.create<RecentlyEditDragEvent>()
    }
}
