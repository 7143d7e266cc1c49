/*
 * Feeds a RecyclerView from a list of mixed cells (list items, search results, section headers and
 * footers, messages, offers, wallet cards, suggestions) and turns user actions on them into relay
 * events and listener calls. A new cell list enters through render, after which doAfterCellUpdate
 * hands the cells to the section impression tracker. onCreateViewHolder turns an integer view type
 * into a holder and gives it the relays, listener and helpers it needs. onBindViewCell picks a
 * configure method by cell class, so each cell's class must match the holder built for its view
 * type or a cast fails. Subscribers read the public relays to react to section, footer, wallet,
 * offers and suggestion clicks.
 */
package ch.evtevex.bring.activities.bringview

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import ch.evtevex.bring.activities.bringview.viewholders.BringItemViewHolder
import ch.evtevex.bring.activities.bringview.viewholders.BringOffersSectionViewHolder
import ch.evtevex.bring.activities.bringview.viewholders.BringRecommendedSectionViewHolder
import ch.evtevex.bring.activities.bringview.viewholders.BringSearchItemViewHolder
import ch.evtevex.bring.activities.bringview.viewholders.BringSectionLeadInsideViewHolder
import ch.evtevex.bring.activities.bringview.viewholders.BringSectionLeadInsideViewHolder.BringSectionLeadViewHolderClicks
import ch.evtevex.bring.activities.bringview.viewholders.BringSuggestionsSectionViewHolder
import ch.evtevex.bring.activities.bringview.viewholders.BringWalletSectionViewHolder
import ch.evtevex.bring.activities.bringview.viewholders.DummyViewHolder
import ch.evtevex.bring.activities.bringview.viewholders.FeatureFeedbackViewHolder
import ch.evtevex.bring.activities.bringview.viewholders.SwissMadeViewHolder
import ch.evtevex.bring.ad.nativeAds.BringAdManager
import ch.evtevex.bring.ad.recommendations.BringRecommendationManager
import ch.evtevex.bring.ad.sectionLead.BringAdSectionLead
import ch.evtevex.bring.ad.sectionLead.BringSectionLeadManager
import ch.evtevex.bring.catalog.BringLocalizationSystem
import ch.evtevex.bring.helpers.BringItemDecorationsProvider
import ch.evtevex.bring.tracking.ga.BringGoogleAnalyticsTracker
import ch.evtevex.bring.lib.helpers.BringUserSettings
import ch.evtevex.bring.core.icons.BringIconLoader
import ch.evtevex.bring.misc.messages.BringMessageManager
import ch.evtevex.bring.misc.messages.BringMessageManager.BringMessageViewHolder
import ch.evtevex.bring.misc.model.messages.BringMessageConfiguration
import ch.evtevex.bring.offers.manager.BringOffersManager
import ch.evtevex.bring.offers.ui.overview.BringOffersCategoryCell
import ch.evtevex.bring.offers.ui.overview.BringOffersImpressionTracker
import ch.evtevex.bring.offers.ui.overview.BringOffersVerticalAdapter.BringOffersCategoryViewHolder
import ch.evtevex.bring.offers.ui.overview.BringOpenBrochureEvent
import ch.evtevex.bring.suggestions.ui.BringHorizontalSuggestionsViewHolder
import ch.evtevex.bring.suggestions.ui.BringPantryItemViewModel
import ch.evtevex.bring.ui.recyclerview.BringBaseRecyclerViewAdapter
import ch.evtevex.bring.ui.recyclerview.BringRecyclerViewCell
import ch.evtevex.bring.ui.recyclerview.VisibilityTracker
import ch.evtevex.bring.views.BringViewImpressionTracker
import ch.evtevex.bring.views.recyclerview.BringSectionViewFooterHolder
import ch.evtevex.bring.views.recyclerview.BringSectionViewFooterHolder.BringSectionViewFooterHolderClicks
import ch.evtevex.bring.views.recyclerview.BringSectionViewHolder
import ch.evtevex.bring.views.recyclerview.BringSectionViewHolder.BringSectionViewHolderClicks
import ch.evtevex.bring.views.recyclerview.BringSectionViewHolder.BringSectionViewHolderRenderable
import ch.evtevex.bring.views.recyclerview.EmptySectionViewHolder
import ch.evtevex.bring.views.recyclerview.NothingToPurchaseViewHolder
import ch.evtevex.bring.wallet.R
import ch.evtevex.bring.wallet.model.BringLoyaltyCard
import ch.evtevex.bring.wallet.ui.onmain.BringHorizontalWalletViewHolder
import ch.evtevex.bring.wallet.ui.onmain.BringWalletCell

import com.google.common.base.Optional
import com.jakewharton.rxrelay2.PublishRelay
import com.squareup.picasso.Picasso

import io.reactivex.functions.Consumer
import io.reactivex.subjects.PublishSubject

class BringViewAdapter(
    context: Activity,
    sectionLeadManager: BringSectionLeadManager,
    private val bringUserSettings: BringUserSettings,
    private val bringIconLoader: BringIconLoader,
    private val bringItemDecorationsProvider: BringItemDecorationsProvider,
    private val bringAdManager: BringAdManager,
    private val bringRecommendationManager: BringRecommendationManager,
    private val bringMessageManager: BringMessageManager,
    private val googleAnalyticsTracker: BringGoogleAnalyticsTracker,
    private val picasso: Picasso,
    private val listener: BringViewAdapterListener,
    private val visibilityTracker: VisibilityTracker,
    private val offersManager: BringOffersManager,
    private val localizationSystem: BringLocalizationSystem
) : BringBaseRecyclerViewAdapter() {

    /**
     * Read once at construction and passed to every item and search-item render, so a later change
     * to this setting does not reach an adapter that already exists.
     */
    private val bringListUUID: String = bringUserSettings.nordaDexListUUID()

    /**
     * The relays below are handed to holders when those holders are created, so subscribers only
     * see clicks made after they subscribe. sectionClicked is shared by the plain section header
     * (type 4) and its footer (type 5).
     */
    val sectionClicked: PublishRelay<BringViewSectionState> = PublishRelay.create()
    val recommendedSectionClicked: PublishRelay<BringViewRecommendedSectionState> = PublishRelay.create()
    val walletSectionClicked: PublishRelay<BringViewWalletSectionState> = PublishRelay.create()
    val loyaltyCardClicked: PublishRelay<BringLoyaltyCard> = PublishRelay.create()
    val offersBrochureClicked: PublishRelay<BringOpenBrochureEvent> = PublishRelay.create()
    val moreOffersClicked: PublishRelay<Boolean> = PublishRelay.create()
    val offersSectionClicked: PublishRelay<BringViewOffersSectionState> = PublishRelay.create()
    val offersFeedbackClicked: PublishRelay<BringViewOffersSectionState> = PublishRelay.create()
    val suggestionsSectionClicked: PublishRelay<BringViewSuggestionsSectionState> = PublishRelay.create()
    /**
     * Unlike the relays around it, this is a PublishSubject, so it can also carry a terminal error
     * or completion from whoever feeds it.
     */
    val suggestionsClicked: PublishSubject<BringPantryItemViewModel> = PublishSubject.create()
    val moreSuggestionsClicked: PublishRelay<Boolean> = PublishRelay.create()

    /**
     * Built as the adapter is constructed and shared by every offers holder made in
     * createOffersViewHolder, so impressions from all of them reach one tracker.
     */
    private val bringOffersImpressionTracker = BringOffersImpressionTracker(offersManager, visibilityTracker)

    private val layoutInflater: LayoutInflater = LayoutInflater.from(context)
    private val bringViewImpressionTracker: BringViewImpressionTracker

    /**
     * Gets the visibility tracker from the constructor property, the same instance the offers
     * impression tracker above uses.
     */
    init {
        bringViewImpressionTracker = BringViewImpressionTracker(sectionLeadManager, this.visibilityTracker)
    }

    /**
     * When the first cell is a search item the whole list is swapped and fully rebound, skipping
     * the base class render path. An empty list gives null from firstOrNull, so it goes through
     * super.render.
     */
    override fun render(cells: List<BringRecyclerViewCell<*>>) {
        if (cells.firstOrNull() is BringViewSearchItemCell) {
            this.cells = cells
            notifyDataSetChanged()
        } else {
            super.render(cells)
        }
    }

    /**
     * Runs after the base class has applied new cells, so the impression tracker always sees the
     * list that is now on screen.
     */
    override fun doAfterCellUpdate() {
        super.doAfterCellUpdate()
        bringViewImpressionTracker.cellsUpdated(cells)
    }

    /**
     * Message types are checked first: anything at or above 100 is read as an enum ordinal offset
     * by 100, so 102 picks values()[2], and a value past the enum's size throws an index
     * exception. Types 2 and 17 build the same empty-section holder. Types 5, 12 and 16 build the
     * same footer but feed sectionClicked, offersSectionClicked and suggestionsSectionClicked.
     * Type 6 and any other unlisted value below 100 reach the else branch and throw.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        when {
            isMessageViewType(viewType) -> createBringMessageViewHolder(parent, BringMessageConfiguration.BringMessageType.values()[viewType - 100])
            viewType == 50 -> createBringSearchItemViewHolder(parent)
            viewType == 0 -> createBringItemViewHolder(parent)
            viewType == 1 -> createNothingToPurchaseViewHolder(parent)
            viewType == 2 -> createEmptySectionViewHolder(parent)
            viewType == 17 -> createEmptySectionViewHolder(parent)
            viewType == 3 -> createSwissMadeSectionHolder(parent)
            viewType == 4 -> createBringSectionViewHolder(parent)
            viewType == 5 -> createSectionFooter(parent, sectionClicked)
            viewType == 7 -> createRecommendedSectionViewholder(parent)
            viewType == 8 -> createSectionLeadViewHolder(parent)
            viewType == 9 -> DummyViewHolder(inflate(R.layout.view_bring_main_view_go_to_shoppust, parent))
            viewType == 10 -> createBringOffersSectionViewHolder(parent)
            viewType == 11 -> createOffersViewHolder(parent)
            viewType == 12 -> createSectionFooter(parent, offersSectionClicked)
            viewType == 13 -> createFeatureFeedbackSectionHolder(parent)
            viewType == 14 -> createBringSuggestionsSectionViewHolder(parent)
            viewType == 15 -> createSuggestionsViewHolder(parent)
            viewType == 16 -> createSectionFooter(parent, suggestionsSectionClicked)
            viewType == 18 -> createWalletSectionViewholder(parent)
            viewType == 19 -> createWalletViewholder(parent)
            else -> throw IllegalStateException("unknown viewtype $viewType")
        }

    private fun createWalletViewholder(parent: ViewGroup): RecyclerView.ViewHolder =
        BringHorizontalWalletViewHolder(inflate(R.layout.view_bring_horizontal_wallet, parent), loyaltyCardClicked)

    private fun createWalletSectionViewholder(parent: ViewGroup): RecyclerView.ViewHolder =
        BringWalletSectionViewHolder(inflate(R.layout.view_bring_section_embedded, parent), parent, walletSectionClicked)

    /**
     * Message holders are configured and the method returns at once, so they never reach the
     * impression binding at the end. A cell whose class matches no branch below leaves the holder
     * unchanged but still goes through impression binding. The casts assume onCreateViewHolder
     * built the matching holder for this cell's view type.
     */
    override fun onBindViewCell(holder: RecyclerView.ViewHolder, itemViewType: Int, cell: BringRecyclerViewCell<*>) {

        if (isMessageViewType(itemViewType)) return configureBringMessageViewHolder(holder as BringMessageViewHolder, cell as BringViewMessageCell)

        // Branches are tested top to bottom, so a cell that is an instance of more than one listed
        // class is handled by the first one that matches.
        when (cell) {
            is BringViewSectionCell -> configureBringSectionViewHolder(holder, cell)
            is BringViewSectionLeadInsideCell -> configureBringSectionLeadInsideViewHolder(holder as BringSectionLeadInsideViewHolder, cell)
            is BringViewBaseSectionFooterCell<*> -> configureBringViewSectionFooterViewHolder(holder, cell)
            is BringViewItemCell -> configureBringItemViewHolder(holder as BringItemViewHolder, cell)
            is BringViewSearchItemCell -> configureBringSearchItemViewHolder(holder as BringSearchItemViewHolder, cell)
            is BringViewEmptySectionCell -> configureEmptySectionViewHolder(holder as EmptySectionViewHolder, cell)
            is BringViewRecommendedSectionCell -> configureBringRecommendedSectionViewHolder(holder as BringRecommendedSectionViewHolder, cell)
            is BringWalletSectionCell -> configureBringWalletSectionCell(holder as BringWalletSectionViewHolder, cell)
            is BringWalletCell -> configureBringWalletViewHolder(holder as BringHorizontalWalletViewHolder, cell)
            is BringOffersCategoryCell -> configureOffersSectionViewHolder(holder, cell)
            is BringViewOffersSectionCell -> configureBringOffersSectionViewHolder(holder as BringOffersSectionViewHolder, cell)
            is BringViewFeatureFeedbackCell<*> -> configureFeatureFeedbackViewHolder(holder, cell)
            is BringViewSuggestionsSectionCell -> configureSuggestionsSectionViewHolder(holder, cell)
            is BringPantryCategoryCell -> (holder as BringHorizontalSuggestionsViewHolder).render(cell.items)
            is BringViewSwissmadeCell -> googleAnalyticsTracker.trackInsightsEvent("SwissMade", BringGoogleAnalyticsTracker.SWISSMADE.SWISSMADE_IMPRESSION())
        }

        // adapterPosition is RecyclerView's current position for the holder and can be NO_POSITION
        // while the adapter has updates that are not yet laid out.
        bindImpressionTracking(itemViewType, holder, holder.adapterPosition)
    }

    private fun createBringItemViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
        BringItemViewHolder(inflate(R.layout.view_bring_main_view_item, parent), listener, parent, bringItemDecorationsProvider, bringIconLoader, bringAdManager)

    private fun createBringSearchItemViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
        BringSearchItemViewHolder(inflate(R.layout.view_bring_main_view_item, parent), listener, parent, bringItemDecorationsProvider, bringIconLoader, bringAdManager)

    /**
     * The footer reports the section it holds, and that section is cast unchecked to T before it
     * reaches the relay. A section of another type only fails later, where a subscriber uses it.
     */
    private fun <T : BringSectionViewHolderRenderable> createSectionFooter(parent: ViewGroup, consumer: Consumer<T>): RecyclerView.ViewHolder =
        BringSectionViewFooterHolder<T>(
            inflate(R.layout.view_bring_main_view_section_footer, parent),
            object : BringSectionViewFooterHolderClicks {
                override fun onCloseClicked(section: BringSectionViewHolderRenderable) {
                    consumer.accept(section as T)
                }
            })

    private fun createBringSectionViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
        BringSectionViewHolder(inflate(R.layout.view_bring_main_view_section, parent), getSectionClickListener(sectionClicked), picasso)

    private fun createBringSuggestionsSectionViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
        BringSuggestionsSectionViewHolder(inflate(R.layout.view_bring_main_view_section, parent), getSectionClickListener(suggestionsSectionClicked), picasso)

    private fun createBringOffersSectionViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
        BringOffersSectionViewHolder(inflate(R.layout.view_bring_main_view_section_offers, parent), getSectionClickListener(offersSectionClicked), picasso)

    /**
     * Section clicks go to the given relay while section-lead clicks always go to the adapter
     * listener, so every section holder type sends ad leads to the same place.
     */
    private fun <T : BringSectionViewHolderRenderable> getSectionClickListener(consumer: Consumer<T>): BringSectionViewHolderClicks<T> =
        object : BringSectionViewHolderClicks<T> {
            override fun onClickedBringSection(section: T) {
                consumer.accept(section)
            }

            override fun onSectionLeadClicked(sectionLeadOptional: BringAdSectionLead) {
                listener.onSectionLeadClicked(sectionLeadOptional)
            }
        }

    private fun createBringMessageViewHolder(parent: ViewGroup, bringMessageType: BringMessageConfiguration.BringMessageType): RecyclerView.ViewHolder =
        bringMessageManager.createMessageViewHolder(parent, bringMessageType)

    /**
     * Lead clicks go only to the listener. This holder gets no relay.
     */
    private fun createSectionLeadViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
        BringSectionLeadInsideViewHolder(inflate(R.layout.view_bring_main_view_section_lead, parent), picasso, object : BringSectionLeadViewHolderClicks {
            override fun onSectionLeadClicked(lead: BringAdSectionLead) {
                listener.onSectionLeadClicked(lead)
            }
        })

    private fun createNothingToPurchaseViewHolder(parent: ViewGroup) =
        NothingToPurchaseViewHolder(inflate(R.layout.view_bring_nothing_to_purchase, parent))

    private fun createEmptySectionViewHolder(parent: ViewGroup) =
        EmptySectionViewHolder(inflate(R.layout.view_bring_empty_section, parent))

    /**
     * Typed to the offers section state and sends feedback clicks on offersFeedbackClicked. It
     * also gets user settings and the analytics tracker.
     */
    private fun createFeatureFeedbackSectionHolder(parent: ViewGroup): FeatureFeedbackViewHolder<BringViewOffersSectionState> =
        FeatureFeedbackViewHolder(inflate(R.layout.view_bring_offers_feature_feedback, parent), bringUserSettings, googleAnalyticsTracker, offersFeedbackClicked)

    private fun createSwissMadeSectionHolder(parent: ViewGroup) = SwissMadeViewHolder(inflate(R.layout.view_bring_swiss_made, parent))

    private fun createRecommendedSectionViewholder(parent: ViewGroup): BringRecommendedSectionViewHolder =
        BringRecommendedSectionViewHolder(inflate(R.layout.view_bring_section_embedded, parent), parent, recommendedSectionClicked, bringRecommendationManager)

    /**
     * Layout and dimension resources come from other modules' R classes. The margin is read in
     * pixels from the parent's context and passed on as an offset together with the fixed 4f
     * argument.
     */
    private fun createOffersViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = inflate(ch.evtevex.bring.offers.R.layout.view_bring_main_view_popular_offers, parent)
        val offersManager = this.offersManager
        val visibilityTracker = this.visibilityTracker
        val bringOffersImpressionTracker = this.bringOffersImpressionTracker
        val picasso = this.picasso
        val offersBrochureClicked = this.offersBrochureClicked
        val moreOffersClicked = this.moreOffersClicked
        val context: Context = parent.context
        val offset = context.resources.getDimensionPixelSize(ch.evtevex.bring.base.R.dimen.bring_main_view_margin_start_end)
        return BringOffersCategoryViewHolder(view, offersManager, visibilityTracker, bringOffersImpressionTracker, picasso, offersBrochureClicked, moreOffersClicked, 4f, offset)
    }

    /**
     * Suggestion taps go to suggestionsClicked and "more" taps to moreSuggestionsClicked. Icons
     * and localization are passed straight through.
     */
    private fun createSuggestionsViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
        BringHorizontalSuggestionsViewHolder(inflate(ch.evtevex.bring.suggestions.R.layout.view_bring_horizontal_suggestions, parent), bringIconLoader, localizationSystem, suggestionsClicked, moreSuggestionsClicked)

    private fun configureBringWalletSectionCell(bringWalletSectionViewHolder: BringWalletSectionViewHolder, cell: BringWalletSectionCell) {
        bringWalletSectionViewHolder.render(cell)
    }

    private fun configureBringWalletViewHolder(bringHorizontalWalletViewHolder: BringHorizontalWalletViewHolder, cell: BringWalletCell) {
        bringHorizontalWalletViewHolder.render(cell)
    }

    /**
     * attachToRoot is false because RecyclerView attaches holder views itself. Passing the parent
     * still lets the layout's own layout params be applied.
     */
    private fun inflate(layoutId: Int, parent: ViewGroup): View = layoutInflater.inflate(layoutId, parent, false)

    /**
     * Only section headers (type 4) and recommended sections (type 7) are reported to the section
     * impression tracker. Every other view type is ignored here.
     */
    private fun bindImpressionTracking(itemViewType: Int, viewHolder: RecyclerView.ViewHolder, position: Int) {
        when (itemViewType) {
            4 -> bringViewImpressionTracker.onBindView(viewHolder, position)
            7 -> bringViewImpressionTracker.onBindView(viewHolder, position)
        }
    }

    private fun configureBringRecommendedSectionViewHolder(viewHolder: BringRecommendedSectionViewHolder, recommendedSectionCell: BringViewRecommendedSectionCell) {
        viewHolder.render(recommendedSectionCell)
    }

    /**
     * component1() is the first property of the cell's data item. The holder's text is replaced
     * only when that item's key exactly equals the fixed string below. For any other key this
     * method leaves the text as it is.
     */
    private fun configureEmptySectionViewHolder(emptySectionViewHolder: EmptySectionViewHolder, pantryCell: BringViewEmptySectionCell) {
        if (pantryCell.cellItem.component1().key == "Zuletzt verwendet") {
            emptySectionViewHolder.text.text = emptySectionViewHolder.itemView.resources.getString(R.string.empty_purchaselist_description)
        }
    }

    /**
     * The state is stored on the holder before render, so click handling inside the holder uses
     * the item now bound. Each bind counts one ad impression, through the recommended-item call
     * when isRecommended is true and the plain one otherwise.
     */
    private fun configureBringItemViewHolder(itemViewHolder: BringItemViewHolder, viewItemCell: BringViewItemCell) {
        val state = viewItemCell.cellItem
        itemViewHolder.item = state
        itemViewHolder.render(state, bringListUUID, viewItemCell.columnIndex)
        if (state.isRecommended) {
            bringAdManager.trackImpressionOfRecommendedItem(state.item.key)
        } else {
            bringAdManager.trackImpressionItemOnBringView(state.item.key)
        }
    }

    /**
     * Same pattern as list items, but every bind is counted as a search impression, whether or not
     * the item is recommended.
     */
    private fun configureBringSearchItemViewHolder(itemViewHolder: BringSearchItemViewHolder, searchItemCell: BringViewSearchItemCell) {
        val state = searchItemCell.cellItem
        itemViewHolder.item = state
        itemViewHolder.render(state, bringListUUID, searchItemCell.columnIndex)
        bringAdManager.trackImpressionSearch(state.item.key)
    }

    /**
     * setSection runs before render so the holder's click callbacks report this cell's state. The
     * section's own ad lead and the list's current article language decide what is drawn.
     */
    private fun configureBringSectionViewHolder(holder: RecyclerView.ViewHolder, bringViewSectionCell: BringViewSectionCell) {
        val sectionHolder = holder as BringSectionViewHolder<BringSectionViewHolderRenderable>
        val state = bringViewSectionCell.cellItem
        sectionHolder.setSection(state)

        val adSectionLead = state.adSectionLead
        sectionHolder.render(state, adSectionLead, bringUserSettings.currentListArticleLanguage)
    }

    /**
     * The cell type is star-projected, so its item is cast to the renderable type. A cell carrying
     * anything else throws here.
     */
    private fun configureFeatureFeedbackViewHolder(holder: RecyclerView.ViewHolder, cell: BringViewFeatureFeedbackCell<*>) {
        val state = cell.cellItem as BringSectionViewHolderRenderable
        val featureFeedbackViewHolder = holder as FeatureFeedbackViewHolder<BringSectionViewHolderRenderable>
        featureFeedbackViewHolder.render(state)
    }

    private fun configureBringOffersSectionViewHolder(viewHolder: BringOffersSectionViewHolder, cell: BringViewOffersSectionCell) {
        viewHolder.render(cell.cellItem)
    }

    private fun configureOffersSectionViewHolder(holder: RecyclerView.ViewHolder, cell: BringOffersCategoryCell) {
        (holder as BringOffersCategoryViewHolder).render(cell)
    }

    /**
     * component5() is the fifth property of the cell's item, passed on as-is together with the
     * current article language.
     */
    private fun configureBringSectionLeadInsideViewHolder(viewHolder: BringSectionLeadInsideViewHolder, sectionLeadInsideCell: BringViewSectionLeadInsideCell) {
        viewHolder.render(sectionLeadInsideCell.cellItem.component5(), bringUserSettings.currentListArticleLanguage)
    }

    private fun configureBringMessageViewHolder(viewHolder: BringMessageViewHolder, pantryCell: BringViewMessageCell) {
        bringMessageManager.configureBringMessageViewHolder(viewHolder, pantryCell.cellItem.messageViewModel)
    }

    /**
     * Mirrors the section header setup but always renders with Optional.absent(), so suggestions
     * sections never show a section lead.
     */
    private fun configureSuggestionsSectionViewHolder(holder: RecyclerView.ViewHolder, cell: BringViewSuggestionsSectionCell) {
        val suggestionsHolder = holder as BringSuggestionsSectionViewHolder
        suggestionsHolder.setSection(cell.cellItem as BringSectionViewHolderRenderable)
        val sectionState = cell.cellItem as BringSectionViewHolderRenderable
        suggestionsHolder.render(sectionState, Optional.absent(), bringUserSettings.currentListArticleLanguage)
    }

    /**
     * Footers are only given their section, which their close click later reports. Nothing is
     * rendered here.
     */
    private fun configureBringViewSectionFooterViewHolder(holder: RecyclerView.ViewHolder, cell: BringViewBaseSectionFooterCell<*>) {
        val state = cell.cellItem
        holder as BringSectionViewFooterHolder<BringSectionViewHolderRenderable>
        holder.setSection(state as BringSectionViewHolderRenderable)
    }

    /**
     * Implemented by the adapter's owner. Item and search-item holders get it for taps and long
     * presses, and the section-lead paths in this adapter forward lead clicks to it.
     */
    interface BringViewAdapterListener {

        fun onBringItemClicked(v: View, item: BringViewItemState)
        fun onBringItemLongClicked(v: View, item: BringViewItemState)
        fun onBringSearchItemClicked(v: View, item: BringViewSearchItemState)
        fun onBringSearchItemLongClicked(v: View, itemView: BringViewSearchItemState)
        fun onSectionLeadClicked(adSectionLead: BringAdSectionLead)
    }

    companion object {
        /**
         * Values from 100 upward are message view types, so 99 gives false and 100 gives true.
         * onCreateViewHolder subtracts 100 to get the enum ordinal.
         */
        fun isMessageViewType(itemViewType: Int): Boolean {
            return itemViewType >= 100
        }
    }
}
