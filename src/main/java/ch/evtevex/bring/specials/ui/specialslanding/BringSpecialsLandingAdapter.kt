/*
 * Builds the specials landing screen as a RecyclerView adapter. Each cell type ordinal is turned
 * into a view holder, and user taps are pushed into PublishRelays that the caller supplies. Five
 * impression handlers are built from the tracking objects passed in. Each one receives the full
 * cell list after every update and receives a holder's view and position when that holder attaches
 * to the window. Promoted templates shown in a horizontal row use a nested adapter, which reports
 * tile impressions straight to the tracking manager once a specials uuid is known. Most holders
 * keep the last cell they rendered, and their click streams read that cell.
 */
package ch.evtevex.bring.specials.ui.specialslanding

import ch.evtevex.bring.base.recyclerview.BringBaseViewHolder.Companion.mapCellIfNotNull
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

import ch.evtevex.bring.R
import ch.evtevex.bring.ad.sponsoredproduct.BringSponsoredProductManager
import ch.evtevex.bring.base.recyclerview.BringBaseRecyclerViewAdapter
import ch.evtevex.bring.base.recyclerview.BringBaseViewHolder
import ch.evtevex.bring.base.recyclerview.cells.BringBasicHorizontalListCell
import ch.evtevex.bring.base.recyclerview.decorators.BringSpacerViewHolder
import ch.evtevex.bring.base.recyclerview.decorators.HorizontalSpaceItemDecoration
import ch.evtevex.bring.base.tracking.RecyclerViewViewVisibilityTracker
import ch.evtevex.bring.core.icons.BringIconLoader
import ch.evtevex.bring.homeview.common.databinding.ViewBringItemListBinding
import ch.evtevex.bring.homeview.common.databinding.ViewBringItemTileBinding
import ch.evtevex.bring.homeview.common.mapper.BringViewItemCell
import ch.evtevex.bring.homeview.common.viewholders.BringBaseItemViewHolder
import ch.evtevex.bring.lib.preferences.BringUserSettings
import ch.evtevex.bring.listchooser.databinding.ViewListChooserSelectorBinding
import ch.evtevex.bring.listchooser.ui.viewholder.BringListChooserViewHolders.SelectorViewHolder
import ch.evtevex.bring.specials.databinding.ViewHeroBannerBinding
import ch.evtevex.bring.specials.databinding.ViewInspirationPostBinding
import ch.evtevex.bring.specials.databinding.ViewListItemTitleBinding
import ch.evtevex.bring.specials.databinding.ViewListPromotedTemplateBinding
import ch.evtevex.bring.specials.databinding.ViewListSpotlightItemTitleBinding
import ch.evtevex.bring.specials.databinding.ViewPromotedTemplateFullBinding
import ch.evtevex.bring.specials.databinding.ViewPromotedTemplateHalfBinding
import ch.evtevex.bring.specials.databinding.ViewSectionLeadBinding
import ch.evtevex.bring.specials.databinding.ViewSponsoredBinding
import ch.evtevex.bring.specials.tracking.BringHeroBannerImpressionHandler
import ch.evtevex.bring.specials.tracking.BringInspirationPostImpressionHandler
import ch.evtevex.bring.specials.tracking.BringPromotedTemplateImpressionHandler
import ch.evtevex.bring.specials.tracking.BringSectionLeadImpressionHandler
import ch.evtevex.bring.specials.tracking.BringSpecialsTrackingManager
import ch.evtevex.bring.specials.tracking.BringSponsoredProductImpressionHandler
import ch.evtevex.bring.specials.ui.event.SpecialInspirationPostEvent
import ch.evtevex.bring.specials.ui.event.SpecialSectionLeadEvent
import ch.evtevex.bring.specials.ui.event.SpecialsHeroEvent
import ch.evtevex.bring.specials.ui.event.SpecialsItemEvent
import ch.evtevex.bring.specials.ui.event.SpecialsPromotedTemplateEvent
import ch.evtevex.bring.utils.extensions.dip2px
import ch.evtevex.bring.utils.extensions.isNotNullOrBlank

import com.jakewharton.rxbinding4.view.clicks
import com.jakewharton.rxrelay3.PublishRelay
import com.squareup.picasso.Picasso

import io.github.aakira.napier.Napier

/**
 * The relay parameters are outputs only: holders push click events into them and the adapter never
 * reads them. The visibility tracker, the two managers and the uuid relay are not kept as fields;
 * they are used only to build the impression handlers below.
 */
class BringSpecialsLandingAdapter(private val bringIconLoader: BringIconLoader, private val userSettings: BringUserSettings, private val picasso: Picasso, private val changeListEvent: PublishRelay<Unit>, private val heroBannerClickEvent: PublishRelay<SpecialsHeroEvent>, private val inspirationPostClickEvent: PublishRelay<SpecialInspirationPostEvent>, private val listItemClickEvent: PublishRelay<SpecialsItemEvent.ItemClick>, private val listItemLongClickedEvent: PublishRelay<SpecialsItemEvent.ItemLongClick>, private val promotedTemplateEvent: PublishRelay<SpecialsPromotedTemplateEvent.ItemClick>, private val promotedTemplateFavoriteEvent: PublishRelay<SpecialsPromotedTemplateEvent.FavoriteClick>, private val sectionLeadEvent: PublishRelay<SpecialSectionLeadEvent>, visibilityTracker: RecyclerViewViewVisibilityTracker, sponsoredProductManager: BringSponsoredProductManager, specialsTrackingManager: BringSpecialsTrackingManager, specialsUuidChangedEvent: PublishRelay<String>) : BringBaseRecyclerViewAdapter() {

    /**
     * All five handlers share the same visibility tracker and the same uuid relay. Only the
     * sponsored product handler also receives the sponsored product manager.
     */
    private val sponsoredProductImpressionHandler: BringSponsoredProductImpressionHandler = BringSponsoredProductImpressionHandler(specialsTrackingManager, sponsoredProductManager, visibilityTracker, specialsUuidChangedEvent)
    private val heroBannerImpressionHandler: BringHeroBannerImpressionHandler = BringHeroBannerImpressionHandler(specialsTrackingManager, visibilityTracker, specialsUuidChangedEvent)
    private val inspirationPostImpressionHandler: BringInspirationPostImpressionHandler = BringInspirationPostImpressionHandler(specialsTrackingManager, visibilityTracker, specialsUuidChangedEvent)
    private val promotedTemplateImpressionHandler: BringPromotedTemplateImpressionHandler = BringPromotedTemplateImpressionHandler(specialsTrackingManager, visibilityTracker, specialsUuidChangedEvent)
    private val sectionLeadImpressionHandler: BringSectionLeadImpressionHandler = BringSectionLeadImpressionHandler(specialsTrackingManager, visibilityTracker, specialsUuidChangedEvent)

    /**
     * The same current cells list is handed to every handler after each cell update. The positions
     * later passed from onViewAttachedToWindow are bindingAdapterPositions in this adapter, so
     * they index into this list.
     */
    override fun doAfterCellUpdate() {
        sponsoredProductImpressionHandler.cellsUpdated(cells)
        heroBannerImpressionHandler.cellsUpdated(cells)
        inspirationPostImpressionHandler.cellsUpdated(cells)
        promotedTemplateImpressionHandler.cellsUpdated(cells)
        sectionLeadImpressionHandler.cellsUpdated(cells)
    }

    /**
     * values()[viewType].ordinal equals viewType whenever viewType is in range. A viewType past
     * the enum's size throws an index exception before the when is reached. The else branch is hit
     * only if the enum has more than 14 entries, for ordinals 14 and up. Example: viewType 4 and
     * viewType 5 both build the same tile holder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // the view type is the ordinal of the BringSpecialsCellType
        return when (BringSpecialsCellType.values()[viewType].ordinal) {
            // This is the only holder inflated through its binding's own inflate call. It receives
            // changeListEvent instead of one of the specials relays.
            0 -> SelectorViewHolder(ViewListChooserSelectorBinding.inflate(LayoutInflater.from(parent.context), parent, false), changeListEvent)
            1 -> BringSpecialsTitleViewHolder(ViewListItemTitleBinding.bind(parent.inflateView(R.layout.view_list_item_title)))
            2 -> BringSpecialsSpotlightTitleViewHolder(ViewListSpotlightItemTitleBinding.bind(parent.inflateView(R.layout.view_list_spotlight_item_title)))
            // getDimension returns pixels as a float; toInt truncates it to the spacer's
            // whole-pixel size.
            3 -> BringSpacerViewHolder(parent, parent.context.resources.getDimension(R.dimen.module_margin).toInt())
            // Ordinals 4 and 5 use the tile layout and ordinals 6 and 7 use the list layout. All
            // four map to the same holder class and the same click relays.
            4, 5 -> BringSpecialsItemViewHolder(ViewBringItemTileBinding.inflate(LayoutInflater.from(parent.context), parent), bringIconLoader, userSettings, listItemClickEvent, listItemLongClickedEvent)
            6, 7 -> BringSpecialsItemViewHolder(ViewBringItemListBinding.inflate(LayoutInflater.from(parent.context), parent), bringIconLoader, userSettings, listItemClickEvent, listItemLongClickedEvent)
            8 -> BringSpecialsHeroBannerViewHolder(ViewHeroBannerBinding.bind(parent.inflateView(R.layout.view_hero_banner)), picasso, heroBannerClickEvent)
            9 -> BringInspirationPostViewHolder(ViewInspirationPostBinding.bind(parent.inflateView(R.layout.view_inspiration_post)), picasso, inspirationPostClickEvent)
            // Ordinal 10 is a horizontal row of promoted templates drawn by a nested adapter.
            // Ordinal 11 is a single full-width promoted template.
            10 -> PromotedTemplateListViewHolder(ViewListPromotedTemplateBinding.bind(parent.inflateView(R.layout.view_list_promoted_template)), picasso, promotedTemplateEvent, promotedTemplateFavoriteEvent)
            11 -> PromotedTemplateFullViewHolder(ViewPromotedTemplateFullBinding.bind(parent.inflateView(R.layout.view_promoted_template_full)), picasso, promotedTemplateEvent, promotedTemplateFavoriteEvent)
            12 -> BringSectionLeadViewHolder(ViewSectionLeadBinding.bind(parent.inflateView(R.layout.view_section_lead)), picasso, sectionLeadEvent)
            13 -> BringSponsoredViewHolder(ViewSponsoredBinding.bind(parent.inflateView(R.layout.view_sponsored)))
            else -> throw NoWhenBranchMatchedException()
        }
    }

    /**
     * Impressions are reported on attach rather than on bind, so each time a holder enters the
     * window its handler gets the view again. bindingAdapterPosition can be
     * RecyclerView.NO_POSITION (-1) while an adapter update is still pending.
     */
    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)
        // Holders with no branch here report nothing: selector, titles, spacer, sponsored label
        // and the promoted template row. Tiles inside the row are tracked by the nested adapter
        // instead.
        when (holder) {
            is BringSpecialsItemViewHolder -> {
                sponsoredProductImpressionHandler.onBindView(holder.itemView, holder.bindingAdapterPosition)
            }
            is BringSpecialsHeroBannerViewHolder -> {
                heroBannerImpressionHandler.onBindView(holder.itemView, holder.bindingAdapterPosition)
            }
            is BringInspirationPostViewHolder -> {
                inspirationPostImpressionHandler.onBindView(holder.itemView, holder.bindingAdapterPosition)
            }
            is PromotedTemplateFullViewHolder -> {
                promotedTemplateImpressionHandler.onBindView(holder.itemView, holder.bindingAdapterPosition)
            }
            is BringSectionLeadViewHolder -> {
                sectionLeadImpressionHandler.onBindView(holder.itemView, holder.bindingAdapterPosition)
            }
            else -> {
            }
        }
    }

    /**
     * This is an inner class so its nested adapter can reach the outer adapter's
     * promotedTemplateImpressionHandler and cells. It hosts rvHorizontalRecyclerView, which shows
     * the cell's items.
     */
    inner class PromotedTemplateListViewHolder(val binding: ViewListPromotedTemplateBinding, val picasso: Picasso, val promotedTemplateEvent: PublishRelay<SpecialsPromotedTemplateEvent.ItemClick>, val promotedTemplateFavoriteEvent: PublishRelay<SpecialsPromotedTemplateEvent.FavoriteClick>) : BringBaseViewHolder<BringBasicHorizontalListCell>(binding.root) {

        override fun render(cellItem: BringBasicHorizontalListCell, payloads: Bundle) {
            // The nested adapter, layout manager and decoration are set up once per holder, on its
            // first render. Repeated renders of a recycled holder therefore don't stack extra
            // decorations.
            if (promotedTemplateAdapter == null) {
                promotedTemplateAdapter = PromotedTemplateAdapter()
                binding.rvHorizontalRecyclerView.apply {
                    adapter = promotedTemplateAdapter
                    // A GridLayoutManager with span count 1 and horizontal orientation lays the
                    // tiles out in a single row.
                    layoutManager = GridLayoutManager(context, 1, RecyclerView.HORIZONTAL, false)
                    // The four dp values are converted to pixels and passed in the order the
                    // decoration expects. The class set limits the spacing to
                    // PromotedTemplateHalfViewHolder items.
                    addItemDecoration(HorizontalSpaceItemDecoration(4.dip2px(), 4.dip2px(), 16.dip2px(), 16.dip2px(), setOf(PromotedTemplateHalfViewHolder::class.java)))
                }
            }
            // The branch above assigns the adapter on the first call, so it is non-null here.
            // Every render after that only replaces the row's items.
            promotedTemplateAdapter!!.render(cellItem.items)
        }

        /**
         * Stays null until the first render, and belongs to this one holder.
         */
        var promotedTemplateAdapter: PromotedTemplateAdapter? = null

        /**
         * As an inner class of the row holder, it builds its tiles with the row's picasso and both
         * promoted template relays.
         */
        inner class PromotedTemplateAdapter : BringBaseRecyclerViewAdapter() {

            /**
             * This nested adapter hands the outer adapter's cells to the same
             * promotedTemplateImpressionHandler that the outer adapter also feeds.
             */
            override fun doAfterCellUpdate() {
                promotedTemplateImpressionHandler.cellsUpdated(this@BringSpecialsLandingAdapter.cells)
            }

            /**
             * Tile impressions skip the handler's onBindView. They are sent straight through the
             * handler's specialsTrackingManager, using the cell the tile stored during its last
             * render. A tile that has not rendered yet has a null cell and reports nothing.
             */
            override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
                super.onViewAttachedToWindow(holder)
                when (holder) {
                    is PromotedTemplateHalfViewHolder -> {
                        val promotedTemplateCell = holder.cell
                        if (promotedTemplateCell != null) {
                            // impressions are only tracked once the specials uuid is known
                            val specialsUuid = promotedTemplateImpressionHandler.specialsUuid
                            if (specialsUuid != null) {
                                // Every tracking argument except the uuid comes from the tile's
                                // cell: campaign, category and the module and cell tracking
                                // configs.
                                promotedTemplateImpressionHandler.specialsTrackingManager.trackPromotedTemplateImpression(promotedTemplateCell.campaign, specialsUuid, promotedTemplateCell.category, promotedTemplateCell.moduleTrackingConfig, promotedTemplateCell.cellTrackingConfig)
                            }
                        }
                    }
                }
            }

            /**
             * viewType is ignored, so every item in the row becomes a half tile.
             */
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
                return PromotedTemplateHalfViewHolder(ViewPromotedTemplateHalfBinding.bind(parent.inflateView(R.layout.view_promoted_template_half)), picasso, promotedTemplateEvent, promotedTemplateFavoriteEvent)
            }
        }
    }

    /**
     * Renders one tile in the horizontal row. Its fields are mapped the same way as in the
     * full-width holder, but it has its own click mappers.
     */
    inner class PromotedTemplateHalfViewHolder(val viewBinding: ViewPromotedTemplateHalfBinding,
                                               val picasso: Picasso,
                                               promotedTemplateClickEvent: PublishRelay<SpecialsPromotedTemplateEvent.ItemClick>,
                                               promotedTemplateClickFavoriteEvent: PublishRelay<SpecialsPromotedTemplateEvent.FavoriteClick>) : BringBaseViewHolder<PromotedTemplateCell>(viewBinding.root) {

        /**
         * The cell is stored before the views are filled, so the click streams in init always see
         * the latest rendered cell.
         */
        override fun render(cellItem: PromotedTemplateCell, payloads: Bundle) {
            this.cell = cellItem
            viewBinding.run {
                // The activated state shows whether the template is a favorite, and the like click
                // mapping reads it later.
                ivLike.isActivated = cellItem.isFavorite
                // A null or blank attribution hides its view; the text is still assigned either
                // way.
                tvPromotedTemplateAttribution.visibility = if (cellItem.attribution.isNotNullOrBlank()) View.VISIBLE else View.GONE
                tvPromotedTemplateAttribution.text = cellItem.attribution
                tvPromotedTemplateTitle.visibility = if (cellItem.title.isNotNullOrBlank()) View.VISIBLE else View.GONE
                tvPromotedTemplateTitle.text = cellItem.title
                tvLikeCounter.text = cellItem.likeCount.toString()
                when {
                    // With no usable URL the drawable is cleared, so a recycled holder does not
                    // keep showing the previous cell's image.
                    cellItem.imageUrl.isNotNullOrBlank() -> picasso.load(cellItem.imageUrl).into(ivPromotedTemplateImage)
                    else -> ivPromotedTemplateImage.setImageDrawable(null)
                }
            }
        }

        /**
         * Null until the first render. Each click stream gets it through the { cell } lambda, so
         * every click reads the current value rather than the value at init.
         */
        var cell: PromotedTemplateCell? = null

        /**
         * These subscriptions are made once per holder and registered with addDisposable.
         * Rebinding to another cell only changes what the { cell } lambda returns.
         */
        init {
            addDisposable(
                    viewBinding.ivPromotedTemplateImage.clicks().mapCellIfNotNull({ cell }, PromotedTemplateHalfItemClickMapper())
                            .subscribe(promotedTemplateClickEvent)
            )
            // The like icon's state decides between adding and removing the favorite; the event is
            // pushed with accept inside the mapping, so the chain is subscribed without a
            // consumer.
            addDisposable(
                    viewBinding.ivLike.clicks().mapCellIfNotNull({ cell }, PromotedTemplateHalfFavoriteClick(this, promotedTemplateClickFavoriteEvent))
                            .subscribe()
            )
        }
    }

    /**
     * Renders a single full-width promoted template with the same field mapping as the half tile.
     * Unlike the half tile, its impressions go through the outer adapter's onViewAttachedToWindow
     * and the handler.
     */
    inner class PromotedTemplateFullViewHolder(val viewBinding: ViewPromotedTemplateFullBinding,
                                               val picasso: Picasso,
                                               promotedTemplateClickEvent: PublishRelay<SpecialsPromotedTemplateEvent.ItemClick>,
                                               promotedTemplateClickFavoriteEvent: PublishRelay<SpecialsPromotedTemplateEvent.FavoriteClick>) : BringBaseViewHolder<PromotedTemplateCell>(viewBinding.root) {

        /**
         * The cell is stored first, for the same reason as in the half tile: the click streams
         * read it.
         */
        override fun render(cellItem: PromotedTemplateCell, payloads: Bundle) {
            this.cell = cellItem
            viewBinding.run {
                ivLike.isActivated = cellItem.isFavorite
                tvPromotedTemplateAttribution.visibility = if (cellItem.attribution.isNotNullOrBlank()) View.VISIBLE else View.GONE
                tvPromotedTemplateAttribution.text = cellItem.attribution
                tvPromotedTemplateTitle.visibility = if (cellItem.title.isNotNullOrBlank()) View.VISIBLE else View.GONE
                tvPromotedTemplateTitle.text = cellItem.title
                tvLikeCounter.text = cellItem.likeCount.toString()
                when {
                    // An empty URL clears the image so recycled views do not show stale content.
                    cellItem.imageUrl.isNotNullOrBlank() -> picasso.load(cellItem.imageUrl).into(ivPromotedTemplateImage)
                    else -> ivPromotedTemplateImage.setImageDrawable(null)
                }
            }
        }

        var cell: PromotedTemplateCell? = null

        init {
            addDisposable(
                    viewBinding.ivPromotedTemplateImage.clicks().mapCellIfNotNull({ cell }, PromotedTemplateFullItemClickMapper())
                            .subscribe(promotedTemplateClickEvent)
            )
            // As with the half tile, the favorite mapping pushes its own event, so the chain
            // subscribes without a consumer.
            addDisposable(
                    viewBinding.ivLike.clicks().mapCellIfNotNull({ cell }, PromotedTemplateFullFavoriteClick(this, promotedTemplateClickFavoriteEvent))
                            .subscribe()
            )
        }
    }

    /**
     * Title and attribution are each hidden when null or blank, so one layout serves cells that
     * have either, both or neither.
     */
    inner class BringSpecialsTitleViewHolder(val viewBinding: ViewListItemTitleBinding) : BringBaseViewHolder<TitleCell>(viewBinding.root) {

        override fun render(cellItem: TitleCell, payloads: Bundle) {
            viewBinding.run {
                tvAttribution.visibility = if (cellItem.attribution.isNotNullOrBlank()) View.VISIBLE else View.GONE
                tvAttribution.text = cellItem.attribution
                tvTitle.visibility = if (cellItem.title.isNotNullOrBlank()) View.VISIBLE else View.GONE
                tvTitle.text = cellItem.title
            }
        }
    }

    /**
     * Only the title is shown, and it is hidden when null or blank.
     */
    inner class BringSpecialsSpotlightTitleViewHolder(val viewBinding: ViewListSpotlightItemTitleBinding) : BringBaseViewHolder<SpotlightTitleCell>(viewBinding.root) {

        override fun render(cellItem: SpotlightTitleCell, payloads: Bundle) {
            viewBinding.run {
                tvTitle.visibility = if (cellItem.title.isNotNullOrBlank()) View.VISIBLE else View.GONE
                tvTitle.text = cellItem.title
            }
        }
    }

    /**
     * Only sets the indication text. Nothing is hidden here and no click is wired.
     */
    inner class BringSponsoredViewHolder(val viewBinding: ViewSponsoredBinding) : BringBaseViewHolder<SponsoredCell>(viewBinding.root) {

        override fun render(cellItem: SponsoredCell, payloads: Bundle) {
            viewBinding.tvIndicationText.text = cellItem.indicationText
        }
    }

    /**
     * Shows a hero banner, and a tap on the image is mapped by HeroBannerCellMapper into a
     * SpecialsHeroEvent.
     */
    inner class BringSpecialsHeroBannerViewHolder(val viewBinding: ViewHeroBannerBinding,
                                                  val picasso: Picasso,
                                                  heroBannerClickEvent: PublishRelay<SpecialsHeroEvent>) : BringBaseViewHolder<HeroBannerCell>(viewBinding.root) {

        override fun render(cellItem: HeroBannerCell, payloads: Bundle) {
            this.cell = cellItem
            viewBinding.run {
                // The title and attribution are hidden independently when null or blank.
                tvHeroTitle.visibility = if (cellItem.title.isNotNullOrBlank()) View.VISIBLE else View.GONE
                tvHeroTitle.text = cellItem.title
                tvHeroAttribution.visibility = if (cellItem.attribution.isNotNullOrBlank()) View.VISIBLE else View.GONE
                tvHeroAttribution.text = cellItem.attribution
                when {
                    // A blank URL clears the image instead of leaving the recycled one.
                    cellItem.imageUrl.isNotNullOrBlank() -> picasso.load(cellItem.imageUrl).into(ivHeroImage)
                    else -> ivHeroImage.setImageDrawable(null)
                }
            }
        }

        /**
         * Null until the first render; it is read on each image click.
         */
        var cell: HeroBannerCell? = null

        init {
            // Only the image is clickable. The title and attribution text do not emit events.
            addDisposable(
                    viewBinding.ivHeroImage.clicks().mapCellIfNotNull({ cell }, HeroBannerCellMapper())
                            .subscribe(heroBannerClickEvent)
            )
        }
    }

    /**
     * Takes a plain ViewBinding so the same class can serve both the tile and the list layouts.
     * clicks, longClicks and ivSelectable come from BringBaseItemViewHolder.
     */
    inner class BringSpecialsItemViewHolder(viewBinding: ViewBinding, bringIconLoader: BringIconLoader, userSettings: BringUserSettings, itemClick: PublishRelay<SpecialsItemEvent.ItemClick>, itemLongClick: PublishRelay<SpecialsItemEvent.ItemLongClick>) : BringBaseItemViewHolder<BringViewItemCell>(viewBinding, bringIconLoader, userSettings) {

        var cell: BringViewItemCell? = null

        override fun render(cellItem: BringViewItemCell, payloads: Bundle) {
            this.cell = cellItem
            val bringItem = cellItem.bringItem
            // Delegates drawing to the base render. It passes the item's id, name and
            // specification, the purchase state, both embellishment sets, gridIndex, false and the
            // payloads.
            render(bringItem.itemId, bringItem.name, bringItem.specification, cellItem.isInPurchase, cellItem.itemEmbellishments, cellItem.cellEmbellishments, cellItem.gridIndex, false, payloads)
            // When hasPayloadOrEmpty accepts this bundle for the CELL_EMBELLISHMENTS key,
            // ivSelectable is switched off after the base render, overriding whatever the base
            // set.
            if (BringBaseViewHolder.hasPayloadOrEmpty(payloads, "CELL_EMBELLISHMENTS")) {
                ivSelectable.isActivated = false
            }
        }

        init {
            // Clicks and long clicks of spotlight items are told apart from plain items. An error is
            // only logged; it still terminates the stream, so this holder forwards no further
            // clicks after it.
            clicks.mapCellIfNotNull({ cell }, ItemClickCellHandler(itemClick))
                    .doOnError { Napier.e { "Error while processing item click" } }
                    .subscribe()

            // Long clicks are mapped by ItemLongClickCellMapper straight into itemLongClick. Plain
            // clicks are pushed by ItemClickCellHandler itself, which is why the chain above
            // subscribes with no consumer.
            longClicks.mapCellIfNotNull({ cell }, ItemLongClickCellMapper())
                    .doOnError { Napier.e { "Error while processing item longclick" } }
                    .subscribe(itemLongClick)
        }

    }

    /**
     * Shows only an image. A tap on it is handled by SectionLeadCellClick, which is given the
     * relay, so the chain subscribes without a consumer.
     */
    inner class BringSectionLeadViewHolder(val viewBinding: ViewSectionLeadBinding, private val picasso: Picasso, sectionLeadClickEvent: PublishRelay<SpecialSectionLeadEvent>) : BringBaseViewHolder<SectionLeadCell>(viewBinding.root) {

        override fun render(cellItem: SectionLeadCell, payloads: Bundle) {
            this.cell = cellItem
            // A blank URL clears the drawable so a recycled holder shows no stale image.
            if (cellItem.imageUrl.isNotNullOrBlank()) {
                picasso.load(cellItem.imageUrl)
                    .into(viewBinding.ivSectionLeadImage)
            } else {
                viewBinding.ivSectionLeadImage.setImageDrawable(null)
            }
        }

        /**
         * Null until the first render; it is read on each image click.
         */
        var cell: SectionLeadCell? = null

        init {
            addDisposable(viewBinding.ivSectionLeadImage.clicks().mapCellIfNotNull({ cell }, SectionLeadCellClick(sectionLeadClickEvent))
                    .subscribe())
        }
    }

    /**
     * Shows an inspiration post. The tap target is the attribution row
     * llInspirationPostAttribution, not the image, and the tap is mapped by
     * InspirationPostCellMapper into inspirationPostClickEvent.
     */
    inner class BringInspirationPostViewHolder(val viewBinding: ViewInspirationPostBinding, private val picasso: Picasso, inspirationPostClickEvent: PublishRelay<SpecialInspirationPostEvent>) : BringBaseViewHolder<InspirationPostCell>(viewBinding.root) {

        override fun render(cellItem: InspirationPostCell, payloads: Bundle) {
            this.cell = cellItem
            viewBinding.run {
                // The text fields are assigned without any visibility check, so a null value
                // simply leaves that view empty.
                tvInspirationPostTitle.text = cellItem.title
                tvInspirationPostAttribution.text = cellItem.attribution
                tvInspirationPostButton.text = cellItem.primaryActionText
                tvInspirationPostContent.text = cellItem.text
                // With no URL the image is cleared, for the same recycling reason as the other
                // holders.
                if (cellItem.imageUrl.isNotNullOrBlank()) {
                    picasso.load(cellItem.imageUrl)
                            .into(ivInspirationPostImage)
                } else {
                    ivInspirationPostImage.setImageDrawable(null)
                }
            }
        }

        /**
         * Null until the first render; it is read on each attribution tap.
         */
        var cell: InspirationPostCell? = null

        init {
            addDisposable(viewBinding.llInspirationPostAttribution.clicks().mapCellIfNotNull({ cell }, InspirationPostCellMapper())
                    .subscribe(inspirationPostClickEvent))
        }
    }

    /**
     * Inflating against the parent with attachToRoot false gives the root view the parent's layout
     * params. It leaves the attaching to RecyclerView, which requires that.
     */
    private fun ViewGroup.inflateView(@LayoutRes layout: Int): View = LayoutInflater.from(context).inflate(layout, this, false)
}
