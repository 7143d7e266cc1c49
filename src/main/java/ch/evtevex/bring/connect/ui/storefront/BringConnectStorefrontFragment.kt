/*
 * Shows the Bring Connect supermarket storefront as a grid of cells and forwards user actions to a
 * presenter, which sends back view states to draw. The nested binding module builds that presenter
 * from an interactor that holds the navigator, stores, managers and settings. The storefront
 * adapter supplies most user-intent streams, and the fragment adds its own streams for refresh,
 * search, checkout, account and visibility. `render` then pushes the cells into the adapter and
 * updates the refresh indicator and mini basket. View-based streams use `requireView()`, so they
 * must first be read after the layout is inflated.
 */
package ch.evtevex.bring.connect.ui.storefront

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageButton
import androidx.appcompat.widget.Toolbar
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import ch.evtevex.bring.base.activities.base.BringBaseFragment
import ch.evtevex.bring.base.activities.base.BringMviBaseFragment
import ch.evtevex.bring.base.helpers.UiUtil
import ch.evtevex.bring.base.views.BringEditText
import ch.evtevex.bring.base.views.recyclerview.enableEnhancedNestedScrolling
import ch.evtevex.bring.base.recyclerview.NestedRecyclerView
import ch.evtevex.bring.connect.BringConnectManager
import ch.evtevex.bring.connect.BringConnectTracking
import ch.evtevex.bring.connect.R
import ch.evtevex.bring.connect.model.BringConnectDeliveryArea
import ch.evtevex.bring.connect.model.BringConnectStorefront
import ch.evtevex.bring.connect.model.ConnectNavigationWithTracking
import ch.evtevex.bring.connect.model.ConnectProduct
import ch.evtevex.bring.connect.persistence.BringConnectSettings
import ch.evtevex.bring.connect.ui.AddRemovStorefrontProductEvent
import ch.evtevex.bring.connect.ui.BringConnectNavigator
import ch.evtevex.bring.connect.ui.uiConfigurationForConnectProductExperiment
import ch.evtevex.bring.connect.ui.common.AddRemoveConnectProductSnackbar
import ch.evtevex.bring.connect.ui.common.renderMiniBasket
import ch.evtevex.bring.core.lists.BringListsManager
import ch.evtevex.bring.core.lists.store.BringLocalListStore
import ch.evtevex.bring.featuretoggles.FeatureToggle
import ch.evtevex.bring.firebase.crash.BringCrashReporting
import ch.evtevex.bring.lib.preferences.BringUserSettings
import ch.evtevex.bring.lib.rest.service.BringLocalUserSettingsStore
import ch.evtevex.bring.ui.recyclerview.cells.BringLoadingStateCell
import ch.evtevex.bring.ui.recyclerview.decorators.GridSpacingItemDecoration
import ch.evtevex.bring.utils.extensions.dip2px
import ch.evtevex.bring.utils.extensions.searchEnterObserver
import ch.evtevex.bring.wallet.common.rest.service.BringLocalWalletStore
import com.jakewharton.rxbinding3.swiperefreshlayout.refreshes
import com.jakewharton.rxbinding3.view.clicks
import com.jakewharton.rxbinding3.view.focusChanges
import com.jakewharton.rxrelay2.PublishRelay
import com.squareup.picasso.Picasso
import hu.akarnokd.rxjava3.bridge.RxJavaBridge
import io.reactivex.Observable
import javax.inject.Inject

class BringConnectStorefrontFragment :
    BringMviBaseFragment<BringConnectStorefrontView, BringConnectStorefrontPresenter>(),
    BringConnectStorefrontView {

    /**
     * Builds the storefront presenter for dependency injection; the fragment receives the result
     * through the injected `storePresenter` field.
     */
    abstract class BringConnectStorefrontBindingModule {

        companion object {
            @JvmStatic
            fun providesPresenter(
                fragment: BringConnectStorefrontFragment,
                userListStore: BringLocalListStore,
                connectManager: BringConnectManager,
                userSettings: BringUserSettings,
                localUserSettingsStore: BringLocalUserSettingsStore,
                trackingManager: BringConnectTracking,
                localWalletStore: BringLocalWalletStore,
                listsManager: BringListsManager,
                crashReporting: BringCrashReporting,
                connectSettings: BringConnectSettings
            ): BringConnectStorefrontPresenter {
                // The presenter's navigator is a separate instance from the fragment's lazy
                // `navigator`, but both are tied to this fragment and the same partner config.
                val navigator = BringConnectNavigator(fragment, connectManager.partnerConfig)
                return BringConnectStorefrontPresenter(
                    BringConnectStorefrontInteractor(
                        navigator,
                        userListStore,
                        listsManager,
                        userSettings,
                        connectManager,
                        localUserSettingsStore,
                        trackingManager,
                        localWalletStore,
                        connectSettings
                    ),
                    crashReporting
                )
            }
        }
    }

    override val screenTrackingName: String? = null

    /**
     * Returns the injected presenter, so injection must finish before the base class asks for it;
     * reading an unset `lateinit` field throws.
     */
    override fun createPresenter(): BringConnectStorefrontPresenter {
        return storePresenter
    }

    @Inject
    lateinit var storePresenter: BringConnectStorefrontPresenter

    @Inject
    internal lateinit var picasso: Picasso

    @Inject
    internal lateinit var connectManager: BringConnectManager

    @Inject
    lateinit var userAccountFeatureToggle: FeatureToggle

    @Inject
    lateinit var userSettings: BringUserSettings

    /**
     * Lazy so that `connectManager` is injected before the partner config is read.
     */
    private val navigator: BringConnectNavigator by lazy {
        BringConnectNavigator(this, connectManager.partnerConfig)
    }

    /**
     * Created once on first use and shared by the intent streams below, so every stream watches
     * the same adapter instance.
     */
    private val adapter: BringConnectStorefrontAdapter by lazy {
        BringConnectStorefrontAdapter(this, uiConfigurationForConnectProductExperiment, picasso)
    }

    /**
     * Emits `true` both when the adapter asks for a reload and on each swipe-down gesture. The
     * lazy body calls `requireView()`, so it must first be read after the view exists.
     */
    override val onRefresh: Observable<Boolean> by lazy {
        Observable.merge(
            adapter.reloadIntent,
            requireView().findViewById<SwipeRefreshLayout>(R.id.srlStoreFront).refreshes().map { true }
        )
    }

    /**
     * Each intent is taken from the adapter once and cached, so the presenter and `onStart` see
     * the same stream rather than new ones.
     */
    override val addRemoveProduct: Observable<AddRemovStorefrontProductEvent> by lazy { adapter.addProduct }
    override val openProductDetailIntent: PublishRelay<ConnectProduct> by lazy { adapter.openProductDetail }
    override val navigationIntent: PublishRelay<ConnectNavigationWithTracking> by lazy { adapter.navigation }
    override val onAreaSelectedIntent: PublishRelay<BringConnectDeliveryArea> by lazy { adapter.onAreaSelected }
    override val voucherApplyIntent: Observable<BringConnectStorefront.SlideItem.Voucher> by lazy { adapter.voucherApplyIntent }
    override val deeplinkOpenIntent: Observable<String> by lazy { adapter.deeplinkNavigation }

    /**
     * Inflates the storefront layout and runs the grid setup as part of creating the managed view.
     */
    override val managedViewParams: BringBaseFragment.ManagedViewParams = BringBaseFragment.ManagedViewParams(
        R.layout.fragment_connect_storefront,
        {
            setupRecyclerView()
        }
    )

    /**
     * Fed by `willBeDisplayed` and by model switches seen in `onResume`; each `true` tells the
     * presenter the screen is showing.
     */
    override val fragmentVisible: PublishRelay<Boolean> = PublishRelay.create()

    override val accountOpenIntent: Observable<Boolean> by lazy {
        requireView().findViewById<ImageButton>(R.id.btnConnectAccount).clicks().map { true }
    }


    /**
     * The account button follows the feature toggle. The clear-search button starts hidden and is
     * shown later only while the search field has focus.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<ImageButton>(R.id.btnConnectAccount).isVisible = userAccountFeatureToggle.isEnabled()
        requireView().findViewById<ImageButton>(R.id.btnClearSearch).isVisible = false
    }

    private fun setupRecyclerView() {
        // The column count comes from resources, so it can differ by screen configuration; the
        // span lookup and the first spacing decoration both use it.
        val spanCount = resources.getInteger(R.integer.bring_storefront_column_count)
        view?.findViewById<Toolbar>(R.id.toolbar)?.setTitle(getString(R.string.TAB_SUPERMARKET))
        val layoutManager = GridLayoutManager(requireContext(), spanCount)

        requireView().findViewById<NestedRecyclerView>(R.id.rvStorefront).layoutManager = layoutManager

        // view type 114 takes a single column, every other type spans the whole row
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            // With a span count of 3, an item of type 114 takes 1 span, so three sit in a row,
            // while any other type returns 3 and fills the row alone.
            override fun getSpanSize(position: Int): Int {
                val viewType = adapter.getItemViewType(position)
                return if (viewType == 114) 1 else spanCount
            }
        }

        (requireView().findViewById<NestedRecyclerView>(R.id.rvStorefront).itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations =
            false

        requireView().findViewById<NestedRecyclerView>(R.id.rvStorefront).setHasFixedSize(true)
        requireView().findViewById<NestedRecyclerView>(R.id.rvStorefront).enableEnhancedNestedScrolling(lifecycle)
        // Adds 4 dp and 16 dp spacing only to category cells, laid out across the full column
        // count.
        requireView().findViewById<NestedRecyclerView>(R.id.rvStorefront).addItemDecoration(
            GridSpacingItemDecoration(
                spanCount,
                4.dip2px(),
                4.dip2px(),
                16.dip2px(),
                16.dip2px(),
                setOf(BringConnectStorefrontAdapter.CategoryViewHolder::class.java)
            )
        )


        // Uses the same spacing for the all-categories cell but treats it as a single column.
        requireView().findViewById<NestedRecyclerView>(R.id.rvStorefront).addItemDecoration(
            GridSpacingItemDecoration(
                1,
                4.dip2px(),
                4.dip2px(),
                16.dip2px(),
                16.dip2px(),
                setOf(BringConnectStorefrontAdapter.AllCategoriesViewHolder::class.java)
            )
        )


        // The adapter is attached last, after the layout manager, span lookup and decorations are
        // in place.
        requireView().findViewById<NestedRecyclerView>(R.id.rvStorefront).adapter = this.adapter
    }

    /**
     * Bridges the RxJava 3 search stream into RxJava 2 for the presenter. `doAfterNext` clears the
     * field only after the query has gone downstream, so the typed text is sent before it is
     * erased.
     */
    override fun searchIntent(): Observable<String> {
        return RxJavaBridge.toV2Observable(requireView().findViewById<BringEditText>(R.id.etSearchQuery).searchEnterObserver())
            .doAfterNext {
                requireView().findViewById<BringEditText>(R.id.etSearchQuery).text?.clear()
            }
    }

    /**
     * Each tap on the mini basket emits `true` as a checkout request.
     */
    override fun checkoutIntent(): Observable<Boolean> {
        return requireView().findViewById<FrameLayout>(R.id.minibasket).clicks().map { true }
    }


    override fun onStart() {
        super.onStart()
        // The snackbar watches only the amount of each add or remove event; its action opens
        // checkout with the "supermarket" source.
        addDisposable(
            AddRemoveConnectProductSnackbar(
                requireView().findViewById<NestedRecyclerView>(R.id.rvStorefront),
                requireView().findViewById<NestedRecyclerView>(R.id.rvStorefront),
                { navigator.gotoNavigationAwareCheckout("supermarket") }).observeEvents(
                addRemoveProduct.map { event -> event.amount }).subscribe()
        )

        // Shows the clear button while the search field has focus and hides it when focus is lost.
        addDisposable(

            requireView().findViewById<BringEditText>(R.id.etSearchQuery).focusChanges().doOnNext {
                requireView().findViewById<ImageButton>(R.id.btnClearSearch).isVisible = it
            }.subscribe()

        )
        // Clears the query and hides the keyboard without sending a search.
        addDisposable(

            requireView().findViewById<ImageButton>(R.id.btnClearSearch).clicks().doOnNext {
                requireView().findViewById<BringEditText>(R.id.etSearchQuery).text?.clear()
                UiUtil.hideSoftKeyboardForEditText(requireView().findViewById<BringEditText>(R.id.etSearchQuery))
            }.subscribe()
        )
        // Users already linked to the partner go to the delivery-address screen; others are asked
        // for a zip code.
        addDisposable(
            adapter.zipCodeIntent.doOnNext {
                if (connectManager.isUserLinkedToPartner()) {
                    navigator.gotoDeliveryAddressFromSupermarket()
                } else {
                    navigator.askForZipCode()
                }
            }.subscribe()
        )
    }


    /**
     * Stops the swipe indicator only when the first cell exists and is not a generic loading cell.
     * An empty state, or one whose first cell is a loading cell, leaves the indicator as it was.
     */
    override fun render(viewState: BringConnectStorefrontViewState) {
        if (viewState.cells.firstOrNull() != null && !(viewState.cells.firstOrNull() is StorefrontCellHolder.Generic && (viewState.cells.firstOrNull() as StorefrontCellHolder.Generic).cell is BringLoadingStateCell)) {
            requireView().findViewById<SwipeRefreshLayout>(R.id.srlStoreFront).isRefreshing = false
        }

        // Cell holders may each expand to several cells, so they are flattened into one list for
        // the adapter.
        adapter.render(viewState.cells.flatMap { it.flatten() })

        // The mini basket is redrawn on every state from the partner config and the current
        // mapping summary.
        requireView().findViewById<FrameLayout>(R.id.minibasket).renderMiniBasket(
            connectManager.partnerConfig,
            viewState.mappingSummary
        )
    }


    /**
     * Called from outside when the storefront is about to be shown; it feeds the same visibility
     * relay the presenter observes.
     */
    fun willBeDisplayed() {
        fragmentVisible.accept(true)
    }


    override fun onResume() {
        super.onResume()
        // A model switch for a list other than the default list counts as becoming visible, but
        // only while the fragment is resumed. The subscription is added on each resume.
        addDisposable(
            connectManager.observeConnectModelSwitch().filter { listUuid ->
                userSettings.defaultListUUID != listUuid
            }.filter {
                lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)
            }
                .map { true }
                .subscribe(fragmentVisible)
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results for request code 123 report a zip-code change, delivered only once the lifecycle
        // is at least started.
        if (requestCode == 123) {
            requireLifecycleAtLeastStarted { zipCodeChangedIntent.accept(true) }
        }
    }

    /**
     * Emits only from `onActivityResult`, so the presenter learns about a zip-code change after
     * returning from that screen.
     */
    override val zipCodeChangedIntent: PublishRelay<Boolean> = PublishRelay.create<Boolean>()

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
