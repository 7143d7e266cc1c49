/*
 * Runs the screen where shopping-list items are matched to partner products, following an MVI
 * pattern. User actions leave the activity as observables and relays that the presenter subscribes
 * to, and the presenter sends states back through render. Most per-row relays belong to the list
 * adapter and are passed on unchanged, while the activity owns three of its own: initial load,
 * close-and-clean and mapping feedback. The latest rendered state is kept so a returning
 * add-product result can scroll to the edited row. A nested module supplies the navigator,
 * interactor and presenter for this activity's scope, and the adapter must exist (set in onCreate)
 * before the intent methods or onStart read it.
 */
package ch.evtevex.bring.connect.ui.mapping

import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.core.app.TaskStackBuilder
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import ch.evtevex.bring.base.activities.base.BringBaseActivity
import ch.evtevex.bring.base.activities.base.BringMviBaseActivity
import ch.evtevex.bring.base.dagger.BringAppGson
import ch.evtevex.bring.base.helpers.buildTaskStackForDeeplink
import ch.evtevex.bring.base.views.dialog.BringMaterialSimpleListAdapter
import ch.evtevex.bring.base.views.dialog.BringMaterialSimpleListItem
import ch.evtevex.bring.connect.BringConnectManager
import ch.evtevex.bring.connect.BringConnectTracking
import ch.evtevex.bring.connect.createPriceWithSmallCurrency
import ch.evtevex.bring.connect.createSpanWithSmallCurrency
import ch.evtevex.bring.connect.R
import ch.evtevex.bring.connect.model.ConnectProduct
import ch.evtevex.bring.connect.model.ItemProductMapping
import ch.evtevex.bring.connect.ui.AddRemoveMappingProductEvent
import ch.evtevex.bring.connect.ui.AddRemovePromotionsProductEvent
import ch.evtevex.bring.connect.ui.BringConnectNavigator
import ch.evtevex.bring.connect.util.BringConnectItemsStringifier
import ch.evtevex.bring.firebase.crash.BringCrashReporting
import ch.evtevex.bring.lib.helpers.BringGoogleAnalyticsTracker
import ch.evtevex.bring.lib.helpers.BringUserSettings
import ch.evtevex.bring.ui.FontUtil
import ch.evtevex.bring.ui.recyclerview.VerticalSpaceItemDecoration
import ch.evtevex.bring.utils.extensions.dip2px
import ch.evtevex.bring.utils.extensions.toKt
import com.afollestad.materialdialogs.GravityEnum
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.Theme
import com.airbnb.deeplinkdispatch.DeepLink
import com.google.gson.Gson
import com.jakewharton.rxbinding2.view.RxView
import com.jakewharton.rxrelay2.PublishRelay
import com.squareup.picasso.Picasso
import dagger.Provides
import io.reactivex.Observable
import javax.inject.Inject
import javax.inject.Singleton
import kotlin.jvm.JvmStatic
import kotlinx.android.synthetic.main.activity_bring_connect_mapping.*

class BringConnectMappingActivity : BringMviBaseActivity<BringConnectMappingView, BringConnectMappingPresenter>(),
    BringConnectMappingView {

    // Returned as-is from createPresenter, so the base class drives this same injected instance.
    @Inject
    lateinit var presenter: BringConnectMappingPresenter
    @Inject
    lateinit var navigator: BringConnectNavigator
    @Inject
    lateinit var connectManager: BringConnectManager
    @Inject
    lateinit var picasso: Picasso
    @Inject
    lateinit var googleAnalyticsTracker: BringGoogleAnalyticsTracker

    @Inject
    lateinit var connectTracking: BringConnectTracking

    // Assigned in onCreate; reading it earlier (from onStart or any intent method) throws, because
    // it is lateinit.
    lateinit var adapter: BringConnectMappingAdapter

    // Receives true from onStart only when the manager has no active model. Being a PublishRelay,
    // it drops any value emitted before the presenter has subscribed through initialLoadIntent.
    private val initalLoad = PublishRelay.create<Boolean>()
    // Fed by both the toolbar home button and the back button, via closeAndClearConnect.
    private val closeAndClean = PublishRelay.create<Boolean>()
    // Receives a mapping only when the first entry of the feedback dialog is chosen; cancelling
    // emits nothing.
    private val itemProductMappingFeedback = PublishRelay.create<ItemProductMapping>()

    // Null until the first render. It is read by onActivityResult, which searches the cells of a
    // MappingDisplay state for the row to scroll to.
    private var currentViewState: BringConnectMappingViewState? = null

    // Kept so onDestroy can dismiss a dialog that is still showing; each new feedback dialog
    // replaces the reference.
    private var dialog: MaterialDialog? = null

    // Recomputed on every read from the current partner config, so the tracked name follows
    // whichever partner is active.
    override val screenTrackingName: String? get() {
        return connectTracking.getConnectScreenTracking(
            BringConnectManager.BringConnectScreen.MAPPING, connectManager.partnerConfig)
    }

    // Every state sets the partner logo and renders its cells. The branches differ only in how
    // they treat the footer.
    override fun render(viewState: BringConnectMappingViewState) {
        ivConnectMappingPartnerLogo.setImageDrawable(ContextCompat.getDrawable(this, viewState.partnerLogo))
        when (viewState) {
            is BringConnectMappingViewState.MappingLoading -> {
                // The loading state resets the footer to zero total, the no-free-shipping text, an
                // empty progress bar and a disabled continue button. It leaves footer visibility
                // as the previous state set it.
                adapter.render(viewState.cells)
                tvConnectMappingTotalPrice.text = createPriceWithSmallCurrency("CHF", 0)
                tvConnectMappingShippingText.text = createSpanWithSmallCurrency(
                    getString(R.string.CONNECT_MAPPING_TOTAL_NO_FREE_SHIPPING_BRACK),
                    viewState.totalCurrency)

                ObjectAnimator.ofInt(pbConnectMappingFreeShipping, "progress", 0).start()
                btnConnectMappingNext.isEnabled = false
            }
            is BringConnectMappingViewState.MappingOffline -> {
                // The offline state hides the whole footer and leaves the price and shipping texts
                // as they were.
                layoutFooter.visibility = View.GONE
                adapter.render(viewState.cells)
            }
            is BringConnectMappingViewState.MappingDisplay -> {
                layoutFooter.visibility = View.VISIBLE
                adapter.render(viewState.cells)
                renderFooter(viewState.mappingFooter)
            }
            is BringConnectMappingViewState.MappingEmpty -> {
                // The empty state does not set visibility here; renderFooter sets it from
                // footerVisible.
                adapter.render(viewState.cells)
                renderFooter(viewState.mappingFooter)
            }
        }
        // Stored only after rendering, so a failure above leaves the previous state in place.
        currentViewState = viewState
    }

    // Fills the footer from the presenter's footer model. Visibility, price, shipping text,
    // progress and the continue button are all set on each call, so no value from an earlier state
    // carries over.
    private fun renderFooter(mappingFooter: BringConnectMappingViewState.MappingFooter) {
        layoutFooter.visibility = if (mappingFooter.footerVisible) View.VISIBLE else View.GONE
        tvConnectMappingTotalPrice.text = createPriceWithSmallCurrency(mappingFooter.totalCurrency,
            mappingFooter.totalPrice)

        // freeShipping is compared with true, so both null and false show the no-free-shipping
        // text.
        if (mappingFooter.freeShipping == true) {
            tvConnectMappingShippingText.text = getText(R.string.CONNECT_MAPPING_FREE_SHIPPING)
        } else {
            tvConnectMappingShippingText.text = createSpanWithSmallCurrency(
                    getString(R.string.CONNECT_MAPPING_TOTAL_NO_FREE_SHIPPING_BRACK), mappingFooter.totalCurrency)
        }

        // With a single value, the animator starts from the bar's current progress. For example,
        // going from 40 to 75 animates 40→75 instead of jumping back to 0 first.
        ObjectAnimator.ofInt(pbConnectMappingFreeShipping, "progress", mappingFooter.freeShippingPercent).start()
        btnConnectMappingNext.isEnabled = mappingFooter.continueEnabled
    }

    override fun createPresenter(): BringConnectMappingPresenter {
        return presenter
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before any synthetic view property such as toolbar or rvConnectMapping is
        // touched.
        setContentView(R.layout.activity_bring_connect_mapping)

        setSupportActionBar(toolbar)
        supportActionBar?.title = getString(R.string.CONNECT_MAPPING_TITLE_TOOLBAR)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        // The up button shows a close icon, and tapping it goes through android.R.id.home in
        // onOptionsItemSelected, which closes and clears.
        supportActionBar?.setHomeAsUpIndicator(R.drawable.bring_ic_close_white)
        collapsing_toolbar.title = getString(R.string.CONNECT_MAPPING_TITLE_TOOLBAR)

        // Created before any subscription to its relays, which onStart and the intent methods rely
        // on.
        adapter = BringConnectMappingAdapter(this, picasso)

        rvConnectMapping.adapter = adapter
        rvConnectMapping.layoutManager = LinearLayoutManager(this)

        (rvConnectMapping.itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
        // Each side of a row gets 6 dp of vertical and 12 dp of side spacing. This applies only to
        // rows whose view holder is one of the three listed classes; other row types get no
        // spacing.
        val doubleDividerDistance = 6.dip2px()
        val spaceToSideDistance = 12.dip2px()
        val decor = VerticalSpaceItemDecoration(doubleDividerDistance, doubleDividerDistance, spaceToSideDistance,
            spaceToSideDistance,
            setOf(ConnectMappingNotMappableViewHolder::class.java, ConnectMappingItemViewHolder::class.java,
                ConnectMappingPromotionsViewHolder::class.java))
        rvConnectMapping.addItemDecoration(decor)

        //track deeplink origin
        if (intent.getBooleanExtra("is_deep_link_flag", false)) {
            val bundle = intent.extras
            bundle?.getString("bring_campaign")?.let {
                connectTracking.trackEventWithBringTracking("Mapping", "View-Source", it)
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Skips the initial load when the manager already holds a model, so returning to the
        // screen does not reload it.
        if (!connectManager.hasActiveModel()) {
            initalLoad.accept(true)
        }

        // Subscriptions are made on every onStart and registered with addDisposable. The product
        // from the adapter is converted with toKt before the add-product screen opens.
        addDisposable(adapter.addProductManually()
            .doOnNext { productOptional -> navigator.gotoAddProduct(productOptional.toKt()) }
            .subscribe())

        addDisposable(adapter.itemMappingFeedbackClicked
            .doOnNext { mapping -> showItemMappingFeedbackDialog(mapping) }
            .subscribe())
    }

    override fun onDestroy() {
        // Dismissed before super.onDestroy so the dialog window is not left attached to a
        // destroyed activity.
        dialog?.dismiss()
        dialog = null
        super.onDestroy()
    }

    // Builds a one-entry list dialog for a single mapping. Index 0 is the only selectable entry,
    // and it emits the mapping as feedback. Any selection dismisses the dialog.
    private fun showItemMappingFeedbackDialog(itemProductMapping: ItemProductMapping) {
        val adapter = BringMaterialSimpleListAdapter(object : BringMaterialSimpleListAdapter.Callback {
            override fun onMaterialListItemSelected(dialog: MaterialDialog, index: Int,
                                                    item: BringMaterialSimpleListItem) {
                if (index == 0) {
                    itemProductMappingFeedback.accept(itemProductMapping)
                }
                dialog.dismiss()
            }
        })
        adapter.add(BringMaterialSimpleListItem.Builder(this).content(R.string.CONNECT_MAPPING_ITEM_PRODUCT_MAPPING_FEEDBACK_BAD)
            .icon(R.drawable.bring_ic_connect_mapping_feedback_white)
            .build())
        // The reference is stored for onDestroy. The dialog has a dark theme and a Cancel button
        // that only closes it.
        dialog = MaterialDialog.Builder(this).title(R.string.CONNECT_MAPPING_ITEM_PRODUCT_MAPPING_FEEDBACK_TITLE)
            .backgroundColorRes(R.color.bring_black)
            .btnStackedGravity(GravityEnum.END)
            .theme(Theme.DARK).typeface(FontUtil.getFontFromCache(this, "Museo_Sans_500.otf"),
                FontUtil.getFontFromCache(this, "Museo_Sans_300.otf"))
            .negativeColor(ContextCompat.getColor(this, R.color.bring_white)).negativeText(R.string.CANCEL)
            .adapter(adapter, null)
            .show()
    }

    // Reacts only to the add-product request code with RESULT_OK and an itemId extra. It looks up
    // that item among the current cells, but only when the last state was MappingDisplay. If the
    // item is at index 4, for example, the list scrolls there after 750 ms. If no cell matches,
    // indexOfFirst gives -1 and nothing scrolls.
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == BringConnectNavigator.RC_ADD_PRODUCT_MODIFIED_ITEM_ID && resultCode == Activity.RESULT_OK) {
            data?.getStringExtra("itemId")?.let { itemId ->
                var indexToScrollTo = -1
                currentViewState
                    ?.takeIf { it is BringConnectMappingViewState.MappingDisplay }
                    ?.let { it as BringConnectMappingViewState.MappingDisplay }
                    ?.let { mappingDisplayState ->
                        indexToScrollTo = mappingDisplayState.cells.indexOfFirst { cell ->
                            cell is ItemProductMappingCell && cell.cellItem.itemId == itemId
                        }
                    }
                if (indexToScrollTo >= 0) {
                    rvConnectMapping.postDelayed({
                        rvConnectMapping.smoothScrollToPosition(indexToScrollTo)
                    }, 750)
                }
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.bring_connect_mapping_menu, menu)
        return true
    }

    // The add-product action opens the add screen with no preset product.
    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        return when (item?.itemId) {
            R.id.action_connect_add_product -> {
                navigator.gotoAddProduct(null)
                true
            }
            android.R.id.home -> {
                closeAndClearConnect()
                true
            }
            else -> false
        }
    }

    // super runs first, which starts finishing the activity; the close event is emitted
    // afterwards.
    override fun onBackPressed() {
        super.onBackPressed()
        closeAndClearConnect()
    }

    private fun closeAndClearConnect() {
        closeAndClean.accept(true)
    }

    // Supplies this activity's module to the base class when it builds the scoped graph.
    override fun getModulesForScope(): List<Any> {
        return listOf(BringConnectMappingModule(this))
    }

    // With complete = false, the manager, tracking, user settings, Gson and crash reporting may
    // come from other modules. With library = true, bindings here need not all be used.
    @dagger.Module(injects = [BringConnectMappingActivity::class], complete = false, library = true)
    inner class BringConnectMappingModule(private val activity: BringBaseActivity) {

        /**
         * Singleton within this activity's graph, so the interactor and the activity's navigator
         * field receive the same navigator.
         */
        @Provides
        @Singleton
        fun providesNavigator(): BringConnectNavigator {
            return BringConnectNavigator(activity)
        }

        @Provides
        @Singleton
        fun providesIntreactor(bringConnectManager: BringConnectManager, bringConnectNavigator: BringConnectNavigator, bringConnectTracking: BringConnectTracking): BringConnectMappingInteractor {
            return BringConnectMappingInteractor(bringConnectManager, bringConnectTracking, bringConnectNavigator,
                BringConnectItemsStringifier(activity))
        }

        @Provides
        @Singleton
        fun providesPresenter(connectMappingInteractor: BringConnectMappingInteractor,
                              bringConnectManager: BringConnectManager, userSettings: BringUserSettings,
                              @BringAppGson gson: Gson, crashReporting: BringCrashReporting): BringConnectMappingPresenter {
            return BringConnectMappingPresenter(connectMappingInteractor, bringConnectManager, userSettings, gson,
                crashReporting)
        }
    }

    // share lets several subscribers of one call see a single subscription to the relay.
    override fun initialLoadIntent(): Observable<Boolean> {
        return initalLoad.share()
    }

    override fun closeAndCleanIntent(): Observable<Boolean> {
        return closeAndClean.share()
    }

    // Each click on the continue button becomes one true value; clicks are ignored while the
    // button is disabled by the footer.
    override fun mappingContinueIntent(): Observable<Boolean> {
        return RxView.clicks(btnConnectMappingNext).map { true }.share()
    }

    // Hands out the adapter's relay itself, so the presenter subscribes directly to row events.
    // This requires the adapter to be set.
    override fun addRemoveConnectProductIntent(): PublishRelay<AddRemoveMappingProductEvent> {
        return adapter.addRemoveProduct
    }

    override fun addRemovePromotionProductIntent(): PublishRelay<AddRemovePromotionsProductEvent> {
        return adapter.addRemovePromotions
    }

    override fun openMappingProductDetailIntent(): PublishRelay<Pair<ItemProductMapping, ConnectProduct>> {
        return adapter.openMappingProductDetail
    }

    override fun openPromotionProductIntent(): PublishRelay<ConnectProduct> {
        return adapter.openPromotionsProductDetail
    }

    override fun itemProductMappingFeedbackIntent(): PublishRelay<ItemProductMapping> {
        return itemProductMappingFeedback
    }


    // The deep-link dispatcher calls this for the annotated path. It returns a task stack built
    // for this activity class by buildTaskStackForDeeplink.
    object DeeplinkIntents {
        @JvmStatic
        @DeepLink("bring://deeplink.nordadex.com/view/connect/brack/mapping")
        fun intentForTaskStackBuilderMethods(context: Context): TaskStackBuilder {
            return context.buildTaskStackForDeeplink(BringConnectMappingActivity::class.java)
        }
    }
}
