/*
 * Drives the checkout screen as the view side of an MVI pair: the presenter's view states are
 * passed to a list adapter, and user actions reach the presenter as relay or subject streams. Each
 * onStart requests the initial load and subscribes to the adapter's order button, which either
 * forwards a valid order or scrolls to the first actionable error cell. The transfer menu action
 * appears only when the partner's checkout config allows transfers, and toolbar up and system back
 * are tracked as the same event. The nested Dagger module builds the navigator and a presenter
 * that wraps an interactor holding most collaborators.
 */
package ch.evtevex.bring.connect.ui.checkout

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.navigation.NavDirections
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import ch.evtevex.bring.base.activities.OnBackPressedCallback
import ch.evtevex.bring.base.activities.base.BringBaseFragment
import ch.evtevex.bring.base.activities.base.BringCanShowProgressDialog
import ch.evtevex.bring.base.activities.base.BringMviBaseFragment
import ch.evtevex.bring.connect.BringConnectManager
import ch.evtevex.bring.connect.BringConnectTracking
import ch.evtevex.bring.connect.R
import ch.evtevex.bring.connect.model.BringConnectPartner
import ch.evtevex.bring.connect.model.ConnectProduct
import ch.evtevex.bring.connect.persistence.BringConnectSettings
import ch.evtevex.bring.connect.ui.BringConnectNavigator
import ch.evtevex.bring.connect.ui.common.parseLoyaltyCardFromIntent
import ch.evtevex.bring.featuretoggles.experiments.BringExperimentManager
import ch.evtevex.bring.firebase.crash.BringCrashReporting
import ch.evtevex.bring.tracking.appsflyer.BringAppsFlyerTracker
import ch.evtevex.bring.tracking.firebase.BringFirebaseAnalyticsTracker
import ch.evtevex.bring.wallet.common.model.BringLoyaltyCard
import ch.evtevex.bring.wallet.common.rest.service.BringLocalWalletStore
import com.jakewharton.rxrelay2.PublishRelay
import com.squareup.picasso.Picasso
import dagger.Module
import dagger.Provides
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import javax.inject.Inject

class BringConnectCheckoutFragment :  BringMviBaseFragment<BringConnectCheckoutView, BringConnectCheckoutPresenter>(), BringConnectCheckoutView, OnBackPressedCallback {
    @Inject
    lateinit var connectManager: BringConnectManager
    @Inject
    lateinit var connectTracking: BringConnectTracking

    @Inject
    lateinit var picasso: Picasso

    @Inject
    lateinit var presenter: BringConnectCheckoutPresenter

    /**
     * Computed on first access, so it must not be read before connectTracking has been injected.
     */
    override val screenTrackingName: String by lazy {
        connectTracking.getConnectScreenTracking(BringConnectTracking.BringConnectScreen.CHECKOUT)
    }

    /**
     * A publish subject, so menu taps emitted before the presenter subscribes are lost rather than
     * replayed.
     */
    private val mappingTransferIntent = PublishSubject.create<Boolean>()
    /**
     * Emits true on every onStart, so returning to this screen requests the checkout data again.
     */
    override val initialLoadIntent = PublishRelay.create<Boolean>()
    override val addLoyaltyCardIntent = PublishRelay.create<BringLoyaltyCard>()
    /**
     * The base fragment inflates this layout; the lambda calls requireView, so it only works once
     * the view exists.
     */
    override var managedViewParams = BringBaseFragment.ManagedViewParams(
        R.layout.fragment_connect_generic_list,
        { setupRecyclerView() },
    )

    override fun mappingTransferIntent() = mappingTransferIntent

    /**
     * The navigation, product detail and wallet streams live on the adapter, so these calls force
     * the lazy adapter and need an attached context.
     */
    override fun navigationIntent(): PublishRelay<NavDirections> = adapter.navigationListener

    override fun openProductDetailIntent(): PublishRelay<ConnectProduct> = adapter.openProductDetail

    override fun openWalletIntent() = adapter.openWalletIntent

    /**
     * Only ever receives true, and only after the adapter reports that the order is valid.
     */
    private val placeValidOrder = PublishRelay.create<Boolean>()
    override fun placeOrderIntent(): Observable<Boolean> = placeValidOrder

    /**
     * One adapter per fragment instance, shared by render and the intent streams; requireContext
     * throws if first used while detached.
     */
    private val adapter by lazy {
        BringConnectCheckoutAdapter(requireContext(), picasso)
    }

    override fun createPresenter() = presenter

    /**
     * Loading and loaded states both carry cells and go to the adapter; any other state leaves the
     * list as it was.
     */
    override fun render(viewState: BringConnectCheckoutViewState) {
        when (viewState) {
            is BringConnectCheckoutViewState.CheckoutLoading -> adapter.render(viewState.cells)
            is BringConnectCheckoutViewState.CheckoutLoaded -> adapter.render(viewState.cells)
            else -> {}
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Without this, onCreateOptionsMenu is not called and the transfer action never appears.
        setHasOptionsMenu(true)

        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val toolbar = requireView().findViewById<Toolbar>(R.id.toolbar)
        setToolbarForUpNavigation(toolbar, R.string.CONNECT_CHECKOUT_TITLE_TOOLBAR)

    }

    private fun setupRecyclerView() {
        // Turning off change animations stops cells from cross-fading when they are re-rendered in
        // place; the as? cast skips this step if the animator is not a SimpleItemAnimator.
        requireView().findViewById<RecyclerView>(R.id.rvConnectGenericList).adapter = adapter
        requireView().findViewById<RecyclerView>(R.id.rvConnectGenericList).layoutManager = LinearLayoutManager(activity)

        (requireView().findViewById<RecyclerView>(R.id.rvConnectGenericList).itemAnimator as? SimpleItemAnimator?)?.supportsChangeAnimations = false
    }

    override fun onStart() {
        super.onStart()

        connectTracking.trackEventWithBringTracking("Checkout", "View")
        initialLoadIntent.accept(true)


        // A new subscription is made on each onStart and registered with addDisposable; true means
        // the adapter found the order valid, false means errors remain.
        adapter.placeOrder
            .doOnNext {
                if (it) {
                    placeValidOrder.accept(true)
                } else {
                    scrollToNextError()
                }
            }
            .subscribe().also { addDisposable(it) }
    }

    // Scrolls to the first error cell that offers a navigation target.
    private fun scrollToNextError() {
        // indexOfFirst returns -1 when no cell matches. For example, with six cells where a
        // CheckoutErrorCell without directions sits at 1 and one with directions at 4, the result
        // is 4.
        val destinationPosition = (0 until adapter.itemCount).indexOfFirst {
            val item = adapter.getItem(it)
            item is CheckoutErrorCell && item.directions != null
        }

        if (destinationPosition != -1) {
            // The scroll runs 100 ms later on the list's message queue, and the view is looked up
            // again when it runs.
            requireView().findViewById<RecyclerView>(R.id.rvConnectGenericList).postDelayed({
                requireView().findViewById<RecyclerView>(R.id.rvConnectGenericList).smoothScrollToPosition(destinationPosition)
            }, 100)
        }
    }

    private fun trackGoingBack() {
        connectTracking.trackEventWithBringTracking("Checkout", "Back")
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Checked each time the menu is created, so the transfer action appears only when the
        // partner config allows it.
        if (connectManager.partnerConfig.checkoutConfig.canTransfer) {
            inflater.inflate(R.menu.bring_connect_checkout_menu, menu)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.action_connect_transfer_order -> {
                // Returning true marks the tap as handled after the transfer request is emitted.
                mappingTransferIntent.onNext(true)
                true
            }

            // Returning false leaves the up event unconsumed, so normal up handling still runs
            // after the tracking call.
            android.R.id.home -> {
                trackGoingBack()
                false
            }

            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * System back is tracked with the same event as toolbar up before returning true.
     */
    override fun canGoBack(): Boolean {
        trackGoingBack()
        return true
    }

    /**
     * requestCode and resultCode are not checked here; data, which may be null, goes to
     * parseLoyaltyCardFromIntent along with the lifecycle and addLoyaltyCardIntent as its target.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        parseLoyaltyCardFromIntent(
            lifecycle,
            data,
            addLoyaltyCardIntent
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    @Module
    abstract class BringConnectCheckoutBindingsModule {

        @Module
        companion object {
            @JvmStatic
            @Provides
            fun providesNavigator(
                fragment: BringConnectCheckoutFragment,
                connectPartner: BringConnectPartner,
            ): BringConnectNavigator = BringConnectNavigator(fragment, connectPartner)

            /**
             * Most collaborators go to the interactor; only crashReporting is handed to the
             * presenter directly.
             */
            @JvmStatic
            @Provides
            fun providesPresenter(
                connectManager: BringConnectManager,
                connectTracking: BringConnectTracking,
                connectSettings: BringConnectSettings,
                connectNavigator: BringConnectNavigator,
                crashReporting: BringCrashReporting,
                localWalletStore: BringLocalWalletStore,
                appsFlyerTracker: BringAppsFlyerTracker,
                progressDialogHandler: BringCanShowProgressDialog,
                experimentManager: BringExperimentManager,
                firebaseAnalyticsTracker: BringFirebaseAnalyticsTracker,
            ) = BringConnectCheckoutPresenter(
                interactor = BringConnectCheckoutInteractor(
                    connectManager = connectManager,
                    connectSettings = connectSettings,
                    connectTracking = connectTracking,
                    connectNavigator = connectNavigator,
                    localWalletStore = localWalletStore,
                    progressDialogHandler = progressDialogHandler,
                    appsFlyerTracker = appsFlyerTracker,
                    firebaseAnalyticsTracker = firebaseAnalyticsTracker,
                    experimentManager = experimentManager
                ),
                crashReporting = crashReporting,
            )
        }
    }
}
