/*
 * Builds and binds the rows of a home-screen list from the base adapter's cells.
 * onCreateViewHolder maps each integer view type to a holder built on an inflated layout, and it
 * gives that holder one of the public relays, so user actions leave the adapter as Rx events for
 * an outside subscriber. After each cell update the view impression tracker receives the new list.
 * On each bind, some view types report an impression to the sponsored product manager or to that
 * tracker. The adapter also answers the drag-select library's callbacks: only recently-item cells
 * in edit mode can be selected, and each selection change is published rather than stored.
 */
package ch.evtevex.bring.activities.bringview

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

import ch.evtevex.bring.R
import ch.evtevex.bring.activities.bringview.viewholders.BringEditRecentlyButtonsViewHolder
import ch.evtevex.bring.activities.bringview.viewholders.BringEmbeddedSectionViewHolder
import ch.evtevex.bring.activities.bringview.viewholders.BringMainViewHorizontalViewHolder
import ch.evtevex.bring.activities.bringview.viewholders.BringMessageViewHolder
import ch.evtevex.bring.activities.bringview.viewholders.BringOffersSectionViewHolder
import ch.evtevex.bring.activities.bringview.viewholders.BringSectionLeadInsideViewHolder
import ch.evtevex.bring.activities.bringview.viewholders.BringSuggestionsSectionViewHolder
import ch.evtevex.bring.activities.bringview.viewholders.DummyViewHolder
import ch.evtevex.bring.activities.bringview.viewholders.EditRecentlyEvent
import ch.evtevex.bring.activities.bringview.viewholders.FeatureFeedbackViewHolder
import ch.evtevex.bring.activities.bringview.viewholders.SwissMadeViewHolder
import ch.evtevex.bring.ad.sectionlead.BringSectionLeadManager
import ch.evtevex.bring.ad.sectionlead.model.SectionLead
import ch.evtevex.bring.ad.sponsoredproduct.BringSponsoredProductManager
import ch.evtevex.bring.base.views.recyclerview.BringBaseSectionViewHolder
import ch.evtevex.bring.base.views.recyclerview.BringSectionViewFooterHolder
import ch.evtevex.bring.base.views.recyclerview.EmptySectionViewHolder
import ch.evtevex.bring.base.views.recyclerview.NothingToPurchaseViewHolder
import ch.evtevex.bring.catalog.BringLocalizationSystem
import ch.evtevex.bring.connect.model.ItemProductMapping
import ch.evtevex.bring.connect.ui.recommendations.BringHorizontalRecommnedationAdapter
import ch.evtevex.bring.connect.ui.recommendations.BringRecommendationOnMainViewHolder
import ch.evtevex.bring.connect.ui.recommendations.ConnectSavingsViewHolder
import ch.evtevex.bring.connect.ui.recommendations.SavingsViewEvent
import ch.evtevex.bring.core.icons.BringIconLoader
import ch.evtevex.bring.homeview.common.BringViewItemCell
import ch.evtevex.bring.homeview.common.BringViewItemState
import ch.evtevex.bring.homeview.common.BringViewRecentlyItemCell
import ch.evtevex.bring.homeview.common.BringViewSearchItemCell
import ch.evtevex.bring.homeview.common.viewholders.BringItemEvent
import ch.evtevex.bring.homeview.common.viewholders.BringItemViewHolder
import ch.evtevex.bring.homeview.common.viewholders.BringRecentlyItemViewHolder
import ch.evtevex.bring.homeview.common.viewholders.BringSearchItemViewHolder
import ch.evtevex.bring.lib.preferences.BringUserSettings
import ch.evtevex.bring.misc.messages.BringMessageManager
import ch.evtevex.bring.misc.model.messages.VIEW_TYPE_MESSAGE_TITLE_SUBTITLE_ONE_BUTTON
import ch.evtevex.bring.misc.model.messages.VIEW_TYPE_MESSAGE_TITLE_SUBTITLE_TWO_BUTTONS
import ch.evtevex.bring.misc.model.messages.VIEW_TYPE_MESSAGE_TITLE_TWO_BUTTONS
import ch.evtevex.bring.misc.model.messages.VIEW_TYPE_MESSAGE_TITLE_LOGO
import ch.evtevex.bring.misc.model.messages.VIEW_TYPE_MESSAGE_TITLE_LOGO_ONE_BUTTON
import ch.evtevex.bring.misc.model.messages.VIEW_TYPE_MESSAGE_TITLE_SUBTITLE_IMAGE_PRIMARY_AND_DISMISS_BUTTON
import ch.evtevex.bring.misc.model.messages.VIEW_TYPE_MESSAGE_TITLE_SUBTITLE_ONE_BUTTON_LEFT_ALIGNED_LIGHT
import ch.evtevex.bring.misc.model.messages.VIEW_TYPE_MESSAGE_TITLE_SUBTITLE_IMAGE_PRIMARY_AND_DISMISS_ICON
import ch.evtevex.bring.offers.manager.BringOffersManager
import ch.evtevex.bring.offers.ui.overview.BringOffersImpressionTracker
import ch.evtevex.bring.offers.ui.overview.BringOffersVerticalAdapter
import ch.evtevex.bring.offers.ui.overview.BringOpenBrochureEvent
import ch.evtevex.bring.suggestions.ui.BringHorizontalSuggestionsAdapter
import ch.evtevex.bring.suggestions.ui.BringPantryItemViewHolder
import ch.evtevex.bring.suggestions.ui.BringPantryItemViewModel
import ch.evtevex.bring.tracking.ga.BringGoogleAnalyticsTracker
import ch.evtevex.bring.ui.recyclerview.BringBaseRecyclerViewAdapter
import ch.evtevex.bring.ui.recyclerview.RecyclerViewViewVisibilityTracker
import ch.evtevex.bring.ui.recyclerview.cells.BringRecyclerViewCell
import ch.evtevex.bring.views.BringViewImpressionTracker
import ch.evtevex.bring.views.recyclerview.BringSectionViewHolder
import ch.evtevex.bring.wallet.common.model.BringLoyaltyCard
import ch.evtevex.bring.wallet.ui.onmain.BringHorizontalWalletAdapter
import ch.evtevex.bring.wallet.ui.onmain.BringLoyaltyCardOnMainViewHolder

import com.afollestad.dragselectrecyclerview.DragSelectReceiver
import com.jakewharton.rxrelay2.PublishRelay
import com.squareup.picasso.Picasso

import io.reactivex.functions.Consumer
import io.reactivex.subjects.PublishSubject

import kotlin.Pair

import timber.log.Timber

/**
 * sectionLeadManager is not kept as a property; it is used only to build the view impression
 * tracker during field initialisation. fragment supplies the context for the inflater and is
 * passed to the horizontal holders as their fragmentManager argument.
 */
class BringHomeViewAdapter(
    private val fragment: Fragment,
    sectionLeadManager: BringSectionLeadManager,
    private val bringUserSettings: BringUserSettings,
    private val bringIconLoader: BringIconLoader,
    private val bringAdManager: BringSponsoredProductManager,
    private val bringMessageManager: BringMessageManager,
    private val googleAnalyticsTracker: BringGoogleAnalyticsTracker,
    private val picasso: Picasso,
    private val visibilityTracker: RecyclerViewViewVisibilityTracker,
    private val offersManager: BringOffersManager,
    private val localizationSystem: BringLocalizationSystem
) : BringBaseRecyclerViewAdapter(), DragSelectReceiver {

    /**
     * Each relay is created once per adapter and shared by every holder of the matching kind, so
     * one subscription receives events from all rows of that kind. A PublishRelay delivers only to
     * current subscribers, so events emitted before anyone subscribes are lost.
     */
    val itemEvents: PublishRelay<BringItemEvent> = PublishRelay.create()
    val sectionClicked: PublishRelay<BringViewSectionState> = PublishRelay.create()
    val sectionLeadClicked: PublishRelay<SectionLead> = PublishRelay.create()
    val recommendedSectionClicked: PublishRelay<EmbeddedSectionViewState> = PublishRelay.create()
    val walletSectionClicked: PublishRelay<EmbeddedSectionViewState> = PublishRelay.create()
    val loyaltyCardClicked: PublishRelay<BringLoyaltyCard> = PublishRelay.create()
    val connectSectionClicked: PublishRelay<EmbeddedSectionViewState> = PublishRelay.create()
    val connectProductClicked: PublishRelay<Pair<ItemProductMapping, Int>> = PublishRelay.create()
    val offersBrochureClicked: PublishRelay<BringOpenBrochureEvent> = PublishRelay.create()
    val moreOffersClicked: PublishRelay<Boolean> = PublishRelay.create()
    val offersSectionClicked: PublishRelay<BringViewOffersSectionState> = PublishRelay.create()
    val offersFeedbackClicked: PublishRelay<BringViewOffersSectionState> = PublishRelay.create()
    val suggestionsSectionClicked: PublishRelay<BringViewSuggestionsSectionState> = PublishRelay.create()
    /**
     * Unlike its neighbours, this is a PublishSubject rather than a relay, so it can be terminated
     * by onComplete or onError, after which it emits nothing more.
     */
    val suggestionsClicked: PublishSubject<BringPantryItemViewModel> = PublishSubject.create()
    val moreSuggestionsClicked: PublishRelay<Boolean> = PublishRelay.create()
    val editRecentlyEvents: PublishRelay<EditRecentlyEvent> = PublishRelay.create()
    /**
     * Carries the item state together with the requested selected flag. Only setSelected feeds it.
     */
    val selectRecentlyItemToRemoveIntent: PublishRelay<Pair<BringViewItemState, Boolean>> = PublishRelay.create()
    val connectSavingsEventsIntent: PublishRelay<SavingsViewEvent> = PublishRelay.create()
    /**
     * One instance is shared by every offers horizontal holder created by this adapter.
     */
    private val bringOffersImpressionTracker: BringOffersImpressionTracker = BringOffersImpressionTracker(offersManager, visibilityTracker)
    /**
     * Fed from two places: the full cell list after each update in doAfterCellUpdate, and
     * individual binds of view types 4, 7 and 8.
     */
    private val bringViewImpressionTracker: BringViewImpressionTracker = BringViewImpressionTracker(sectionLeadManager, visibilityTracker)

    /**
     * requireContext throws if the fragment is not attached, so the adapter must be constructed
     * while the fragment is attached.
     */
    private val layoutInflater = LayoutInflater.from(fragment.requireContext())

    /**
     * attachToRoot is false because RecyclerView adds the view itself. Passing parent still lets
     * the layout params in the XML be resolved against it.
     */
    private fun inflate(parent: ViewGroup, @LayoutRes view: Int): View = layoutInflater.inflate(view, parent, false)

    /**
     * The base behaviour runs first, then the tracker is handed the current cells, so it sees the
     * list as it stands after each update.
     */
    override fun doAfterCellUpdate() {
        super.doAfterCellUpdate()
        bringViewImpressionTracker.cellsUpdated(cells)
    }

    /**
     * Empty-section cells are configured whatever their view type. The casts in the when below
     * assume that each view type always comes with its matching cell class; a mismatch throws
     * ClassCastException. Payloads are not used here.
     */
    override fun onBindViewCellWithPayloads(holder: RecyclerView.ViewHolder, itemViewType: Int, cell: BringRecyclerViewCell, payloads: List<*>) {
        if (cell is BringViewEmptySectionCell) {
            configureEmptySectionViewHolder(holder as EmptySectionViewHolder, cell)
        }
        @SuppressLint("SwitchIntDef")
        when (itemViewType) {
            // Types 0 and 60 share trackImpressionOfItem, which picks the tracking call from the
            // item state.
            0 -> trackImpressionOfItem((cell as BringViewItemCell).itemState)
            // These three types only hand the holder and its current adapter position to the
            // impression tracker; the ad manager is not called for them.
            4, 7, 8 -> bringViewImpressionTracker.onBindView(holder, holder.adapterPosition)
            50 -> {
                cell as BringViewSearchItemCell
                // Search rows are tracked with the query as well as the item id, through a
                // separate call from ordinary items.
                bringAdManager.trackImpressionSearch(cell.itemState.itemId, cell.searchQuery)
            }
            60 -> trackImpressionOfItem((cell as BringViewRecentlyItemCell).itemState)
        }
    }

    /**
     * Recommended items go to the recommended-impression call; all others go to the ordinary
     * on-list call. For example, an item with isRecommended false is counted with
     * trackImpressionItemOnBringView.
     */
    private fun trackImpressionOfItem(itemViewState: BringViewItemState) {
        if (itemViewState.isRecommended) {
            bringAdManager.trackImpressionOfRecommendedItem(itemViewState.itemId)
        } else {
            bringAdManager.trackImpressionItemOnBringView(itemViewState.itemId)
        }
    }

    /**
     * when takes the first matching branch, so if a message constant ever equals one of the
     * numeric types below, the message holder wins. Several types share one factory: 2 and 17 both
     * give an empty-section holder; 7, 18 and -76 give embedded sections that differ only in their
     * relay; 5, 12 and 16 give footers that differ only in their relay. Any type without a branch
     * throws IllegalStateException, so a new cell type needs a branch here.
     */
    @SuppressLint("SwitchIntDef")
    override fun onCreateViewHolder(parent: ViewGroup, @BringViewCellTypes viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            9 -> DummyViewHolder(inflate(parent, R.layout.view_bring_dummy))
            // All message types use one holder class. viewType is passed on so that
            // getMessageLayout can pick the layout for each type.
            VIEW_TYPE_MESSAGE_TITLE_SUBTITLE_ONE_BUTTON,
            VIEW_TYPE_MESSAGE_TITLE_SUBTITLE_TWO_BUTTONS,
            VIEW_TYPE_MESSAGE_TITLE_TWO_BUTTONS,
            VIEW_TYPE_MESSAGE_TITLE_LOGO,
            VIEW_TYPE_MESSAGE_TITLE_LOGO_ONE_BUTTON,
            VIEW_TYPE_MESSAGE_TITLE_SUBTITLE_IMAGE_PRIMARY_AND_DISMISS_BUTTON,
            VIEW_TYPE_MESSAGE_TITLE_SUBTITLE_ONE_BUTTON_LEFT_ALIGNED_LIGHT,
            VIEW_TYPE_MESSAGE_TITLE_SUBTITLE_IMAGE_PRIMARY_AND_DISMISS_ICON -> createBringMessageViewHolder(parent, viewType)
            0 -> createBringItemViewHolder(parent)
            50 -> createBringSearchItemViewHolder(parent)
            60 -> createBringRecentlyItemViewHolder(parent)
            8 -> createSectionLeadViewHolder(parent)
            3 -> createSwissMadeSectionHolder(parent)
            61 -> createRecentlySectionButtons(parent)
            13 -> createFeatureFeedbackSectionHolder(parent)
            -75 -> createConnectSavingsViewHolder(parent)
            1 -> createNothingToPurchaseViewHolder(parent)
            2, 17 -> createEmptySectionViewHolder(parent)
            4 -> createBringSectionViewHolder(parent)
            14 -> createBringSuggestionsSectionViewHolder(parent)
            10 -> createBringOffersSectionViewHolder(parent)
            7 -> createEmbeddedSectionViewHolder(parent, recommendedSectionClicked)
            18 -> createEmbeddedSectionViewHolder(parent, walletSectionClicked)
            -76 -> createEmbeddedSectionViewHolder(parent, connectSectionClicked)
            5 -> createSectionFooter(parent, sectionClicked)
            12 -> createSectionFooter(parent, offersSectionClicked)
            16 -> createSectionFooter(parent, suggestionsSectionClicked)
            11 -> createOffersHorizontalViewHolder(parent)
            15 -> createSuggestionsHorizontalViewHolder(parent)
            19 -> createWalletHorizontalViewholder(parent)
            -73 -> createConnectHorizontalViewHolder(parent)
            else -> throw IllegalStateException("unknown viewtype $viewType")
        }
    }

    /**
     * The connect and wallet factories differ only in their inner adapter and item holder class.
     * Each outer holder gets a fresh inner adapter, and product clicks leave through
     * connectProductClicked.
     */
    private fun createConnectHorizontalViewHolder(parent: ViewGroup): BringMainViewHorizontalViewHolder {
        val adapter = BringHorizontalRecommnedationAdapter(parent.context, picasso, connectProductClicked)
        return BringMainViewHorizontalViewHolder(
            inflate(parent, R.layout.view_bring_horizontal_recyclerview_items),
            adapter,
            BringRecommendationOnMainViewHolder::class,
            2.0f,
            fragmentManager = fragment
        )
    }

    private fun createWalletHorizontalViewholder(parent: ViewGroup): BringMainViewHorizontalViewHolder {
        val adapter = BringHorizontalWalletAdapter(parent.context, loyaltyCardClicked)
        return BringMainViewHorizontalViewHolder(
            inflate(parent, R.layout.view_bring_horizontal_recyclerview_items),
            adapter,
            BringLoyaltyCardOnMainViewHolder::class,
            2.0f,
            fragmentManager = fragment
        )
    }

    /**
     * This adapter publishes both single suggestion taps and the "more" action. It passes 1.5f,
     * where the other horizontal holders pass 2.0f, plus an extra positional true that the others
     * omit.
     */
    private fun createSuggestionsHorizontalViewHolder(parent: ViewGroup): BringMainViewHorizontalViewHolder {
        val adapter = BringHorizontalSuggestionsAdapter(
            parent.context,
            bringIconLoader,
            localizationSystem,
            suggestionsClicked,
            moreSuggestionsClicked
        )
        return BringMainViewHorizontalViewHolder(
            inflate(parent, R.layout.view_bring_horizontal_recyclerview_items),
            adapter,
            BringPantryItemViewHolder::class,
            1.5f,
            true,
            fragmentManager = fragment
        )
    }

    /**
     * This holder is built from the offers vertical adapter's nested class, not from
     * BringMainViewHorizontalViewHolder. It gets the shared offers impression tracker, and the
     * margin dimension is converted to pixels once, when the holder is created.
     */
    private fun createOffersHorizontalViewHolder(parent: ViewGroup): BringOffersVerticalAdapter.BringOffersCategoryViewHolder {
        return BringOffersVerticalAdapter.BringOffersCategoryViewHolder(
            inflate(parent, R.layout.view_bring_main_view_popular_offers),
            offersManager,
            visibilityTracker,
            bringOffersImpressionTracker,
            picasso,
            offersBrochureClicked,
            moreOffersClicked,
            4.0f,
            parent.context.resources.getDimensionPixelSize(R.dimen.bring_main_view_margin_start_end),
            fragmentManager = fragment
        )
    }

    /**
     * Savings events from every savings holder go into the single connectSavingsEventsIntent
     * relay.
     */
    private fun createConnectSavingsViewHolder(parent: ViewGroup): ConnectSavingsViewHolder {
        return ConnectSavingsViewHolder(inflate(parent, R.layout.view_connect_savings), connectSavingsEventsIntent)
    }

    /**
     * Edit actions for the recently section leave through editRecentlyEvents; the selection itself
     * goes through setSelected.
     */
    private fun createRecentlySectionButtons(parent: ViewGroup): BringEditRecentlyButtonsViewHolder {
        return BringEditRecentlyButtonsViewHolder(inflate(parent, R.layout.view_bring_edit_recently), editRecentlyEvents)
    }

    /**
     * The three item holders inflate the same layout and share itemEvents and the icon loader;
     * only the holder class differs.
     */
    private fun createBringItemViewHolder(parent: ViewGroup): BringItemViewHolder {
        return BringItemViewHolder(inflate(parent, R.layout.view_bring_item), parent, itemEvents, bringIconLoader)
    }

    private fun createBringSearchItemViewHolder(parent: ViewGroup): BringSearchItemViewHolder {
        return BringSearchItemViewHolder(inflate(parent, R.layout.view_bring_item), parent, itemEvents, bringIconLoader)
    }

    private fun createBringRecentlyItemViewHolder(parent: ViewGroup): BringRecentlyItemViewHolder {
        return BringRecentlyItemViewHolder(inflate(parent, R.layout.view_bring_item), parent, itemEvents, bringIconLoader)
    }

    /**
     * The type bound lets one factory serve sectionClicked, offersSectionClicked and
     * suggestionsSectionClicked, since each PublishRelay is also a Consumer of its state type.
     */
    private fun <T : BringBaseSectionViewHolder.BringSectionViewHolderRenderable> createSectionFooter(
        parent: ViewGroup,
        sectionClick: Consumer<T>
    ): BringSectionViewFooterHolder<T> {
        return BringSectionViewFooterHolder(inflate(parent, R.layout.view_bring_section_footer), sectionClick)
    }

    private fun createBringSectionViewHolder(parent: ViewGroup): BringSectionViewHolder {
        // A regular section holder receives two relays: one for clicks on its section lead and one
        // for clicks on the section itself.
        return BringSectionViewHolder(inflate(parent, R.layout.view_bring_section), parent, sectionLeadClicked, sectionClicked, picasso)
    }

    private fun createBringSuggestionsSectionViewHolder(parent: ViewGroup): BringSuggestionsSectionViewHolder {
        return BringSuggestionsSectionViewHolder(inflate(parent, R.layout.view_bring_section), suggestionsSectionClicked)
    }

    private fun createBringOffersSectionViewHolder(parent: ViewGroup): BringOffersSectionViewHolder {
        return BringOffersSectionViewHolder(inflate(parent, R.layout.view_bring_offers_section), offersSectionClicked)
    }

    private fun createBringMessageViewHolder(parent: ViewGroup, viewType: Int): BringMessageViewHolder {
        return BringMessageViewHolder(inflate(parent, BringMessageViewHolder.getMessageLayout(viewType)), parent, picasso, bringMessageManager)
    }

    /**
     * The article language is read once, when the holder is created, not on each bind, so a
     * recycled holder keeps the value it was built with.
     */
    private fun createSectionLeadViewHolder(parent: ViewGroup): BringSectionLeadInsideViewHolder {
        return BringSectionLeadInsideViewHolder(
            inflate(parent, R.layout.view_bring_section_lead_inside),
            picasso,
            bringUserSettings.currentListArticleLanguage,
            sectionLeadClicked,
            parent
        )
    }

    private fun createNothingToPurchaseViewHolder(parent: ViewGroup): NothingToPurchaseViewHolder {
        return NothingToPurchaseViewHolder(inflate(parent, R.layout.view_bring_nothing_to_purchase))
    }

    private fun createEmptySectionViewHolder(parent: ViewGroup): EmptySectionViewHolder {
        return EmptySectionViewHolder(inflate(parent, R.layout.view_bring_empty_section))
    }

    /**
     * Feedback clicks are typed to the offers section state and leave through
     * offersFeedbackClicked.
     */
    private fun createFeatureFeedbackSectionHolder(parent: ViewGroup): FeatureFeedbackViewHolder<BringViewOffersSectionState> {
        return FeatureFeedbackViewHolder(
            inflate(parent, R.layout.view_bring_feature_feedback),
            bringUserSettings,
            googleAnalyticsTracker,
            offersFeedbackClicked
        )
    }

    private fun createSwissMadeSectionHolder(parent: ViewGroup): SwissMadeViewHolder {
        return SwissMadeViewHolder(inflate(parent, R.layout.view_swiss_made), googleAnalyticsTracker)
    }

    /**
     * The caller picks the relay, which lets view types 7, 18 and -76 share the same layout and
     * holder.
     */
    private fun createEmbeddedSectionViewHolder(
        parent: ViewGroup,
        sectionClick: PublishRelay<EmbeddedSectionViewState>
    ): BringEmbeddedSectionViewHolder {
        return BringEmbeddedSectionViewHolder(inflate(parent, R.layout.view_bring_section_embedded), parent, sectionClick)
    }

    /**
     * Only recently-section cells get their text set here; for other cells the holder's text is
     * left unchanged.
     */
    private fun configureEmptySectionViewHolder(emptySectionViewHolder: EmptySectionViewHolder, cell: BringViewEmptySectionCell) {
        if (cell.isRecentlySection) {
            emptySectionViewHolder.text.text = emptySectionViewHolder.itemView.resources.getString(R.string.NO_ARTICLES)
        }
    }

    /**
     * The safe cast together with == true means that every cell that is not a recently item, and
     * every recently item outside edit mode, is reported as not selectable. For example, a
     * BringViewItemCell gives null from as?, and null == true is false. The index is used
     * directly, with no range check.
     */
    override fun isIndexSelectable(index: Int): Boolean {
        cells[index].also {
            Timber.d("isIndexSelectable: $index -> $it")
            return (it as? BringViewRecentlyItemCell)?.let { cell -> cell.isRecentlyInEditMode } == true
        }
    }

    /**
     * An item counts as selected only while its cell is in edit mode and marked for removal. Any
     * other cell falls through to false.
     */
    override fun isSelected(index: Int): Boolean {
        cells[index].also {
            (it as? BringViewRecentlyItemCell)?.let { cell ->
                Timber.d("isSelected: $index -> ${cell.isSelectedToRemove} $it")
                return cell.isRecentlyInEditMode && cell.isSelectedToRemove
            }
        }
        return false
    }

    /**
     * The selection is not written to the cell. A Pair of the item state and the flag is published
     * instead, so the displayed state changes only after the subscriber updates the cells.
     * Out-of-range indices and cells that are not in edit mode are ignored.
     */
    override fun setSelected(index: Int, selected: Boolean) {
        if (index in cells.indices) {
            cells[index].also {
                (it as? BringViewRecentlyItemCell)?.let { cell ->
                    if (cell.isRecentlyInEditMode) {
                        Timber.d("setSelected: $index $selected -> $it")
                        selectRecentlyItemToRemoveIntent.accept(Pair(cell.itemState, selected))
                    }
                }
            }
        }
    }
}
