/*
 * Backs the home screen list: it turns each cell's viewType index into a BringHomeViewType entry,
 * builds the matching holder in onCreateViewHolder, and reports impressions while binding and
 * attaching views. User actions leave the adapter through the public PublishRelay fields, which
 * holders receive when they are created and which outside code subscribes to. All impression
 * trackers are built on the same RecyclerViewViewVisibilityTracker. Views register with them on
 * bind or on attach, and doAfterCellUpdate hands them the current cells so that stored positions
 * can be matched back to cells. The inflater is taken from the fragment during construction, so
 * the fragment must already have a context.
 */
package ch.evtevex.bring.homeview.home.adapter

import android.view.View
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.annotation.LayoutRes
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

import ch.evtevex.bring.R
import ch.evtevex.bring.ad.sectionlead.tracking.BringSectionLeadTrackingManager
import ch.evtevex.bring.base.recyclerview.BringBaseRecyclerViewAdapter
import ch.evtevex.bring.base.recyclerview.BringRecyclerViewCell
import ch.evtevex.bring.base.recyclerview.decorators.BringSpacerViewHolder
import ch.evtevex.bring.base.recyclerview.viewholders.BringClickableSimpleStateViewHolder
import ch.evtevex.bring.base.recyclerview.viewholders.BringSimpleStateViewHolder
import ch.evtevex.bring.base.recyclerview.viewholders.BringTextViewHolder
import ch.evtevex.bring.base.tracking.RecyclerViewViewVisibilityTracker
import ch.evtevex.bring.bringoffers.tracking.BringOffersTrackingManager
import ch.evtevex.bring.bringoffers.ui.offersfront.viewholder.BringBrochureListViewHolder
import ch.evtevex.bring.bringoffers.ui.tracking.BringOffersImpressionTrackingContext
import ch.evtevex.bring.bringoffers.ui.tracking.BringOffersNestedImpressionTracker
import ch.evtevex.bring.core.icons.BringIconLoader
import ch.evtevex.bring.discounts.BringDiscountsTrackingManager
import ch.evtevex.bring.featuretoggles.model.BringActivatorPerformanceOnMainFeatureToggle
import ch.evtevex.bring.homeview.common.ActivatorClickArea
import ch.evtevex.bring.homeview.common.databinding.ViewBringItemListBinding
import ch.evtevex.bring.homeview.common.databinding.ViewBringItemTileBinding
import ch.evtevex.bring.homeview.common.mapper.BringItemContext
import ch.evtevex.bring.homeview.common.mapper.BringViewItemCell
import ch.evtevex.bring.homeview.common.tracking.BringItemTracker
import ch.evtevex.bring.homeview.common.viewholders.BringItemViewHolder
import ch.evtevex.bring.homeview.databinding.ViewActivatorMoreVisibleSectionBinding
import ch.evtevex.bring.homeview.databinding.ViewActivatorSectionBinding
import ch.evtevex.bring.homeview.databinding.ViewCatalogSectionBinding
import ch.evtevex.bring.homeview.databinding.ViewHomeCollapsibleSectionBinding
import ch.evtevex.bring.homeview.databinding.ViewHomeDiscountActivatorBinding
import ch.evtevex.bring.homeview.databinding.ViewHomeEditRecentlyBinding
import ch.evtevex.bring.homeview.databinding.ViewHomeEmptyStateBinding
import ch.evtevex.bring.homeview.home.adapter.viewholders.BringActivatorMoreVisibleViewHolder
import ch.evtevex.bring.homeview.home.adapter.viewholders.BringActivatorSectionViewHolder
import ch.evtevex.bring.homeview.home.adapter.viewholders.BringCatalogSectionViewHolder
import ch.evtevex.bring.homeview.home.adapter.viewholders.BringCollapsibleSectionViewHolder
import ch.evtevex.bring.homeview.home.adapter.viewholders.BringDiscountActivatorViewHolder
import ch.evtevex.bring.homeview.home.adapter.viewholders.BringEditRecentlyButtonsViewHolder
import ch.evtevex.bring.homeview.home.adapter.viewholders.BringMessageViewHolder
import ch.evtevex.bring.homeview.home.adapter.viewholders.BringRetailerHorizontalViewHolder
import ch.evtevex.bring.homeview.home.adapter.viewholders.BringWalletHorizontalViewHolder
import ch.evtevex.bring.homeview.home.adapter.viewholders.EmptyStateArrowClickMapper
import ch.evtevex.bring.homeview.home.adapter.viewholders.EmptyStateIconClickMapper
import ch.evtevex.bring.homeview.home.adapter.viewholders.EmptyStateMainViewHolder
import ch.evtevex.bring.homeview.home.adapter.viewholders.EmptyStateTextClickMapper
import ch.evtevex.bring.homeview.home.adapter.viewholders.NothingToPurchaseViewHolder
import ch.evtevex.bring.homeview.home.adapter.viewholders.RecentlySectionViewHolder
import ch.evtevex.bring.homeview.home.adapter.viewholders.RetailerActivatorSectionViewHolder
import ch.evtevex.bring.homeview.home.adapter.viewholders.WalletSectionViewHolder
import ch.evtevex.bring.homeview.home.cell.BringDiscountActivatorCell
import ch.evtevex.bring.homeview.home.cell.BringHomeViewType
import ch.evtevex.bring.homeview.home.cell.BringHomeViewType.*
import ch.evtevex.bring.homeview.home.event.BringRetailerOnMainEvent
import ch.evtevex.bring.homeview.home.event.BringWalletOnMainEvent
import ch.evtevex.bring.homeview.home.event.ItemEvent
import ch.evtevex.bring.homeview.home.event.NavigationEvent
import ch.evtevex.bring.homeview.home.event.OpenProviderChooserEvent
import ch.evtevex.bring.homeview.home.event.RecentlyEditDragEvent
import ch.evtevex.bring.homeview.tracking.BringCategoryHeaderImpressionTracker
import ch.evtevex.bring.homeview.tracking.BringEmptyStateActivatorImpressionTracker
import ch.evtevex.bring.homeview.tracking.BringPromotedSectionImpressionTracker
import ch.evtevex.bring.homeview.tracking.BringPromotedSectionTrackingManager
import ch.evtevex.bring.homeview.tracking.BringSectionLeadImpressionTracker
import ch.evtevex.bring.homeview.tracking.BringSponsoredProductInPromotedSectionImpressionTracker
import ch.evtevex.bring.lib.preferences.BringUserSettings
import ch.evtevex.bring.misc.messages.BringMessageManager
import ch.evtevex.bring.tracking.tracker.BringUserBehaviourTracking
import ch.evtevex.bring.utils.extensions.dip2px
import ch.evtevex.bring.wallet.common.BringWalletTrackingManager
import ch.evtevex.common.featuretoggles.model.BinaryFeatureToggle
import ch.evtevex.common.featuretoggles.tracking.FeatureToggleTrackingManager
import ch.evtevex.common.offers.ui.events.OffersEvent

import com.jakewharton.rxbinding4.view.clicks
import com.jakewharton.rxrelay3.PublishRelay
import com.squareup.picasso.Picasso

import java.util.concurrent.TimeUnit

/**
 * offersTrackingManager, sectionLeadTrackingManager, fragment, visibilityTracker,
 * userBehaviourTracker and categoryHeaderTrackingEnabled are plain parameters, not properties.
 * They are used only while the trackers and the inflater are built, so the adapter keeps no
 * reference to the fragment.
 */
class BringHomeViewAdapter(
    offersTrackingManager: BringOffersTrackingManager,
    sectionLeadTrackingManager: BringSectionLeadTrackingManager,
    fragment: Fragment,
    private val bringIconLoader: BringIconLoader,
    private val userSettings: BringUserSettings,
    private val itemTracker: BringItemTracker,
    private val bringMessageManager: BringMessageManager,
    private val discountsTrackingManager: BringDiscountsTrackingManager,
    private val promotedSectionTrackingManager: BringPromotedSectionTrackingManager,
    private val picasso: Picasso,
    private val offersPicasso: Picasso,
    private val walletTrackingManager: BringWalletTrackingManager,
    private val featureToggleActivatorPerformanceOnMain: BringActivatorPerformanceOnMainFeatureToggle,
    private val featureToggleTrackingManager: FeatureToggleTrackingManager,
    visibilityTracker: RecyclerViewViewVisibilityTracker,
    userBehaviourTracker: BringUserBehaviourTracking,
    categoryHeaderTrackingEnabled: Boolean
) : BringBaseRecyclerViewAdapter() {

    /**
     * Assigned in init from the fragment's context and used only by inflate(). Binding-based
     * holders in onCreateViewHolder build their own inflater from parent.context instead.
     */
    private val layoutInflater: LayoutInflater

    /**
     * Each relay is an output that holders receive in onCreateViewHolder and can emit into. A
     * PublishRelay keeps no value, so an event emitted before a subscriber attaches is lost.
     */
    val itemEvents: PublishRelay<ItemEvent> = PublishRelay.create()
    val navigationEvents: PublishRelay<NavigationEvent> = PublishRelay.create()
    val walletEvents: PublishRelay<BringWalletOnMainEvent> = PublishRelay.create()
    val offersBrochureClicked: PublishRelay<OffersEvent.OpenBrochure> = PublishRelay.create()
    val moreOffersClicked: PublishRelay<Boolean> = PublishRelay.create()
    val selectRecentlyItemToRemoveIntent: PublishRelay<RecentlyEditDragEvent> = PublishRelay.create()
    val openProviderChooserEventIntent: PublishRelay<OpenProviderChooserEvent> = PublishRelay.create()
    val arrowAnimationClickedIntent: PublishRelay<ActivatorClickArea> = PublishRelay.create()
    val openSpecialsLandingPageIntent: PublishRelay<String> = PublishRelay.create()
    val retailerEvents: PublishRelay<BringRetailerOnMainEvent> = PublishRelay.create()
    /**
     * Passed into categoryHeaderImpressionTracker below. It must stay declared above that tracker,
     * because property initializers run top to bottom and a relay declared later would still be
     * null when the tracker is built.
     */
    val impressionTrackingEnabled: PublishRelay<Boolean> = PublishRelay.create()
    /**
     * Converted to pixels once, at construction, with the density in effect then. Every
     * SEARCH_TOP_PADDING holder reuses this value.
     */
    private val statusBarPadding = 24.dip2px()
    /**
     * One tracker, tagged BROCHURES_ON_MAIN, is shared by every brochure list holder this adapter
     * creates.
     */
    private val bringOffersImpressionTracker = BringOffersNestedImpressionTracker(
        offersTrackingManager, BringOffersImpressionTrackingContext.BROCHURES_ON_MAIN, visibilityTracker
    )
    /**
     * Like categoryHeaderImpressionTracker and spInPromotedSectionVisibilityTracker, it exposes a
     * viewPositionMap filled on bind or attach and a listener that doAfterCellUpdate gives the
     * cell list.
     */
    private val sectionLeadImpressionTracker = BringSectionLeadImpressionTracker(sectionLeadTrackingManager, visibilityTracker)
    private val categoryHeaderImpressionTracker = BringCategoryHeaderImpressionTracker(
        userBehaviourTracker,
        categoryHeaderTrackingEnabled,
        visibilityTracker,
        impressionTrackingEnabled
    )
    private val spInPromotedSectionVisibilityTracker =
        BringSponsoredProductInPromotedSectionImpressionTracker(itemTracker, visibilityTracker)
    /**
     * The userBehaviourTracker is set inside also, right after construction and before any view
     * can be bound to this tracker.
     */
    private val emptyMainViewVisibilityTracker =
        BringEmptyStateActivatorImpressionTracker(visibilityTracker, "EmptyStateActivator", 0).also {
            it.userBehaviourTracker = userBehaviourTracker
        }
    private val promotedSectionImpressionTracker =
        BringPromotedSectionImpressionTracker(
            userBehaviourTracker,
            visibilityTracker
        )

    /**
     * Runs after the property initializers above it. requireContext throws IllegalStateException
     * if the fragment has no context yet.
     */
    init {
        val context = fragment.requireContext()
        layoutInflater = LayoutInflater.from(context)
    }

    /**
     * Used by all eight MESSAGE_* view types, which differ only in the layout id passed here.
     */
    fun createBringMessageViewHolder(parent: ViewGroup, layoutId: Int): BringMessageViewHolder {
        return BringMessageViewHolder(inflate(parent, layoutId), parent, picasso, bringMessageManager)
    }

    /**
     * Keeps every tracker's cell list in step with the adapter's cells. Each listener also gets
     * its tracker's viewPositionMap, so that a position recorded for a visible view resolves
     * against the current list and not a stale one.
     */
    override fun doAfterCellUpdate() {
        sectionLeadImpressionTracker.listener.bringViewCells = cells
        sectionLeadImpressionTracker.listener.viewPositionMap = sectionLeadImpressionTracker.viewPositionMap
        categoryHeaderImpressionTracker.listener.bringViewCells = cells
        categoryHeaderImpressionTracker.listener.viewPositionMap = categoryHeaderImpressionTracker.viewPositionMap
        spInPromotedSectionVisibilityTracker.listener.bringViewCells = cells
        spInPromotedSectionVisibilityTracker.listener.viewPositionMap = spInPromotedSectionVisibilityTracker.viewPositionMap
        emptyMainViewVisibilityTracker.cellsUpdated(cells)
        promotedSectionImpressionTracker.cellsUpdated(cells)
    }

    /**
     * attachToRoot is false because RecyclerView attaches item views to the parent itself. Here
     * parent only supplies layout params.
     */
    fun inflate(parent: ViewGroup, @LayoutRes layoutId: Int) =
        layoutInflater.inflate(layoutId, parent, false)

    override fun onBindViewCellWithPayloads(
        holder: RecyclerView.ViewHolder, position: Int, cell: BringRecyclerViewCell, payloads: List<Any>
    ) {
        // cell.viewType is taken as an ordinal into BringHomeViewType.entries, so any value
        // outside 0 until entries.size throws IndexOutOfBoundsException. onCreateViewHolder relies
        // on the same mapping.
        val viewType = BringHomeViewType.entries[cell.viewType]

        // let the nested brochure cells be rendered again so their impressions are tracked
        if (viewType == BringHomeViewType.POPULAR_BROCHURES) {
            (holder as BringBrochureListViewHolder).reRenderNestedCellsForImpressionTracking = true
        }

        // Impressions are reported only on full binds. A bind that carries payloads, which is a
        // partial update of a cell already on screen, skips this block. The brochure flag above is
        // still set on every bind.
        if (payloads.isEmpty()) {
            when (viewType) {
                BRING_ITEM_TILE,
                BRING_ITEM_LIST -> {
                    // Cells of both item view types must be BringViewItemCell, otherwise the cast
                    // throws ClassCastException.
                    val viewItemCell = cell as BringViewItemCell
                    val context = viewItemCell.context
                    // Items in a promoted section are only registered for visibility and counted
                    // later by the tracker. Items in any other context are reported right away.
                    if (context == BringItemContext.PROMOTED_SECTION) {
                        // This shadows the position parameter and reads the holder's current
                        // binding position, which is the value stored in the map keyed by the item
                        // view.
                        val position: Int = holder.bindingAdapterPosition
                        spInPromotedSectionVisibilityTracker.viewPositionMap[holder.itemView] = position
                        spInPromotedSectionVisibilityTracker.visibilityTracker.addView(
                            holder.itemView,
                            50,
                            "BringPromotedSection"
                        )
                    } else {
                        // Reported on every full bind, so an item scrolled out and back in, and
                        // then rebound, is reported again.
                        val itemId = viewItemCell.bringItem.itemId
                        itemTracker.trackBringItemImpression(context, itemId)
                    }
                }

                DISCOUNTS_ACTIVATOR -> {
                    // The digest list of the discount cell is reported under the
                    // DiscountOnMainImpression name whenever the cell gets a full bind.
                    val mappingDigestList = (cell as BringDiscountActivatorCell).discountMappingDigestList
                    discountsTrackingManager.trackMappingDigest("DiscountOnMainImpression", mappingDigestList)
                }

                EMPTY_STATE_MAIN_VIEW -> {
                    // The empty-state view is registered on bind with its current binding
                    // position. emptyMainViewVisibilityTracker learns the matching cells through
                    // cellsUpdated in doAfterCellUpdate.
                    emptyMainViewVisibilityTracker.onBindView(holder.itemView, holder.bindingAdapterPosition)
                }

                else -> {}
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewTypeInt: Int): RecyclerView.ViewHolder {
        // Same ordinal lookup as in onBindViewCellWithPayloads. An unknown viewTypeInt throws
        // before any view is inflated.
        val viewType = BringHomeViewType.entries[viewTypeInt]

        // Local aliases of the public relays and of picasso, so every holder below receives the
        // same relay instances that subscribers observe.
        val itemEventRelay = itemEvents
        val navigationEventRelay = navigationEvents
        val walletEventRelay = walletEvents
        val picasso = this.picasso

        return when (viewType) {
            BRING_ITEM_TILE -> {
                val binding = ViewBringItemTileBinding.inflate(LayoutInflater.from(parent.context), parent)

                BringItemViewHolder(binding, itemEventRelay, navigationEventRelay, selectRecentlyItemToRemoveIntent, bringIconLoader, userSettings)
            }

            BRING_ITEM_LIST -> {
                val binding = ViewBringItemListBinding.inflate(LayoutInflater.from(parent.context), parent)

                BringItemViewHolder(binding, itemEventRelay, navigationEventRelay, selectRecentlyItemToRemoveIntent, bringIconLoader, userSettings)
            }

            ACTIVATOR -> {
                // The toggle is read each time a holder is created. Holders that already exist
                // keep the layout chosen when they were made, even if the toggle value changes
                // later. Both branches pass the same arguments and differ only in binding and
                // holder class.
                if (featureToggleActivatorPerformanceOnMain.activatorMoreVisible) {
                    val binding = ViewActivatorMoreVisibleSectionBinding.inflate(LayoutInflater.from(parent.context), parent, false)

                    BringActivatorMoreVisibleViewHolder(
                        binding,
                        picasso,
                        featureToggleTrackingManager,
                        featureToggleActivatorPerformanceOnMain,
                        promotedSectionTrackingManager,
                        openSpecialsLandingPageIntent
                    )
                } else {

                    val binding = ViewActivatorSectionBinding.inflate(LayoutInflater.from(parent.context), parent, false)

                    BringActivatorSectionViewHolder(
                        binding,
                        picasso,
                        featureToggleTrackingManager,
                        featureToggleActivatorPerformanceOnMain,
                        promotedSectionTrackingManager,
                        openSpecialsLandingPageIntent
                    )
                }
            }

            // COLLAPSABLE_SECTION, RECENTLY_SECTION, RETAIL_ACTIVATOR_SECTION and
            // WALLET_SECTION share one section layout. They differ only in the holder that fills
            // it and the relays it is given.
            COLLAPSABLE_SECTION -> {
                val binding = inflateCollapsibleSection(parent)

                BringCollapsibleSectionViewHolder(binding, itemEventRelay)
            }

            RECENTLY_SECTION -> {
                val binding = inflateCollapsibleSection(parent)

                RecentlySectionViewHolder(binding, itemEventRelay)
            }

            RECENTLY_EDIT_BUTTONS -> {
                // The edit buttons and the recently section both emit into itemEventRelay, while
                // item holders put their remove drags into selectRecentlyItemToRemoveIntent.
                val binding = ViewHomeEditRecentlyBinding.inflate(LayoutInflater.from(parent.context), parent, false)

                BringEditRecentlyButtonsViewHolder(binding, itemEventRelay)
            }

            NOTHING_TO_BUY -> {
                // Plain layouts without a binding class go through inflate(). That uses the
                // fragment-context inflater and passes attachToRoot as false.
                val view = inflate(parent, R.layout.view_home_nothing_to_purchase)

                NothingToPurchaseViewHolder(view)
            }

            SWISS_MADE -> {
                val view = inflate(parent, R.layout.view_home_swiss_made)

                BringSimpleStateViewHolder(view)
            }

            POPULAR_BROCHURES -> {
                val view = inflate(parent, R.layout.view_horizontal_popular_offers)
                // Brochure clicks go to offersBrochureClicked and the more-offers action to
                // moreOffersClicked. The horizontal margin is read here as a pixel size from the
                // home_view_horizontal_margin dimension.
                BringBrochureListViewHolder(
                    view,
                    offersPicasso,
                    bringOffersImpressionTracker,
                    offersBrochureClicked,
                    moreOffersClicked,
                    PublishRelay.create(),
                    parent.context.resources.getDimensionPixelSize(R.dimen.home_view_horizontal_margin),
                    BinaryFeatureToggle.OFF
                )
            }

            TOP_PADDING -> {
                // 16 and 64 are converted with dip2px each time a spacer holder is created.
                // SEARCH_TOP_PADDING reuses the value stored at construction.
                BringSpacerViewHolder(parent, 16.dip2px())
            }

            BOTTOM_PADDING -> {
                BringSpacerViewHolder(parent, 64.dip2px())
            }

            SEARCH_TOP_PADDING -> {
                BringSpacerViewHolder(parent, statusBarPadding)
            }

            CATALOG_SECTION -> {
                val binding = ViewCatalogSectionBinding.inflate(LayoutInflater.from(parent.context), parent, false)

                BringCatalogSectionViewHolder(binding, navigationEventRelay, picasso)
            }

            RETAIL_ACTIVATOR -> {
                // The retailer and wallet rows are built from a ComposeView created in code, not
                // from an inflated layout.
                BringRetailerHorizontalViewHolder(
                    ComposeView(parent.context),
                    retailerEvents,
                    discountsTrackingManager
                )
            }

            RETAIL_ACTIVATOR_SECTION -> {
                val binding = inflateCollapsibleSection(parent)
                RetailerActivatorSectionViewHolder(binding, itemEventRelay)
            }

            WALLET_SECTION -> {
                val binding = inflateCollapsibleSection(parent)
                WalletSectionViewHolder(binding, itemEventRelay, walletEventRelay)
            }

            WALLET -> {
                BringWalletHorizontalViewHolder(
                    ComposeView(parent.context),
                    walletEventRelay,
                    picasso,
                    walletTrackingManager
                )
            }

            DISCOUNTS_ACTIVATOR -> {
                val binding = ViewHomeDiscountActivatorBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                // The discount activator emits only into openProviderChooserEventIntent. Its
                // impression is reported separately during binding.
                BringDiscountActivatorViewHolder(binding, openProviderChooserEventIntent)
            }

            GROUP_TITLE -> {
                val view = inflate(parent, R.layout.view_home_group_title)

                // The title holder is told which TextView to fill through the tvTitle id inside
                // the inflated layout.
                BringTextViewHolder(view, R.id.tvTitle)
            }

            SORTING_LABEL -> {
                val view = inflate(parent, R.layout.view_home_section_sorting)

                // The sorting label emits NavigationEvent.SortingClicked into
                // navigationEventRelay, the same relay given to item and catalog holders.
                BringClickableSimpleStateViewHolder(view, R.id.tvSortingLabel, navigationEventRelay, NavigationEvent.SortingClicked)
            }

            MESSAGE_TITLE_SUBTITLE_ONE_BUTTON -> {
                createBringMessageViewHolder(parent, R.layout.view_bring_message_layout_title_subtitle_one_button)
            }

            MESSAGE_TITLE_SUBTITLE_TWO_BUTTONS -> {
                createBringMessageViewHolder(parent, R.layout.view_bring_message_layout_title_subtitle_two_buttons)
            }

            MESSAGE_TITLE_TWO_BUTTONS -> {
                createBringMessageViewHolder(parent, R.layout.view_bring_message_layout_title_two_buttons)
            }

            MESSAGE_TITLE_SUBTITLE_ONE_BUTTON_LEFT_ALIGNED_LIGHT -> {
                createBringMessageViewHolder(parent, R.layout.view_bring_message_layout_title_subtitle_one_button_left_light)
            }

            MESSAGE_TITLE_LOGO -> {
                createBringMessageViewHolder(parent, R.layout.view_bring_message_layout_title_logo)
            }

            MESSAGE_TITLE_LOGO_ONE_BUTTON -> {
                createBringMessageViewHolder(parent, R.layout.view_bring_message_layout_title_logo_one_button)
            }

            MESSAGE_TITLE_SUBTITLE_IMAGE_PRIMARY_AND_DISMISS_BUTTON -> {
                createBringMessageViewHolder(
                    parent,
                    R.layout.view_bring_message_layout_image_title_subtitle_two_buttons_material
                )
            }

            MESSAGE_TITLE_SUBTITLE_IMAGE_PRIMARY_AND_DISMISS_ICON -> {
                createBringMessageViewHolder(
                    parent,
                    R.layout.view_bring_message_layout_image_title_subtitle_one_button_material
                )
            }

            EMPTY_STATE_MAIN_VIEW -> {
                val binding = ViewHomeEmptyStateBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                // Each of the three views is debounced on its own, so for example taps on the
                // arrow at 0 ms and 100 ms produce one event about 250 ms after the first tap.
                // Taps on two different views within 150 ms still produce two events. Each click
                // is mapped to an ActivatorClickArea by its own mapper before it reaches the
                // shared relay.
                EmptyStateMainViewHolder(binding).apply {
                    // debounce without an explicit scheduler emits on RxJava's computation
                    // scheduler. Subscribers of arrowAnimationClickedIntent must switch to the
                    // main thread before touching views. The subscriptions are handed to the
                    // holder so they are released together with it. The binding keeps only its
                    // root, so the arrow animation, the image and the text container are looked
                    // up by id.
                    addDisposable(
                        binding.root.findViewById<View>(R.id.lvEmptyView).clicks().map(EmptyStateArrowClickMapper)
                            .debounce(150, TimeUnit.MILLISECONDS)
                            .subscribe(arrowAnimationClickedIntent)
                    )

                    addDisposable(
                        binding.root.findViewById<View>(R.id.btnDummyAddItemUpload).clicks().map(EmptyStateIconClickMapper)
                            .debounce(150, TimeUnit.MILLISECONDS)
                            .subscribe(arrowAnimationClickedIntent)
                    )

                    addDisposable(
                        binding.root.findViewById<View>(R.id.llEmptyView).clicks().map(EmptyStateTextClickMapper)
                            .debounce(150, TimeUnit.MILLISECONDS)
                            .subscribe(arrowAnimationClickedIntent)
                    )
                }
            }
        }
    }

    /**
     * Catalog, collapsible and activator sections register for impressions when they attach to the
     * window, not on bind. Holders of any other type are ignored here.
     */
    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)
        when (holder) {
            is BringCatalogSectionViewHolder -> {
                // The position is stored against the item view, so the category header listener
                // can look up the cell for the view that the visibility tracker reports.
                val bindingAdapterPosition = holder.bindingAdapterPosition
                categoryHeaderImpressionTracker.viewPositionMap[holder.itemView] = bindingAdapterPosition
                // Registered with the threshold 50 and the tag default. In
                // onBindViewCellWithPayloads, promoted section items use the tag
                // BringPromotedSection instead.
                categoryHeaderImpressionTracker.visibilityTracker.addView(holder.itemView, 50, "default")
                // The same catalog holder is also handed to the section lead tracker, so one
                // attach can feed both category header and section lead impressions.
                sectionLeadImpressionTracker.onBindView(holder, holder.bindingAdapterPosition)
            }

            is BringCollapsibleSectionViewHolder,
            is BringActivatorMoreVisibleViewHolder,
            is BringActivatorSectionViewHolder -> promotedSectionImpressionTracker.onBindView(
                holder.itemView,
                holder.bindingAdapterPosition
            )
        }
    }

    /**
     * Shared by COLLAPSABLE_SECTION, RECENTLY_SECTION, RETAIL_ACTIVATOR_SECTION and
     * WALLET_SECTION. It uses the two-argument inflate with parent, unlike the other bindings in
     * this adapter, which pass false.
     */
    private fun inflateCollapsibleSection(parent: ViewGroup) =
        ViewHomeCollapsibleSectionBinding.inflate(LayoutInflater.from(parent.context), parent)
}
