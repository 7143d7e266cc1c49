/*
 * Shows the checkout screen as a RecyclerView of cells and connects it to an MVI presenter. User
 * actions reach the presenter as relays. The toolbar transfer action and the initial load are
 * owned here, while the place-order, checkout-info, delivery-address and product-detail relays
 * belong to the adapter. The presenter answers with view states, and render hands their cells to
 * the adapter. The nested module supplies the navigator, interactor and presenter for this
 * activity's scope, and createPresenter returns the injected presenter, so it works only after
 * injection has run.
 */
package ch.evtevex.bring.connect.ui.checkout

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem

import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator

import ch.evtevex.bring.base.activities.base.BringBaseActivity
import ch.evtevex.bring.base.activities.base.BringMviBaseActivity
import ch.evtevex.bring.base.dagger.BringAppGson
import ch.evtevex.bring.connect.BringConnectManager
import ch.evtevex.bring.connect.BringConnectTracking
import ch.evtevex.bring.connect.R
import ch.evtevex.bring.connect.model.CheckoutInfoConfig
import ch.evtevex.bring.connect.model.ConnectProduct
import ch.evtevex.bring.connect.model.ItemProductMapping
import ch.evtevex.bring.connect.ui.BringConnectNavigator
import ch.evtevex.bring.firebase.crash.BringCrashReporting

import com.google.gson.Gson
import com.jakewharton.rxrelay2.PublishRelay
import com.squareup.picasso.Picasso

import dagger.Module
import dagger.Provides

import io.reactivex.subjects.PublishSubject

import javax.inject.Inject
import javax.inject.Singleton

class BringConnectCheckoutActivity
    : BringMviBaseActivity<BringConnectCheckoutView, BringConnectCheckoutPresenter>(), BringConnectCheckoutView {

    @Inject
    lateinit var presenter: BringConnectCheckoutPresenter
    @Inject
    lateinit var connectManager: BringConnectManager
    @Inject
    lateinit var picasso: Picasso
    @Inject
    lateinit var connectTracking: BringConnectTracking
    @Inject
    lateinit var connectNavigator: BringConnectNavigator

    // Created in onCreate. The intent methods that return its relays throw if called earlier,
    // because the field is lateinit.
    private lateinit var adapter: BringConnectCheckoutAdapter

    // Fed only by the transfer-order toolbar action, which emits true on each tap.
    private val mappingTransferIntent = PublishSubject.create<Boolean>()
    // A PublishRelay replays nothing, so a value accepted before the presenter subscribes is
    // dropped.
    private val initalLoad = PublishRelay.create<Boolean>()

    override fun mappingTransferIntent(): PublishSubject<Boolean> {
        return mappingTransferIntent
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        // Returning true makes the inflated menu, including the transfer-order action, visible.
        menuInflater.inflate(R.menu.bring_connect_checkout_menu, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        // Handled ids reach the final return true; any other id, including a null item, is passed
        // to the base class.
        when (item?.itemId) {
            R.id.action_connect_transfer_order -> mappingTransferIntent.onNext(true)
            // The up arrow goes through close, like the back key, so both track Back and open the
            // mapping screen.
            android.R.id.home -> close()
            else -> return super.onOptionsItemSelected(item)
        }
        return true
    }

    protected override val screenTrackingName: String? get() {
        // The name depends on the CHECKOUT screen and the connect manager's partnerConfig, so both
        // injected fields must be set before it is read.
        return connectTracking.getConnectScreenTracking(BringConnectManager.BringConnectScreen.CHECKOUT, connectManager.partnerConfig)
    }

    public override fun initialLoadIntent(): PublishRelay<Boolean> {
        return initalLoad
    }

    public override fun placeOrderIntent(): PublishRelay<Boolean> {
        // The adapter owns these relays, so row actions emit straight to the presenter without
        // passing through the activity.
        return adapter.placeOrder
    }

    public override fun checkoutInfoIntent(): PublishRelay<CheckoutInfoConfig> {
        return adapter.checkoutInfo
    }

    public override fun changeDeliveryAddressIntent(): PublishRelay<Boolean> {
        return adapter.changeDeliveryAddress
    }

    public override fun openProductDetailIntent(): PublishRelay<Pair<ItemProductMapping, ConnectProduct>> {
        return adapter.openProductDetail
    }

    override fun createPresenter(): BringConnectCheckoutPresenter {
        // Returns the injected instance instead of building one, so the presenter is the singleton
        // from BringConnectCheckoutModule.
        return presenter
    }

    override fun render(viewState: BringConnectCheckoutViewState) {
        // Both states do the same thing: the loading state is also drawn as the cell list it
        // carries.
        when (viewState) {
            is BringConnectCheckoutViewState.CheckoutLoading -> {
                adapter.render(viewState.cells)
            }
            is BringConnectCheckoutViewState.CheckoutLoaded -> {
                adapter.render(viewState.cells)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_bring_connect_checkout)

        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        // supportActionBar is nullable, so the title and up arrow are set only when an action bar
        // exists.
        if (supportActionBar != null) {
            supportActionBar!!.setDisplayShowHomeEnabled(true)
            supportActionBar!!.setDisplayHomeAsUpEnabled(true)
            supportActionBar!!.setTitle(getString(R.string.CONNECT_CHECKOUT_TITLE_TOOLBAR))
        }

        // Must run before any intent method is read, because those methods return this adapter's
        // relays.
        adapter = BringConnectCheckoutAdapter(this, picasso)

        findViewById<RecyclerView>(R.id.rvConnectCheckout).adapter = adapter
        findViewById<RecyclerView>(R.id.rvConnectCheckout).layoutManager = LinearLayoutManager(this)

        val itemAnimator = findViewById<RecyclerView>(R.id.rvConnectCheckout).itemAnimator
        // Turning off change animations stops rows from cross-fading each time render replaces a
        // cell with an updated one.
        if (itemAnimator is SimpleItemAnimator) {
            itemAnimator.supportsChangeAnimations = false
        }
    }

    override fun onStart() {
        super.onStart()

        // Runs on every start, so each return to the screen tracks another View and asks the
        // presenter for a fresh load.
        connectTracking.trackEventWithBringTracking("Checkout", "View")

        initalLoad.accept(true)
    }

    private fun close() {
        connectTracking.trackEventWithBringTracking("Checkout", "Back")

        // The activity finishes first, then the navigator opens the mapping screen.
        finish()
        connectNavigator.gotoMapping()
    }

    override fun onBackPressed() {
        // The default back handling runs first, then close adds the Back tracking, a finish call
        // and the navigation to the mapping screen.
        super.onBackPressed()

        close()
    }

    protected override fun getModulesForScope(): List<Any> {
        // The module is built around this activity, so the navigator it provides is tied to this
        // screen.
        return listOf(BringConnectCheckoutModule(this))
    }

    // Marked incomplete because the manager, tracking, Gson and crash reporting come from other
    // modules, and marked as a library so unused provisions are not reported.
    @Module(injects = [BringConnectCheckoutActivity::class], complete = false, library = true)
    inner class BringConnectCheckoutModule(private val activity: BringBaseActivity) {

        @Provides
        @Singleton
        fun providesNavigator(): BringConnectNavigator {
            return BringConnectNavigator(activity)
        }

        @Provides
        @Singleton
        fun providesInteractor(bringConnectManager: BringConnectManager, bringConnectTracking: BringConnectTracking, bringConnectNavigator: BringConnectNavigator): BringConnectCheckoutInteractor {
            return BringConnectCheckoutInteractor(bringConnectManager, bringConnectTracking, bringConnectNavigator)
        }

        @Provides
        @Singleton
        fun providesPresenter(interactor: BringConnectCheckoutInteractor, @BringAppGson gson: Gson, crashReporting: BringCrashReporting): BringConnectCheckoutPresenter {
            // Gson arrives through the @BringAppGson qualifier, so only the app's qualified Gson
            // binding satisfies this parameter.
            return BringConnectCheckoutPresenter(interactor, gson, crashReporting)
        }
    }
}
