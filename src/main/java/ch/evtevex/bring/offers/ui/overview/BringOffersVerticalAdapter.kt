/*
 * Drives the vertical list of the offers screen, where each row is a brochure category with its
 * own horizontal brochure list, a full-width status screen or a location prompt.
 * onCreateViewHolder maps the numeric view type to a holder, and each holder pushes user clicks
 * into this adapter's public relays for the screen to subscribe to. The impression tracker and the
 * nested relays are shared by every category row. After each cell update the tracker is told about
 * the change, and the current cells are stored in the view state holder.
 */
package ch.evtevex.bring.offers.ui.overview

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import ch.evtevex.bring.base.views.recyclerview.enableEnhancedNestedScrolling
import ch.evtevex.bring.featuretoggles.FeatureToggle
import ch.evtevex.bring.offers.R
import ch.evtevex.bring.offers.manager.BringOffersManager
import ch.evtevex.bring.offers.model.BringBrochureCategory
import ch.evtevex.bring.offers.ui.BringOffersViewStateHolder
import ch.evtevex.bring.ui.recyclerview.BringBaseRecyclerViewAdapter
import ch.evtevex.bring.ui.recyclerview.RecyclerViewViewVisibilityTracker
import ch.evtevex.bring.ui.recyclerview.decorators.HorizontalSpaceItemDecoration
import ch.evtevex.bring.ui.recyclerview.viewholders.BringBaseViewHolder
import ch.evtevex.bring.ui.recyclerview.viewholders.BringSimpleStateViewHolder
import ch.evtevex.bring.utils.extensions.dip2px

import com.jakewharton.rxbinding3.view.clicks
import com.jakewharton.rxbinding3.view.detaches
import com.jakewharton.rxrelay2.PublishRelay
import com.squareup.picasso.Picasso

import kotlinx.android.extensions.LayoutContainer

import timber.log.Timber

class BringOffersVerticalAdapter(
    private val fragment: Fragment,
    private val offersManager: BringOffersManager,
    private val offersViewStateHolder: BringOffersViewStateHolder,
    private val visibilityTracker: RecyclerViewViewVisibilityTracker,
    private val picasso: Picasso,
    private val developmentMode: FeatureToggle
) : BringBaseRecyclerViewAdapter() {

    /**
     * Shared by every category row, so a brochure click in any nested horizontal list comes out
     * here.
     */
    val itemClicked: PublishRelay<BringOpenBrochureEvent> = PublishRelay.create()
    private val moreClicked: PublishRelay<Boolean> = PublishRelay.create()
    /**
     * Shared by the loading, offline and empty-state holders; the offline and empty holders emit
     * on their try-again button.
     */
    val reloadOffersIntent = PublishRelay.create<Boolean>()
    val turnOnLocationServicesIntent = PublishRelay.create<Boolean>()
    val gotoLocationSettingsIntent = PublishRelay.create<Boolean>()
    val locationMaybeLaterIntent = PublishRelay.create<Boolean>()
    val updateAppIntent = PublishRelay.create<Boolean>()

    /**
     * A single instance is handed to every category row and its horizontal adapter, so they all
     * report into the same tracker that doAfterCellUpdate refreshes.
     */
    private val offersImpressionTracker = BringOffersImpressionTracker(offersManager, visibilityTracker)
    /**
     * requireContext throws if the fragment is not attached, so the adapter must be built while
     * the fragment has a context.
     */
    private val layoutInflater = LayoutInflater.from(fragment.requireContext())

    /**
     * The base update runs first; then the tracker re-checks impressions and the state holder
     * receives the same cell list that is now shown.
     */
    override fun doAfterCellUpdate() {
        super.doAfterCellUpdate()
        offersImpressionTracker.cellsUpdated()
        offersViewStateHolder.saveCurrentCells(getCells())
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Only types 0, 1, 3, 4, 5, 6, 7 and 9 are handled; any other value, 2 and 8 included,
        // reaches the else branch and throws.
        return when (viewType) {
            // brochure categories
            1 -> BringOffersCategoryViewHolder(
                layoutInflater.inflate(R.layout.view_bring_offers_categories, parent, false),
                offersManager = offersManager,
                visibilityTracker = visibilityTracker,
                offersImpressionTracker = offersImpressionTracker,
                picasso = picasso,
                brochureClicked = itemClicked,
                moreClicked = moreClicked,
                developmentMode = developmentMode,
                fragment = fragment
            )

            // loading
            0 -> BringSimpleStateViewHolder(
                layoutInflater.inflate(
                    R.layout.content_state_loading,
                    parent,
                    false
                ), 0, reloadOffersIntent
            )

            // offline
            3 -> BringSimpleStateViewHolder(
                layoutInflater.inflate(R.layout.content_base_state_offline, parent, false),
                R.id.btnTryAgain, reloadOffersIntent
            )

            // empty state
            7 -> BringSimpleStateViewHolder(
                layoutInflater.inflate(R.layout.content_bring_offers_empty_state, parent, false),
                R.id.btnTryAgain, reloadOffersIntent
            )

            // app update required
            9 -> BringSimpleStateViewHolder(
                layoutInflater.inflate(R.layout.content_bring_offers_update_state, parent, false),
                R.id.btnUpdateApp, updateAppIntent
            )

            // location activator
            4 -> {
                // The full activator wires two buttons: one turns on location services and the
                // other emits the maybe-later intent.
                BringOffersLocationActivatorViewHolder(
                    layoutInflater.inflate(R.layout.view_bring_offers_location_activator, parent, false),
                    parent,
                    listOf(R.id.btnTurnOnLocationServices to turnOnLocationServicesIntent,
                        R.id.btnSkip to locationMaybeLaterIntent)
                )
            }

            // small location activator
            5 -> {
                // The small activator makes its whole clickable view a single
                // turn-on-location-services button.
                BringOffersLocationActivatorViewHolder(
                    layoutInflater.inflate(R.layout.view_bring_offers_location_small_activator, parent, false),
                    parent,
                    listOf(R.id.locationActivatorSmall to turnOnLocationServicesIntent)
                )
            }
            // small location activator after the permission was denied
            6 -> {
                // Uses the same layout as type 5, but the click goes to the location-settings
                // relay instead of the turn-on relay.
                BringOffersLocationActivatorViewHolder(
                    layoutInflater.inflate(R.layout.view_bring_offers_location_small_activator, parent, false),
                    parent,
                    listOf(R.id.locationActivatorSmall to gotoLocationSettingsIntent)
                )
            }
            else -> throw IllegalStateException("unknown viewtype")
        }
    }

    /**
     * Category row whose body is a horizontal RecyclerView of brochures; its inner adapter is set
     * up once here and refilled on each render.
     */
    class BringOffersCategoryViewHolder(
        override val containerView: View,
        offersManager: BringOffersManager,
        visibilityTracker: RecyclerViewViewVisibilityTracker,
        offersImpressionTracker: BringOffersImpressionTracker,
        private val picasso: Picasso,
        brochureClicked: PublishRelay<BringOpenBrochureEvent>,
        moreClicked: PublishRelay<Boolean>,
        insets: Float = 12f,
        insetsStartEnd: Int = -1,
        developmentMode: FeatureToggle = FeatureToggle.OFF,
        fragment: Fragment
    ) : BringBaseViewHolder<BringOffersCategoryCell>(containerView), LayoutContainer {

        /**
         * Set at the start of render and read only after that assignment.
         */
        private lateinit var brochureCategory: BringBrochureCategory
        private val bringOffersHorizontalAdapter: BringOffersHorizontalAdapter

        init {
            // Created once per holder and reused across rebinds, so its click relays are
            // subscribed only once in init.
            bringOffersHorizontalAdapter = BringOffersHorizontalAdapter(
                containerView.findViewById<RecyclerView>(R.id.rvOffers).context,
                offersManager,
                offersImpressionTracker,
                picasso,
                developmentMode
            )

            // The nested-scrolling behaviour is bound to the fragment's lifecycle rather than to
            // this holder.
            containerView.findViewById<RecyclerView>(R.id.rvOffers).enableEnhancedNestedScrolling(fragment.lifecycle)
            containerView.findViewById<RecyclerView>(R.id.rvOffers).adapter = bringOffersHorizontalAdapter
            containerView.findViewById<RecyclerView>(R.id.rvOffers).addOnScrollListener(visibilityTracker)
            // Horizontal and not reversed, so brochures run from start to end.
            containerView.findViewById<RecyclerView>(R.id.rvOffers).layoutManager = LinearLayoutManager(
                context,
                LinearLayoutManager.HORIZONTAL,
                false
            )
            // With the default 12 dp, the converted pixel value is used for both spacing
            // arguments, and insetsStartEnd is passed unchanged for both outer edges; the
            // decoration applies only to BringOffersBrochureViewHolder items.
            val insetsPx = insets.dip2px()
            containerView.findViewById<RecyclerView>(R.id.rvOffers).addItemDecoration(
                HorizontalSpaceItemDecoration(
                    insetsPx,
                    insetsPx,
                    insetsStartEnd,
                    insetsStartEnd,
                    setOf(BringOffersHorizontalAdapter.BringOffersBrochureViewHolder::class.java)
                )
            )

            // A relay is also a consumer, so subscribing it forwards each inner event to the outer
            // relay; the disposables are handed to the base holder through addDisposable.
            addDisposable(bringOffersHorizontalAdapter.itemClicked.subscribe(brochureClicked))
            addDisposable(bringOffersHorizontalAdapter.moreClicked.subscribe(moreClicked))
        }

        /**
         * The title shows the localized popular label for the popular category and the category's
         * own title otherwise; then exactly one of three layouts is chosen.
         */
        override fun render(cellItem: BringOffersCategoryCell, payloads: List<Any>) {
            brochureCategory = cellItem.cellItem
            Timber.d("rendering offersCategory: ${brochureCategory.title}")
            containerView.findViewById<TextView>(R.id.tvOfferCategoryTitle).text =
                if (brochureCategory.isPopularCategory) {
                    context.getString(R.string.OFFERS_CATEGORY_POPULAR)
                } else {
                    brochureCategory.title
                }

            // Loading is checked first, so a loading category shows only the spinner even if it
            // already has sub-cells.
            if (brochureCategory.loading) {
                containerView.findViewById<TextView>(R.id.tvOfferCategoryTitle).visibility = View.GONE
                containerView.findViewById<ProgressBar>(R.id.progressCategoryLoading).visibility = View.VISIBLE
                containerView.findViewById<TextView>(R.id.tvCategoryEmpty).visibility = View.GONE
                containerView.findViewById<RecyclerView>(R.id.rvOffers).visibility = View.GONE
            } else if (cellItem.subCells.isEmpty()) {
                // Not loading and no sub-cells: the title and the empty text are shown, and the
                // list is hidden.
                containerView.findViewById<TextView>(R.id.tvOfferCategoryTitle).visibility = View.VISIBLE
                containerView.findViewById<ProgressBar>(R.id.progressCategoryLoading).visibility = View.GONE
                containerView.findViewById<TextView>(R.id.tvCategoryEmpty).visibility = View.VISIBLE
                containerView.findViewById<RecyclerView>(R.id.rvOffers).visibility = View.GONE
            } else {
                // Has sub-cells: the title and the list are shown.
                containerView.findViewById<TextView>(R.id.tvOfferCategoryTitle).visibility = View.VISIBLE
                containerView.findViewById<ProgressBar>(R.id.progressCategoryLoading).visibility = View.GONE
                containerView.findViewById<TextView>(R.id.tvCategoryEmpty).visibility = View.GONE
                containerView.findViewById<RecyclerView>(R.id.rvOffers).visibility = View.VISIBLE
                // The inner adapter is refilled only in this branch, so in the loading and empty
                // states it keeps its previous items while hidden.
                bringOffersHorizontalAdapter.render(cellItem.subCells)
            }
        }
    }

    /**
     * Status-style row whose buttons each emit true into their own relay.
     */
    class BringOffersLocationActivatorViewHolder(
        override val containerView: View,
        parent: ViewGroup,
        viewIntents: List<Pair<Int, PublishRelay<Boolean>>>
    ) : RecyclerView.ViewHolder(containerView), LayoutContainer {

        init {
            for (entry in viewIntents) {
                // The safe call skips any id that is not in the inflated layout, so one list can
                // be used with layouts that lack some buttons.
                containerView.findViewById<View>(entry.first)?.apply {
                    // Each click becomes true until the parent RecyclerView detaches from the
                    // window, which completes the stream; the subscription is never added to a
                    // disposable.
                    this.clicks()
                        .takeUntil(parent.detaches())
                        .map { true }
                        .subscribe(entry.second)
                }
            }
        }
    }
}
