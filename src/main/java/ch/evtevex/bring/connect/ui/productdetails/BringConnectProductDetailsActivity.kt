/*
 * Shows one shop product on an MVI screen and turns button clicks into add and remove events for a
 * presenter. onStart reads the product and an optional item mapping from the intent. It then
 * pushes a load request into a relay that the presenter observes. The presenter answers through
 * render, which first updates the mini basket and then either shows a spinner or fills in the
 * details. Clicks on buy/add and delete/remove go into two shared streams built in onCreate.
 * Whether the current mapping is null decides which of the two intent methods passes a click on,
 * so each click yields either a mapping event or a promotion event, never both.
 */
package ch.evtevex.bring.connect.ui.productdetails

import android.graphics.Paint
import android.os.Build
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat

import ch.evtevex.bring.base.activities.base.BringBaseActivity
import ch.evtevex.bring.base.activities.base.BringMviBaseActivity
import ch.evtevex.bring.connect.BringConnectManager
import ch.evtevex.bring.connect.BringConnectTracking
import ch.evtevex.bring.connect.R
import ch.evtevex.bring.connect.createPriceWithSmallCurrency
import ch.evtevex.bring.connect.createSpanWithSmallCurrency
import ch.evtevex.bring.connect.model.ConnectProduct
import ch.evtevex.bring.connect.model.ItemProductMapping
import ch.evtevex.bring.connect.ui.AddRemoveConnectProductEvent
import ch.evtevex.bring.connect.ui.AddRemoveMappingProductEvent
import ch.evtevex.bring.connect.ui.AddRemovePromotionsProductEvent
import ch.evtevex.bring.connect.ui.BringConnectNavigator
import ch.evtevex.bring.firebase.crash.BringCrashReporting

import com.google.android.material.snackbar.Snackbar
import com.google.gson.Gson
import com.jakewharton.rxbinding2.view.RxView
import com.jakewharton.rxrelay2.PublishRelay
import com.squareup.picasso.Picasso

import dagger.Module
import dagger.Provides

import io.reactivex.Observable

import javax.inject.Inject
import javax.inject.Singleton

/**
 * Plays both roles of the base class's MVI pair: the view contract and the host that creates the
 * presenter.
 */
class BringConnectProductDetailsActivity : BringMviBaseActivity<BringConnectProductDetailsView, BringConnectProductDetailsPresenter>(), BringConnectProductDetailsView {

    @Inject
    lateinit var presenter: BringConnectProductDetailsPresenter

    /**
     * Hands back the injected presenter instead of building one, so this only works after member
     * injection has set the field.
     */
    override fun createPresenter(): BringConnectProductDetailsPresenter {
        return presenter
    }

    @Inject
    lateinit var picasso: Picasso

    @Inject
    lateinit var connectManager: BringConnectManager

    @Inject
    lateinit var connectTracking: BringConnectTracking

    /**
     * Recomputed on every read from the current partner configuration. Reading it before injection
     * throws, because the fields it uses are lateinit.
     */
    override val screenTrackingName: String? get() =
        connectTracking.getConnectScreenTracking(BringConnectManager.BringConnectScreen.PRODUCT_DETAILS, connectManager.partnerConfig)

    /**
     * Assigned in onStart. The intent-stream lambdas read it at click time, by which point it has
     * been set.
     */
    private lateinit var connectProduct: ConnectProduct
    /**
     * Selects the event path. With a mapping, clicks become AddRemoveMappingProductEvent. Without
     * one (null), clicks become AddRemovePromotionsProductEvent.
     */
    private var itemProductMapping: ItemProductMapping? = null

    /**
     * Built directly from this activity in onCreate. This is a separate object from the navigator
     * the module provides to the interactor.
     */
    private lateinit var navigator: BringConnectNavigator

    private lateinit var bringHtmlSpanner: BringHtmlSpanner

    /**
     * Both are lateinit and built in onCreate, so the two intent methods must be called after
     * onCreate.
     */
    private lateinit var addEvents: Observable<Boolean>
    private lateinit var removeEvents: Observable<Boolean>

    /**
     * The Triple holds (no mapping, item id, sku). For example, with no mapping and sku "A1" the
     * request is (true, "", "A1").
     */
    private val loadDetailsForSkuIntent = PublishRelay.create<Triple<Boolean, String, String>>()

    override fun loadDetailsForSkuIntent(): PublishRelay<Triple<Boolean, String, String>> = loadDetailsForSkuIntent

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_bring_connect_product_details)

        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.title = ""

        navigator = BringConnectNavigator(this)

        val tvProductOldPrice = findViewById<TextView>(R.id.tvProductOldPrice)
        // OR-ing the flag adds strike-through and keeps the flags already on the view.
        tvProductOldPrice.paintFlags = tvProductOldPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG

        bringHtmlSpanner = BringHtmlSpanner(this)

        // Devices at API 22 and above get the button_connect_* drawables, and older devices the
        // bring_ic_connect_* ones. The same three buttons are styled in both branches.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            findViewById<Button>(R.id.btnConnectProductAdd).background = VectorDrawableCompat.create(resources, R.drawable.button_connect_product_add, theme)
            findViewById<Button>(R.id.btnConnectProductDelete).background = VectorDrawableCompat.create(resources, R.drawable.button_connect_product_delete, theme)
            findViewById<Button>(R.id.btnConnectProductRemove).background = VectorDrawableCompat.create(resources, R.drawable.button_connect_product_remove, theme)
        } else {
            findViewById<Button>(R.id.btnConnectProductAdd).background = VectorDrawableCompat.create(resources, R.drawable.bring_ic_connect_product_add, theme)
            findViewById<Button>(R.id.btnConnectProductDelete).background = VectorDrawableCompat.create(resources, R.drawable.bring_ic_connect_product_delete, theme)
            findViewById<Button>(R.id.btnConnectProductRemove).background = VectorDrawableCompat.create(resources, R.drawable.bring_ic_connect_product_remove, theme)
        }

        // Buy and add both mean +1, so their clicks are merged. share() lets both intent methods
        // subscribe through one upstream subscription, so each button keeps a single click
        // listener.
        addEvents = Observable.merge(
                RxView.clicks(findViewById(R.id.btnConnectProductBuy)),
                RxView.clicks(findViewById(R.id.btnConnectProductAdd)))
                .map { true }
                .share()

        // Delete and remove both mean −1, and they are shared for the same reason as addEvents.
        removeEvents = Observable.merge(
                RxView.clicks(findViewById(R.id.btnConnectProductDelete)),
                RxView.clicks(findViewById(R.id.btnConnectProductRemove)))
                .map { true }
                .share()
    }

    /**
     * Binds the graph objects to the activity passed in, which the navigator needs. complete =
     * false lets the manager, tracking, Gson and crash reporting come from another module.
     */
    @Module(injects = [BringConnectProductDetailsActivity::class], complete = false, library = true)
    class BringConnecProductDetailsModule(private val activity: BringBaseActivity) {

        @Provides
        @Singleton
        fun providesNavigator(): BringConnectNavigator {
            return BringConnectNavigator(activity)
        }

        @Provides
        @Singleton
        fun providesInteractor(connectManager: BringConnectManager, connectTracking: BringConnectTracking, navigator: BringConnectNavigator): BringConnectProductDetailsInteractor {
            return BringConnectProductDetailsInteractor(connectManager, connectTracking, navigator)
        }

        @Provides
        @Singleton
        fun providesPresenter(connectProductDetailsInteractor: BringConnectProductDetailsInteractor, gson: Gson, crashReporting: BringCrashReporting): BringConnectProductDetailsPresenter {
            return BringConnectProductDetailsPresenter(connectProductDetailsInteractor, gson, crashReporting)
        }

    }

    override fun getModulesForScope(): List<Any> {
        // A fresh module built from this activity, so the scoped singletons belong to this screen
        // instance.
        return listOf<Any>(BringConnecProductDetailsModule(this))
    }

    override fun onStart() {
        super.onStart()

        // Read on every start, so each return to the screen sends a new load request for the same
        // sku.
        connectProduct = intent.getParcelableExtra("connectProduct")
        itemProductMapping = intent.getParcelableExtra("itemProductMapping")

        loadDetailsForSkuIntent.accept(Triple(itemProductMapping == null, itemProductMapping?.itemId
                ?: "", connectProduct.sku))

        // also runs even when the mapping is null, in which case the title becomes null instead of
        // the empty string set in onCreate.
        itemProductMapping?.name.also { supportActionBar?.title = it }
    }

    override fun render(viewState: BringConnectProductDetailsViewState) {
        // Runs for every state, before the when. totalQuantity serves as both the plural selector
        // and the format argument, so 1 and 3 can pick different plural strings.
        findViewById<TextView>(R.id.tvMiniBasketCount).text = resources.getQuantityString(R.plurals.CONNECT_BASKET_VALUE_PRODUCTS, viewState.mappingSummary.totalQuantity, viewState.mappingSummary.totalQuantity)
        findViewById<TextView>(R.id.tvMiniBasketValue).text = createPriceWithSmallCurrency(viewState.currency, viewState.mappingSummary.totalPrice)

        // A loaded state whose details are null changes nothing below. The spinner and content
        // keep the visibility they had before.
        when (viewState) {
            is BringConnectProductDetailsViewState.Loading -> {
                findViewById<ProgressBar>(R.id.pbProductDetailsLoading).visibility = View.VISIBLE
                findViewById<ConstraintLayout>(R.id.clProductDetails).visibility = View.GONE
            }
            is BringConnectProductDetailsViewState.ProductDetailsLoaded -> {
                val connectProductDetails = viewState.connectProductDetails

                if (connectProductDetails != null) {
                    findViewById<ProgressBar>(R.id.pbProductDetailsLoading).visibility = View.GONE
                    findViewById<ConstraintLayout>(R.id.clProductDetails).visibility = View.VISIBLE

                    // Only the first image URL is shown. It is scaled to fit inside the view
                    // without cropping.
                    picasso.load(connectProductDetails.imageUrls[0])
                            .fit()
                            .centerInside()
                            .into(findViewById<ImageView>(R.id.ivProductImage))

                    findViewById<TextView>(R.id.tvProductBrand).text = connectProductDetails.brand
                    findViewById<TextView>(R.id.tvProductName).text = connectProductDetails.name
                    findViewById<TextView>(R.id.tvProductPrice).text = createPriceWithSmallCurrency(connectProductDetails.currency, connectProductDetails.price)

                    // The old price is cleared when there is no offer, so text from an earlier
                    // render does not linger.
                    if (connectProductDetails.isSpecialOffer) {
                        findViewById<TextView>(R.id.tvProductSpecialOffer).visibility = View.VISIBLE
                        findViewById<TextView>(R.id.tvProductOldPrice).text = createPriceWithSmallCurrency(connectProductDetails.currency, connectProductDetails.oldPrice)
                    } else {
                        findViewById<TextView>(R.id.tvProductSpecialOffer).visibility = View.GONE
                        findViewById<TextView>(R.id.tvProductOldPrice).text = ""
                    }

                    // A null base price hides the row and clears its text. Otherwise the row shows
                    // the value with a small currency sign.
                    if (connectProductDetails.basePrice == null) {
                        findViewById<TextView>(R.id.tvProductBasePrice).visibility = View.GONE
                        findViewById<TextView>(R.id.tvProductBasePrice).text = ""
                    } else {
                        findViewById<TextView>(R.id.tvProductBasePrice).visibility = View.VISIBLE
                        findViewById<TextView>(R.id.tvProductBasePrice).text = createSpanWithSmallCurrency(connectProductDetails.basePrice, connectProductDetails.currency)
                    }

                    findViewById<TextView>(R.id.tvProductStockCount).text = connectProductDetails.stock.toString()
                    // The stock badge colour and delivery note follow viewState.isOnStock, not the
                    // stock number shown.
                    if (viewState.isOnStock) {
                        findViewById<TextView>(R.id.tvProductOnStockDelivery).visibility = View.VISIBLE
                        findViewById<TextView>(R.id.tvProductStockCount).background = ContextCompat.getDrawable(this, R.drawable.bring_connect_product_badge_green)
                    } else {
                        findViewById<TextView>(R.id.tvProductOnStockDelivery).visibility = View.INVISIBLE
                        findViewById<TextView>(R.id.tvProductStockCount).background = ContextCompat.getDrawable(this, R.drawable.bring_connect_product_badge_gray)
                    }

                    findViewById<TextView>(R.id.tvProductDescription).text = bringHtmlSpanner.fromHtml(connectProductDetails.description)

                    findViewById<TextView>(R.id.tvConnectProductCount).text = viewState.quantity.toString()

                    // In buy mode only the buy button shows. Otherwise add and the count show,
                    // together with delete when showDeleteButton is true or remove when it is
                    // false. INVISIBLE keeps each button's layout space.
                    if (viewState.showBuyButton) {
                        findViewById<Button>(R.id.btnConnectProductAdd).visibility = View.INVISIBLE
                        findViewById<Button>(R.id.btnConnectProductRemove).visibility = View.INVISIBLE
                        findViewById<Button>(R.id.btnConnectProductDelete).visibility = View.INVISIBLE
                        findViewById<TextView>(R.id.tvConnectProductCount).visibility = View.INVISIBLE
                        findViewById<Button>(R.id.btnConnectProductBuy).visibility = View.VISIBLE
                    } else {
                        findViewById<Button>(R.id.btnConnectProductAdd).visibility = View.VISIBLE
                        if (viewState.showDeleteButton) {
                            findViewById<Button>(R.id.btnConnectProductDelete).visibility = View.VISIBLE
                            findViewById<Button>(R.id.btnConnectProductRemove).visibility = View.INVISIBLE
                        } else {
                            findViewById<Button>(R.id.btnConnectProductDelete).visibility = View.INVISIBLE
                            findViewById<Button>(R.id.btnConnectProductRemove).visibility = View.VISIBLE
                        }
                        findViewById<TextView>(R.id.tvConnectProductCount).visibility = View.VISIBLE
                        findViewById<Button>(R.id.btnConnectProductBuy).visibility = View.INVISIBLE
                    }

                    // Only the +1 buttons are disabled at the maximum, so the quantity can still
                    // be lowered.
                    if (viewState.isMaxOrderQuantityReached) {
                        findViewById<Button>(R.id.btnConnectProductAdd).isEnabled = false
                        findViewById<Button>(R.id.btnConnectProductBuy).isEnabled = false
                    } else {
                        findViewById<Button>(R.id.btnConnectProductAdd).isEnabled = true
                        findViewById<Button>(R.id.btnConnectProductBuy).isEnabled = true
                    }
                }
            }
        }
    }

    /**
     * The null check runs per click. A given click therefore passes here or in
     * addRemovePromotionProductIntent according to the mapping at that moment. !! is safe only
     * because the filter just checked the same field.
     */
    override fun addRemoveProductIntent(): Observable<AddRemoveMappingProductEvent> {
        return Observable.merge(
                addEvents.filter { itemProductMapping != null }.map {
                    AddRemoveMappingProductEvent(itemProductMapping!!, AddRemoveConnectProductEvent(+1, connectProduct))
                },
                removeEvents.filter { itemProductMapping != null }.map {
                    AddRemoveMappingProductEvent(itemProductMapping!!, AddRemoveConnectProductEvent(-1, connectProduct))
                })
                .doOnNext {
                    // A snackbar is shown for each event as it passes downstream, so it appears
                    // only while the presenter is subscribed. An amount of 0 would show none.
                    if (it.addRemoveConnectProductEvent.amount > 0) {
                        Snackbar.make(findViewById<FrameLayout>(R.id.layoutProductDetails), getString(R.string.CONNECT_PRODUCT_DETAILS_SNACK_ADDED), Snackbar.LENGTH_LONG).show()
                    } else if (it.addRemoveConnectProductEvent.amount < 0) {
                        Snackbar.make(findViewById<FrameLayout>(R.id.layoutProductDetails), getString(R.string.CONNECT_PRODUCT_DETAILS_SNACK_REMOVED), Snackbar.LENGTH_LONG).show()
                    }
                }
    }

    /**
     * Mirrors addRemoveProductIntent for the no-mapping case and wraps only the product, since
     * there is no mapping to carry.
     */
    override fun addRemovePromotionProductIntent(): Observable<AddRemovePromotionsProductEvent> {
        return Observable.merge(
                addEvents.filter { itemProductMapping == null }.map {
                    AddRemovePromotionsProductEvent(AddRemoveConnectProductEvent(+1, connectProduct))
                },
                removeEvents.filter { itemProductMapping == null }.map {
                    AddRemovePromotionsProductEvent(AddRemoveConnectProductEvent(-1, connectProduct))
                })
                .doOnNext {
                    if (it.addRemoveConnectProductEvent.amount > 0) {
                        Snackbar.make(findViewById<FrameLayout>(R.id.layoutProductDetails), getString(R.string.CONNECT_PRODUCT_DETAILS_SNACK_ADDED), Snackbar.LENGTH_LONG).show()
                    } else if (it.addRemoveConnectProductEvent.amount < 0) {
                        Snackbar.make(findViewById<FrameLayout>(R.id.layoutProductDetails), getString(R.string.CONNECT_PRODUCT_DETAILS_SNACK_REMOVED), Snackbar.LENGTH_LONG).show()
                    }
                }
    }

    /**
     * Only the toolbar home button is handled, and it goes through onBackPressed so the back
     * animation runs. Other items return false without calling super.
     */
    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        val id = item?.itemId
        if (id == android.R.id.home) {
            onBackPressed()
            return true
        }

        return false
    }

    override fun onBackPressed() {
        super.onBackPressed()

        // Runs after the base class handles back, so the navigator's slide transition replaces the
        // default one.
        navigator.slideAnimationBack()
    }

}
