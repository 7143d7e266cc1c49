/*
 * Runs a product search screen as the view of an MVI loop, where user actions leave as Rx streams
 * and the presenter answers with view states passed to render. The nested Dagger module builds
 * navigator, interactor and presenter in that chain, and the injected presenter is handed back
 * through createPresenter. render stores the last state in currentViewState, which the detail and
 * add/remove streams and the finishing result read later. onStart emits the launch mapping, or
 * absent, on initialLoad, and onStop swaps in a fresh relay.
 */
package ch.evtevex.bring.connect.ui.addproduct

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.MenuItem
import android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import ch.evtevex.bring.base.activities.base.BringBaseActivity
import ch.evtevex.bring.base.activities.base.BringMviBaseActivity
import ch.evtevex.bring.base.helpers.UiUtil
import ch.evtevex.bring.base.views.BringEditText
import ch.evtevex.bring.connect.BringConnectManager
import ch.evtevex.bring.connect.BringConnectTracking
import ch.evtevex.bring.connect.R
import ch.evtevex.bring.connect.createPriceWithSmallCurrency
import ch.evtevex.bring.connect.model.ItemProductMapping
import ch.evtevex.bring.connect.ui.AddRemoveMappingProductEvent
import ch.evtevex.bring.connect.ui.BringConnectNavigator
import ch.evtevex.bring.firebase.crash.BringCrashReporting
import ch.evtevex.bring.ui.recyclerview.GridSpacingItemDecoration
import ch.evtevex.bring.utils.extensions.dip2px
import com.google.common.base.Optional
import com.google.gson.Gson
import com.jakewharton.rxbinding2.view.RxView
import com.jakewharton.rxbinding2.widget.RxTextView
import com.jakewharton.rxrelay2.PublishRelay
import com.squareup.picasso.Picasso
import dagger.Module
import dagger.Provides
import kotlinx.android.synthetic.main.activity_bring_connect_add_product.*
import timber.log.Timber
import javax.inject.Inject
import javax.inject.Singleton

class BringConnectAddProductActivity : BringMviBaseActivity<BringConnectAddProductView, BringConnectAddProductPresenter>(), BringConnectAddProductView {

    @Inject lateinit var connectManager: BringConnectManager
    @Inject lateinit var connectTracking: BringConnectTracking
    @Inject lateinit var presenter: BringConnectAddProductPresenter
    @Inject lateinit var picasso: Picasso
    private lateinit var adapter: BringConnectAddProductAdapter
    /**
     * Set only in onStart when the launch intent carries a mapping; setResultAndFinish prefers its
     * itemId over the search query.
     */
    private var targetItemProductMapping: ItemProductMapping? = null
    /**
     * A PublishRelay keeps no value, so an emission made before anything subscribes is lost;
     * onStop replaces it, and a subscriber still holding the old relay receives nothing more.
     */
    private var initialLoad = PublishRelay.create<Optional<ItemProductMapping>>()
    /**
     * Null until the first render; the detail and add/remove streams dereference it with !!, so
     * they expect at least one render before the adapter emits.
     */
    private var currentViewState: BringConnectAddProductViewState? = null

    override fun getScreenTrackingName(): String
        = connectTracking.getConnectScreenTracking(BringConnectManager.BringConnectScreen.PRODUCT_SEARCH, connectManager.partnerConfig)

    override fun createPresenter(): BringConnectAddProductPresenter = presenter

    /**
     * The keyboard is hidden only for SearchResults states, so results shown after a search are
     * not covered.
     */
    override fun render(viewState: BringConnectAddProductViewState) {
        if (viewState is BringConnectAddProductViewState.SearchResults) {
            UiUtil.hideSoftKeyboard(this, findViewById<BringEditText>(R.id.etSearchQuery).windowToken)
        }
        adapter.render(viewState.cells)

        // totalQuantity both picks the plural form and fills the placeholder, so a quantity of 1
        // selects the singular string with 1 inserted.
        findViewById<TextView>(R.id.tvMiniBasketCount).text = resources.getQuantityString(R.plurals.CONNECT_BASKET_VALUE_PRODUCTS, viewState.mappingSummary.totalQuantity, viewState.mappingSummary.totalQuantity)
        findViewById<TextView>(R.id.tvMiniBasketValue).text = createPriceWithSmallCurrency(viewState.currency, viewState.mappingSummary.totalPrice)

        // Stored last, so the streams below read the state whose cells the adapter now shows.
        currentViewState = viewState
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_bring_connect_add_product)

        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar!!.title = getString(R.string.CONNECT_ADD_PRODUCT_TITLE_TOOLBAR)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setDisplayShowHomeEnabled(true)

        adapter = BringConnectAddProductAdapter(this, picasso)
        rvConnectAddProduct.adapter = adapter

        val columnCount = resources.getInteger(R.integer.connect_add_product_columncount)
        val layoutManager = GridLayoutManager(this, columnCount)
        // With columnCount 2, an item of view type 1 gets span 1 and sits two to a row, while
        // types 0, 2, 3 and 4 get span 2 and fill the row alone.
        layoutManager.spanSizeLookup =
                object : GridLayoutManager.SpanSizeLookup() {
                    override fun getSpanSize(position: Int): Int {
                        val type = adapter.getItemViewType(position)
                        // these view types take the full row
                        return when (type) {
                            0, 2, 3, 4 -> columnCount
                            else -> 1
                        }
                    }
                }

        val spacingSmall = 4.dip2px()
        val spacingBig = 16.dip2px()
        rvConnectAddProduct.layoutManager = layoutManager
        // The decoration receives the same columnCount as the layout manager, plus 4dp and 16dp
        // converted to pixels.
        rvConnectAddProduct.addItemDecoration(GridSpacingItemDecoration(columnCount, spacingSmall, spacingBig))

        // Change animations of the default SimpleItemAnimator need to be disabled
        when (rvConnectAddProduct.itemAnimator) {
            is SimpleItemAnimator -> (rvConnectAddProduct.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        }
    }

    /**
     * Returns the relay held at call time, so a subscriber bound before an onStop keeps the
     * replaced instance.
     */
    override fun initialLoadIntent() = initialLoad

    override fun onStart() {
        super.onStart()
        // The extra is cast to ItemProductMapping and saved in targetItemProductMapping before it
        // is emitted.
        if (intent.hasExtra("itemProductMapping")) {
            val parcelableExtra: Parcelable? = intent.getParcelableExtra("itemProductMapping")
            initialLoad.accept(Optional.of((parcelableExtra as ItemProductMapping).also { targetItemProductMapping = it }))
        } else {
            initialLoad.accept(Optional.absent())
        }
    }

    override fun onStop() {
        super.onStop()
        initialLoad = PublishRelay.create()
    }

    /**
     * Only IME_ACTION_SEARCH editor actions pass, and each maps to the field's text at that
     * moment.
     */
    override fun searchQueryIntent() = RxTextView.editorActions(etSearchQuery)
            .doOnNext { Timber.d("searchQuery") }
            .filter { it == IME_ACTION_SEARCH }
            .map { etSearchQuery.text.toString() }
            .doOnNext { Timber.d("searchQuery") }

    /**
     * Pairs the current targetItemId, which may be null here, with each value from the adapter.
     */
    override fun openProductDetailIntent() = adapter.openProductDetail.map { Pair(currentViewState!!.targetItemId, it) }

    /**
     * Unlike the detail stream, this one requires targetItemId to be non-null.
     */
    override fun addRemoveConnectProductIntent() = adapter.addRemoveProduct.map { AddRemoveMappingProductEvent(currentViewState!!.targetItemId!!, it) }

    /**
     * doOnNext runs before the value moves downstream, so the field is already empty and the
     * keyboard shown when the presenter receives true.
     */
    override fun clearSearchIntent() = RxView.clicks(findViewById<ImageButton>(R.id.btnClearSearch))
            .map { true }
            .doOnNext { findViewById<BringEditText>(R.id.etSearchQuery).setText("") }
            .doOnNext { UiUtil.showKeyboard(findViewById<BringEditText>(R.id.etSearchQuery), this) }

    /**
     * Up navigation takes the same result path as back; returning false for other items leaves
     * them to default handling.
     */
    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        return when (item?.itemId) {
            android.R.id.home -> {
                setResultAndFinish()
                true
            }
            else              -> false
        }
    }

    /**
     * Always returns RESULT_OK; itemId is the mapping's itemId when launched with one, else the
     * last rendered search query, and null when neither exists.
     */
    private fun setResultAndFinish() {
        val data = Intent()
        val itemId = targetItemProductMapping?.itemId ?: currentViewState?.searchQuery
        data.putExtra("itemId", itemId)
        setResult(Activity.RESULT_OK, data)
        finish()
    }

    /**
     * super is not called, so back always finishes through setResultAndFinish with a result.
     */
    override fun onBackPressed() {
        setResultAndFinish()
    }

    /**
     * An inner class built per activity instance; its singletons live within the scope formed from
     * getModulesForScope.
     */
    @Module(library = true, injects = [(BringConnectAddProductActivity::class)], complete = false)
    inner class BringConnectAddProductModule(private val activity: BringBaseActivity) {

        @Provides
        @Singleton
        fun providesNavigator(): BringConnectNavigator {
            return BringConnectNavigator(activity)
        }

        @Provides
        @Singleton
        fun providesInteractor(connectManager: BringConnectManager, connectTracking: BringConnectTracking, navigator: BringConnectNavigator): BringConnectAddProductInteractor
            = BringConnectAddProductInteractor(connectManager, connectTracking, navigator)

        @Provides
        @Singleton
        fun providesPresenter(interactor: BringConnectAddProductInteractor, gson: Gson, crashReporting: BringCrashReporting): BringConnectAddProductPresenter
            = BringConnectAddProductPresenter(interactor, gson, crashReporting)
    }

    override fun getModulesForScope(): List<Any> {
        return listOf<Any>(BringConnectAddProductModule(this))
    }
}
