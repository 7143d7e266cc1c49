/*
 * Adapter for the offers front list: it turns each BringOffersViewType ordinal into a view holder
 * and wires that holder's clicks into one of the public PublishRelay streams that the host
 * subscribes to. render diffs the old and new cell lists, swaps in the new list, dispatches the
 * changes to RecyclerView, then calls doAfterCellUpdate so the discount provider impression
 * listener sees the new cells and position map. Binding with payloads re-arms nested impression
 * tracking on list-style holders and passes provider rows to the impression handler. The handler
 * is created in the trailing init block, after every relay and the inflater exist.
 */
package ch.evtevex.bring.bringoffers.ui.offersfront

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import ch.evtevex.bring.R
import ch.evtevex.bring.base.databinding.ViewBringNavigateBackToTopBinding
import ch.evtevex.bring.base.personalisation.BringPersonalisationManager
import ch.evtevex.bring.base.recyclerview.BringBaseRecyclerViewAdapter
import ch.evtevex.bring.base.recyclerview.BringRecyclerViewCell
import ch.evtevex.bring.base.recyclerview.cells.BringRecyclerViewOffersPageDiffer
import ch.evtevex.bring.base.recyclerview.decorators.BringSpacerViewHolder
import ch.evtevex.bring.base.recyclerview.viewholders.BringSimpleStateViewHolder
import ch.evtevex.bring.base.recyclerview.viewholders.BringTextViewHolder
import ch.evtevex.bring.base.tracking.RecyclerViewViewVisibilityTracker
import ch.evtevex.bring.bringoffers.ui.offersfront.viewholder.BringBackTopViewHolder
import ch.evtevex.bring.bringoffers.ui.offersfront.viewholder.BringBrochureListViewHolder
import ch.evtevex.bring.bringoffers.ui.offersfront.viewholder.BringBrochureViewHolder
import ch.evtevex.bring.bringoffers.ui.offersfront.viewholder.BringLocationActivatorViewHolder
import ch.evtevex.bring.bringoffers.ui.offersfront.viewholder.BringOfferHeroListViewHolder
import ch.evtevex.bring.bringoffers.ui.offersfront.viewholder.BringOffersFrontTitleWithIndustryFilterViewHolder
import ch.evtevex.bring.bringoffers.ui.offersfront.viewholder.BringOffersfrontCompanySelectorViewHolder
import ch.evtevex.bring.bringoffers.ui.offersfront.viewholder.BringOffersfrontTitleWithNavigationViewHolder
import ch.evtevex.bring.bringoffers.ui.offersfront.viewholder.BringProviderCompactViewHolder
import ch.evtevex.bring.bringoffers.ui.offersfront.viewholder.BringProviderOffersCompactViewHolder
import ch.evtevex.bring.bringoffers.ui.offersfront.viewholder.BringProviderOffersViewHolder
import ch.evtevex.bring.bringoffers.ui.tracking.BringOffersNestedImpressionTracker
import ch.evtevex.bring.discounts.BringDiscountsTrackingManager
import ch.evtevex.bring.discounts.ui.providerlanding.AssignOrRemoveDiscountFromListEvent
import ch.evtevex.bring.discounts.ui.providerlanding.ProviderLandingParameters
import ch.evtevex.bring.discounts.ui.providerlanding.ViewDiscountInfoEvent
import ch.evtevex.bring.feat.offersfront.presentation.databinding.ViewOffersfrontTitleWithFilterBinding
import ch.evtevex.bring.feat.offersfront.presentation.databinding.ViewOffersfrontTitleWithMoreBinding
import ch.evtevex.bring.feat.offersfront.presentation.databinding.ViewProviderCompactBinding
import ch.evtevex.bring.feat.offersfront.presentation.databinding.ViewProviderWithOffersBinding
import ch.evtevex.bring.feat.offersfront.presentation.databinding.ViewProviderWithOffersCompactBinding
import ch.evtevex.bring.featuretoggles.model.BringCompactCardsToggle
import ch.evtevex.bring.utils.extensions.dip2px
import ch.evtevex.common.featuretoggles.model.BinaryFeatureToggle
import ch.evtevex.common.offers.ui.events.OffersEvent

import com.galrinia.platform.offers.business.impl.databinding.ViewOffersfrontCompanySelectorBinding
import com.galrinia.platform.offers.business.impl.databinding.ViewOffersfrontHeroListBinding
import com.jakewharton.rxbinding4.view.clicks
import com.jakewharton.rxrelay3.PublishRelay
import com.squareup.picasso.Picasso

/**
 * The fragment supplies the context for inflation at construction time and its lifecycle to the
 * hero list, company selector and provider-with-offers holders; the remaining collaborators are
 * passed through unchanged to the holders that need them.
 */
class BringOffersfrontAdapter(
    val fragment: Fragment,
    val offersImpressionTracker: BringOffersNestedImpressionTracker,
    val picasso: Picasso,
    val presentationModeToggle: BinaryFeatureToggle,
    val discountTrackingManager: BringDiscountsTrackingManager,
    val visibilityTracker: RecyclerViewViewVisibilityTracker,
    val compactCardsToggle: BringCompactCardsToggle,
    val personalisationManager: BringPersonalisationManager
) : BringBaseRecyclerViewAdapter() {
    /**
     * Each relay is handed to the holders that emit into it. PublishRelay keeps no value and never
     * terminates, so an event emitted before the host subscribes is lost, and every current
     * subscriber receives every event.
     */
    val openBrochureIntent: PublishRelay<OffersEvent.OpenBrochure> = PublishRelay.create()
    val openBrochureFromHeroBanner: PublishRelay<BringOfferHeroListViewHolder.OpenBrochureFromHeroBanner> = PublishRelay.create()
    val openDeeplinkFromHeroBanner: PublishRelay<BringOfferHeroListViewHolder.OpenDeeplinkFromHeroBanner> = PublishRelay.create()
    val openMoreBrochures: PublishRelay<OffersEvent.OpenBrochureBrowseView> = PublishRelay.create()
    val industryFilter: PublishRelay<OffersEvent.SelectIndustryFilter> = PublishRelay.create()
    val openMoreBrochuresFromHeroBanner: PublishRelay<OffersEvent.OpenBrochureBrowseViewFromHeroBanner> = PublishRelay.create()
    val favouriteCompanyClicked: PublishRelay<OffersEvent.CompanyFavourite> = PublishRelay.create()
    val brochureCompanyFavouriteClicked: PublishRelay<OffersEvent.BrochureFavourite> = PublishRelay.create()
    /**
     * The Boolean relays carry only a signal. reloadOffersIntent is shared by the offline state
     * and the no-location empty state, so a subscriber cannot tell which screen triggered the
     * reload.
     */
    val reloadOffersIntent: PublishRelay<Boolean> = PublishRelay.create()
    val turnOnLocationServicesIntent: PublishRelay<Boolean> = PublishRelay.create()
    val gotoLocationSettingsIntent: PublishRelay<Boolean> = PublishRelay.create()
    val locationMaybeLaterIntent: PublishRelay<Boolean> = PublishRelay.create()
    val assignDiscountEvent: PublishRelay<AssignOrRemoveDiscountFromListEvent> = PublishRelay.create()
    val viewDiscountInfoEvent: PublishRelay<ViewDiscountInfoEvent> = PublishRelay.create()
    val viewProviderDetailsEvent: PublishRelay<ProviderLandingParameters> = PublishRelay.create()
    val navigateToTopEvent: PublishRelay<Boolean> = PublishRelay.create()
    /**
     * Has no initializer and is assigned once in the init block at the end of the class.
     */
    val offersDiscountProviderImpressionHandler: BringOffersDiscountProviderImpressionHandler
    /**
     * Emitted by the brochure list holder, not by the title-with-more holder, which uses
     * openMoreBrochures instead.
     */
    val moreClicked: PublishRelay<Boolean> = PublishRelay.create()

    /**
     * requireContext throws IllegalStateException when the fragment is not attached, so the
     * adapter has to be built while the fragment has a context.
     */
    val layoutInflater: LayoutInflater = LayoutInflater.from(fragment.requireContext())

    /**
     * attachToRoot is false: parent only supplies layout params, because RecyclerView adds the
     * view to the hierarchy itself.
     */
    fun inflate(parent: ViewGroup, @LayoutRes resourceId: Int): View {
        return layoutInflater.inflate(resourceId, parent, false)
    }

    /**
     * Copies the adapter's current cells and the handler's position map onto the listener. render
     * calls this after dispatching updates, so the listener never works from the previous list.
     */
    override fun doAfterCellUpdate() {
        val listener = offersDiscountProviderImpressionHandler.listener
        listener.bringViewCells = cells
        listener.viewPositionMap = offersDiscountProviderImpressionHandler.viewPositionMap
    }

    /**
     * viewType is used as an index into BringOffersViewType.entries, so view types must be enum
     * ordinals; an index out of range throws. Payload contents are not read here, and only the
     * listed types get extra work.
     */
    override fun onBindViewCellWithPayloads(holder: RecyclerView.ViewHolder, viewType: Int, cell: BringRecyclerViewCell, payloads: List<Any>) {
        when (BringOffersViewType.entries[viewType]) {
            BringOffersViewType.BROCHURE_FORMAT_DYNAMIC -> offersImpressionTracker.onBindView(holder, cell)
            // The cast assumes this view type always gets a BringOfferHeroListViewHolder from
            // onCreateViewHolder; the same holds for the brochure list on the next line.
            BringOffersViewType.BRING_BANNER_HERO_LIST -> (holder as BringOfferHeroListViewHolder).reRenderNestedCellsForImpressionTracking = true
            BringOffersViewType.BRING_BROCHURE_LIST -> (holder as BringBrochureListViewHolder).reRenderNestedCellsForImpressionTracking = true
            // This type can be backed by either of two holder classes, depending on the compact
            // cards toggle when the holder was created, so type checks are used instead of a cast.
            BringOffersViewType.PROVIDER_WITH_OFFERS -> {
                if (holder is BringProviderOffersViewHolder) {
                    holder.reRenderNestedCellsForImpressionTracking = true
                } else if (holder is BringProviderOffersCompactViewHolder) {
                    holder.reRenderNestedCellsForImpressionTracking = true
                }
                // bindingAdapterPosition is the holder's position within this adapter, which the
                // handler matches against its viewPositionMap.
                offersDiscountProviderImpressionHandler.onBindView(holder, holder.bindingAdapterPosition)
            }
            BringOffersViewType.PROVIDER -> offersDiscountProviderImpressionHandler.onBindView(holder, holder.bindingAdapterPosition)
            else -> Unit
        }
    }

    /**
     * Silences deprecation warnings for the calls made inside this method.
     */
    @Suppress("DEPRECATION")
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Inside with, this is the enum entry, which the when below dispatches on.
        with(BringOffersViewType.entries[viewType]) {
            return when (this) {
                // Fixed and dynamic brochures share one holder class and the same arguments; only
                // the inflated layout differs.
                BringOffersViewType.BRING_BROCHURE -> {
                    BringBrochureViewHolder(
                        inflate(parent, R.layout.view_bring_brochure_fixed),
                        picasso,
                        openBrochureIntent,
                        brochureCompanyFavouriteClicked,
                        presentationModeToggle,
                        true
                    )
                }
                BringOffersViewType.BROCHURE_FORMAT_DYNAMIC -> {
                    BringBrochureViewHolder(
                        inflate(parent, R.layout.view_bring_brochure_dynamic),
                        picasso,
                        openBrochureIntent,
                        brochureCompanyFavouriteClicked,
                        presentationModeToggle,
                        true
                    )
                }
                BringOffersViewType.BRING_EMPTY_BROCHURE -> {
                    BringEmptyBrochureViewHolder(inflate(parent, R.layout.view_bring_empty_brochure))
                }
                // Reuses the empty brochure layout but binds it with a plain text holder that
                // fills tvOfferCategoryTitle.
                BringOffersViewType.BRING_EMPTY_OFFERS -> {
                    BringTextViewHolder(inflate(parent, R.layout.view_bring_empty_brochure), R.id.tvOfferCategoryTitle)
                }
                // 16.dip2px() is evaluated again each time a holder is created, here and in the
                // hero list, company selector and spacer branches.
                BringOffersViewType.BRING_BROCHURE_LIST -> {
                    BringBrochureListViewHolder(
                        inflate(parent, R.layout.view_bring_offers_list),
                        picasso,
                        offersImpressionTracker,
                        openBrochureIntent,
                        moreClicked,
                        brochureCompanyFavouriteClicked,
                        16.dip2px(),
                        presentationModeToggle
                    )
                }
                // The btnTryAgain button in the offline layout is wired to reloadOffersIntent.
                BringOffersViewType.BRING_OFFLINE_RELOAD -> {
                    BringSimpleStateViewHolder(inflate(parent, R.layout.content_base_state_offline), R.id.btnTryAgain, reloadOffersIntent)
                }
                // The holders created from here on through generated bindings inflate with the
                // parent's own context rather than the shared layoutInflater.
                BringOffersViewType.BRING_BANNER_HERO_LIST -> {
                    BringOfferHeroListViewHolder(
                        ViewOffersfrontHeroListBinding.inflate(LayoutInflater.from(parent.context), parent, false),
                        offersImpressionTracker,
                        openBrochureFromHeroBanner,
                        openMoreBrochuresFromHeroBanner,
                        openDeeplinkFromHeroBanner,
                        16.dip2px(),
                        fragment.lifecycle,
                        picasso
                    )
                }
                BringOffersViewType.INDUSTRY_FILTER -> {
                    BringOffersFrontTitleWithIndustryFilterViewHolder(
                        ViewOffersfrontTitleWithFilterBinding.inflate(LayoutInflater.from(parent.context), parent, false),
                        industryFilter,
                        personalisationManager
                    )
                }
                BringOffersViewType.COMPANY_SELECTOR -> {
                    BringOffersfrontCompanySelectorViewHolder(
                        ViewOffersfrontCompanySelectorBinding.inflate(LayoutInflater.from(parent.context), parent, false),
                        favouriteCompanyClicked,
                        16.dip2px(),
                        fragment.lifecycle,
                        picasso
                    )
                }
                // Same holder class and relay as the offline state, only with the
                // no-location-permission layout.
                BringOffersViewType.BRING_EMPTY_BROCHURE_LIST -> {
                    BringSimpleStateViewHolder(inflate(parent, R.layout.content_bring_offers_empty_state_no_location_permission), R.id.btnTryAgain, reloadOffersIntent)
                }
                BringOffersViewType.LOCATION_ACTIVATION -> {
                    BringLocationActivatorViewHolder(
                        inflate(parent, R.layout.view_location_activator),
                        turnOnLocationServicesIntent,
                        locationMaybeLaterIntent
                    )
                }
                // This branch and the denied branch below inflate the same layout and watch the
                // same view id. The only difference is the relay: turnOnLocationServicesIntent
                // here, gotoLocationSettingsIntent for the denied state.
                BringOffersViewType.LOCATION_ACTIVATION_SMALL -> {
                    BringSimpleStateViewHolder(inflate(parent, R.layout.view_location_small_activator), R.id.locationActivatorSmall, turnOnLocationServicesIntent)
                }
                BringOffersViewType.LOCATION_ACTIVATION_DENIED -> {
                    BringSimpleStateViewHolder(inflate(parent, R.layout.view_location_small_activator), R.id.locationActivatorSmall, gotoLocationSettingsIntent)
                }
                // Inflates the title-with-more layout, but a BringTextViewHolder binds only the
                // title text.
                BringOffersViewType.TITLE -> {
                    BringTextViewHolder(inflate(parent, R.layout.view_offersfront_title_with_more), R.id.tvOfferCategoryTitle)
                }
                BringOffersViewType.TITLE_WITH_MORE -> {
                    BringOffersfrontTitleWithNavigationViewHolder(ViewOffersfrontTitleWithMoreBinding.inflate(LayoutInflater.from(parent.context), parent, false), openMoreBrochures)
                }
                BringOffersViewType.SPACER -> {
                    BringSpacerViewHolder(parent, 16.dip2px())
                }
                // Built without a view id or relay, so the loading row emits no events.
                BringOffersViewType.LOADING -> {
                    BringSimpleStateViewHolder(inflate(parent, R.layout.content_state_loading))
                }
                BringOffersViewType.PROVIDER -> {
                    BringProviderCompactViewHolder(
                        ViewProviderCompactBinding.inflate(LayoutInflater.from(parent.context), parent, false),
                        picasso,
                        viewProviderDetailsEvent
                    )
                }
                BringOffersViewType.PROVIDER_WITH_OFFERS -> {
                    // The toggle is read only when a holder is created. Holders that already exist
                    // keep their layout until RecyclerView creates new ones, which is why
                    // onBindViewCellWithPayloads checks for both classes.
                    if (compactCardsToggle.showCompactCards) {
                        BringProviderOffersCompactViewHolder(
                            ViewProviderWithOffersCompactBinding.inflate(LayoutInflater.from(parent.context), parent, false),
                            picasso,
                            discountTrackingManager,
                            visibilityTracker,
                            fragment.lifecycle,
                            assignDiscountEvent,
                            viewDiscountInfoEvent,
                            viewProviderDetailsEvent
                        )
                    } else {
                        // Receives exactly the same collaborators as the compact variant; only the
                        // binding class differs.
                        BringProviderOffersViewHolder(
                            ViewProviderWithOffersBinding.inflate(LayoutInflater.from(parent.context), parent, false),
                            picasso,
                            discountTrackingManager,
                            visibilityTracker,
                            fragment.lifecycle,
                            assignDiscountEvent,
                            viewDiscountInfoEvent,
                            viewProviderDetailsEvent
                        )
                    }
                }
                // The back-to-top row inflates through a binding, but only its root view is kept
                // and passed to the holder.
                BringOffersViewType.BRING_EMPTY_STATE_NAVIGATE_TOP -> {
                    val view = ViewBringNavigateBackToTopBinding.inflate(LayoutInflater.from(parent.context), parent, false).root
                    val viewHolder = BringBackTopViewHolder(view)
                    // The safe cast makes full span apply only under a StaggeredGridLayoutManager,
                    // where the row then stretches across every column; under any other layout
                    // manager the cast yields null and nothing changes.
                    val lp = view.layoutParams
                    (lp as? StaggeredGridLayoutManager.LayoutParams)?.isFullSpan = true
                    // Clicks are subscribed once, when the holder is created, not on each bind.
                    // Every tap on ibNavigate then emits true into navigateToTopEvent. If the view
                    // has no ibNavigate, the null-safe chain skips the subscription.
                    navigateToTopEvent?.apply {
                        view.findViewById<View?>(R.id.ibNavigate)?.clicks()?.map {
                            true
                        }?.subscribe(this)
                    }
                    viewHolder
                }
                else -> throw IllegalArgumentException("Invalid view type")
            }
        }
    }

    /**
     * Example: with old cells [A, B] and new cells [A, C, B], where the differ matches A and B,
     * the result is a single insert at position 1. The new list is stored before
     * dispatchUpdatesTo, because the notify calls can bind holders that read cells;
     * doAfterCellUpdate runs last so the listener gets the final list. calculateDiff runs on the
     * calling thread.
     */
    override fun render(cells: List<BringRecyclerViewCell>) {
        DiffUtil.calculateDiff(BringRecyclerViewOffersPageDiffer(this.cells, cells)).apply {
            this@BringOffersfrontAdapter.cells = cells
            dispatchUpdatesTo(this@BringOffersfrontAdapter)
            doAfterCellUpdate()
        }
    }

    /**
     * Kotlin runs property initializers and init blocks in declaration order, so this runs after
     * every relay and the inflater are set. It runs before any render or bind can reach the
     * handler.
     */
    init {
        offersDiscountProviderImpressionHandler = BringOffersDiscountProviderImpressionHandler(discountTrackingManager, visibilityTracker)
    }
}
