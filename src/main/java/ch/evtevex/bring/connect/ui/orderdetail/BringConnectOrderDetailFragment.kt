/*
 * Shows one order's detail as an MVI view: the presenter built in the nested Dagger module takes
 * the intents this fragment exposes, and render puts each view state into the recycler adapter and
 * the mini basket. The order identification from the navigation arguments is pushed into a relay
 * on every start, and that push is the load request. The add-product and reorder-all intents are
 * the adapter's own streams. The checkout intent comes from clicks on the mini basket, so it needs
 * the view to exist when first read.
 */
package ch.evtevex.bring.connect.ui.orderdetail

import android.view.View

import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView

import ch.evtevex.bring.base.activities.base.BringBaseFragment
import ch.evtevex.bring.base.activities.base.BringMviBaseFragment
import ch.evtevex.bring.connect.BringConnectManager
import ch.evtevex.bring.connect.BringConnectTracking
import ch.evtevex.bring.connect.R
import ch.evtevex.bring.connect.model.BringConnectPartner
import ch.evtevex.bring.connect.ui.AddRemoveConnectProductEvent
import ch.evtevex.bring.connect.ui.BringConnectNavigator
import ch.evtevex.bring.connect.ui.common.AddRemoveConnectProductSnackbar
import ch.evtevex.bring.connect.ui.common.renderMiniBasket
import ch.evtevex.bring.connect.ui.setToolbarWithNavController
import ch.evtevex.bring.firebase.crash.BringCrashReporting
import ch.evtevex.bring.lib.preferences.BringUserSettings

import com.jakewharton.rxbinding3.view.clicks
import com.jakewharton.rxrelay2.PublishRelay
import com.squareup.picasso.Picasso

import dagger.Module
import dagger.Provides

import io.reactivex.Observable

import javax.inject.Inject

class BringConnectOrderDetailFragment :
    BringMviBaseFragment<BringConnectOrderDetailView, BringConnectOrderDetailPresenter>(),
    BringConnectOrderDetailView {

    @Inject
    internal lateinit var connectTracking: BringConnectTracking
    @Inject
    lateinit var connectPartner: BringConnectPartner

    /**
     * Lazy so the tracking name is only resolved after injection has set connectTracking.
     */
    override val screenTrackingName: String by lazy {
        connectTracking.getConnectScreenTracking(BringConnectTracking.BringConnectScreen.ORDER_DETAIL)
    }

    @Inject
    internal lateinit var picasso: Picasso

    @Inject
    internal lateinit var navigator: BringConnectNavigator

    @Inject
    lateinit var orderPresenter: BringConnectOrderDetailPresenter

    /**
     * Returns the injected instance, so the presenter is the one providesPresenter built, with its
     * own interactor.
     */
    override fun createPresenter(): BringConnectOrderDetailPresenter = orderPresenter

    // the order identification comes from the navigation arguments
    private val orderIdentification: String by lazy {
        BringConnectOrderDetailFragmentArgs.fromBundle(requireArguments()).orderIdentification
    }

    // Stream of order identifications that need loading.
    override val loadOrderDetailForOrderIdentification: PublishRelay<String> = PublishRelay.create()

    /**
     * These streams are also merged in onStart for the snackbar, so one adapter event reaches both
     * the presenter and the snackbar.
     */
    override val addProductEvent: Observable<AddRemoveConnectProductEvent> by lazy { adapter.addEventIntent }
    override val reorderAllIntent: PublishRelay<Boolean> by lazy { adapter.reorderAll }
    /**
     * Each click on the mini basket becomes true; reading this before the view exists throws from
     * requireView.
     */
    override val openCheckoutIntent: Observable<Boolean> by lazy {
        requireView().findViewById<View>(R.id.minibasket).clicks()
            .map { true }
    }

    /**
     * Lazy because it needs a context; the intents, setupView, onStart and render all use this
     * single instance.
     */
    private val adapter: BringConnectOrderDetailAdapter by lazy {
        BringConnectOrderDetailAdapter(requireContext(), picasso)
    }

    override val managedViewParams: BringBaseFragment.ManagedViewParams =
        BringBaseFragment.ManagedViewParams(R.layout.fragment_connect_order_detail) { setupView() }

    /**
     * Passed as the managed view callback; it uses requireView, so it can only run once the layout
     * is inflated.
     */
    private fun setupView() {
        requireView().findViewById<RecyclerView>(R.id.rvOrderDetail).adapter = adapter
        setToolbarWithNavController(view?.findViewById<Toolbar>(R.id.toolbar), R.string.CONNECT_ORDER_DETAIL_TOOLBAR_TITLE)
    }

    override fun onStart() {
        super.onStart()
        // Runs on each start, so returning to the screen emits the same id again and triggers a
        // new load request.
        loadOrderDetailForOrderIdentification.accept(orderIdentification)

        // A new snackbar is built on every start, and its action opens checkout with the source
        // tag "orderdetails".
        val addRemoveConnectProductSnackbar = AddRemoveConnectProductSnackbar(
            requireView().findViewById(R.id.rvOrderDetail),
            view?.findViewById(R.id.rvOrderDetail)
        ) {
            navigator.gotoNavigationAwareCheckout("orderdetails")
        }
        // Each add or reorder-all event becomes a 1, so an add followed by a reorder-all gives two
        // emissions.
        val addRemoveProductEvents = Observable.merge(adapter.addEventIntent, adapter.reorderAll).map { 1 }
        // The subscription goes through addDisposable, so the fragment keeps its lifetime rather
        // than leaving it unowned.
        this.addDisposable(addRemoveConnectProductSnackbar.observeEvents(addRemoveProductEvents).subscribe())
    }

    override fun render(viewState: BringConnectOrderDetailViewState) {
        adapter.render(viewState.cells)
        // The mini basket is redrawn from the partner and the state's mapping summary on every
        // render.
        requireView().findViewById<android.view.View>(R.id.minibasket).renderMiniBasket(connectPartner, viewState.mappingSummary)
    }

    @Module
    abstract class BringConnectOrderDetailBindingsModule {

        @Module
        companion object {

            @Provides
            @JvmStatic
            fun providesPresenter(
                connectManager: BringConnectManager,
                connectTracking: BringConnectTracking,
                connectNavigator: BringConnectNavigator,
                crashReporting: BringCrashReporting,
                userSettings: BringUserSettings
            ): BringConnectOrderDetailPresenter {
                // The interactor gets the navigator, settings, manager and tracking, and the
                // presenter reaches them only through it.
                return BringConnectOrderDetailPresenter(
                    crashReporting = crashReporting,
                    interactor = BringConnectOrderDetailInteractor(
                        navigator = connectNavigator,
                        userSettings = userSettings,
                        connectManager = connectManager,
                        connectTracking = connectTracking
                    )
                )
            }

            @Provides
            @JvmStatic
            fun providesNavigator(
                fragment: BringConnectOrderDetailFragment,
                connectPartner: BringConnectPartner
            ): BringConnectNavigator {
                // Builds the navigator around this fragment and the partner, and providesPresenter
                // declares a navigator parameter.
                return BringConnectNavigator(fragment, connectPartner)
            }
        }
    }
}
