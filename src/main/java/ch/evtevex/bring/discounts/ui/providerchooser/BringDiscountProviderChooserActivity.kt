/*
 * Shows the list of discount providers in a one-column grid and serves as the view of an MVI
 * screen. It exposes its input streams as overrides of its view interface: a click relay that the
 * adapter feeds, two redirect relays that onStart feeds, and a load stream. render draws each view
 * state it is given. onCreate must build the visibility tracker and the adapter before onStart
 * starts tracking and before render or the load stream read them. A deep link is acted on only
 * once, even across recreation.
 */
package ch.evtevex.bring.discounts.ui.providerchooser

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.core.app.TaskStackBuilder
import androidx.recyclerview.widget.GridLayoutManager

import ch.evtevex.bring.R
import ch.evtevex.bring.base.base.BringMviBaseActivity
import ch.evtevex.bring.base.dialogs.ToastDialogType
import ch.evtevex.bring.base.recyclerview.decorators.GridDividerDecoration
import ch.evtevex.bring.base.tracking.RecyclerViewViewVisibilityTracker
import ch.evtevex.bring.base.views.dialog.BringDialogWithoutButtons
import ch.evtevex.bring.base.views.dialog.BringProgressDialogBuilder
import ch.evtevex.bring.discounts.BringDiscountsTrackingManager
import ch.evtevex.bring.discounts.databinding.ActivityDiscountsProviderChooserBinding
import ch.evtevex.bring.location.BringLocationProvider
import ch.evtevex.bring.utils.extensions.dip2px
import ch.evtevex.common.deeplink.annotation.Deeplink
import ch.evtevex.common.deeplink.annotation.InternalDeeplink
import ch.evtevex.common.deeplink.helpers.buildTaskStackForDeeplink
import ch.evtevex.common.presentation.applySystemInset
import ch.evtevex.common.presentation.applySystemInsetsAsPadding
import ch.evtevex.common.presentation.InsetApplyMode

import com.jakewharton.rxbinding4.swiperefreshlayout.refreshes
import com.jakewharton.rxrelay3.PublishRelay
import com.squareup.picasso.Picasso

import io.reactivex.rxjava3.core.Observable

import javax.inject.Inject

import timber.log.Timber

class BringDiscountProviderChooserActivity : BringMviBaseActivity<BringDiscountProviderChooserView, BringDiscountProviderChooserPresenter>(), BringDiscountProviderChooserView {

    override val screenTrackingName = "/DiscountProviderChooser"

    /**
     * The binding is created without locking the first time it is read, which is in onCreate. It
     * is public so that ItemDecorationInvalidator can reach the list.
     */
    val viewBinding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityDiscountsProviderChooserBinding.inflate(layoutInflater)
    }

    /**
     * onStart runs on every return to the foreground. This flag, kept across recreation, makes a
     * deep link redirect at most once.
     */
    private var isDeeplinkHandled = false


    /**
     * This is assigned in onCreate. render and loadDiscountProviderIntent read it, so neither may
     * run before onCreate.
     */
    private lateinit var discountProviderAdapter: BringDiscountProviderChooserAdapter

    @Inject
    lateinit var locationProvider: BringLocationProvider

    @Inject
    lateinit var picasso: Picasso

    @Inject
    lateinit var discountsTrackingManager: BringDiscountsTrackingManager

    /**
     * This is created in onCreate on the window's decor view. onStart starts it, and it also
     * listens to list scrolls.
     */
    private lateinit var visibilityTracker: RecyclerViewViewVisibilityTracker

    /**
     * The external entry point returns the task stack built by buildTaskStackForDeeplink for this
     * screen. The internal one returns a bare explicit Intent with no stack.
     */
    object DeeplinkIntents {
        @Deeplink
        @JvmStatic
        fun intentForDeepLinkMethod(context: Context): TaskStackBuilder {
            return context.buildTaskStackForDeeplink(BringDiscountProviderChooserActivity::class.java)
        }

        @InternalDeeplink
        @JvmStatic
        fun intentForDeepLinkMethodInternal(context: Context): Intent {
            return Intent(context, BringDiscountProviderChooserActivity::class.java)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // On the first creation there is no bundle, so the flag starts as false.
        isDeeplinkHandled = savedInstanceState?.getBoolean("is_deeplink_handled", false) ?: false

        setContentView(viewBinding)
        setToolbar(R.string.DISCOUNTS_PROVIDER_CHOOSER_TITLE)

        // The tracker must exist before the adapter, because the adapter receives it.
        visibilityTracker = RecyclerViewViewVisibilityTracker(window.decorView)
        discountProviderAdapter = BringDiscountProviderChooserAdapter(this, picasso, handleProviderChooserClickEvent, discountsTrackingManager, visibilityTracker)
        viewBinding.rvProviderChooser.adapter = discountProviderAdapter

        viewBinding.rvProviderChooser.addItemDecoration(GridDividerDecoration(2f.dip2px(), 1, setOf(BringFavouriteDiscountProviderViewHolder::class.java, BringAvailableDiscountProviderViewHolder::class.java)))

        // A span count of 1 puts one cell in each row.
        viewBinding.rvProviderChooser.layoutManager = GridLayoutManager(this, 1)
        viewBinding.rvProviderChooser.addOnScrollListener(visibilityTracker)

        viewBinding.appbar.toolbar.applySystemInset(this)

        viewBinding.rvProviderChooser.applySystemInsetsAsPadding(InsetApplyMode.BOTTOM)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean("is_deeplink_handled", isDeeplinkHandled)
    }

    override fun onStart() {
        super.onStart()

        // This subscribes again on every onStart and hands the disposable to addDisposable. Both
        // the results and the errors are ignored.
        addDisposable(visibilityTracker.startTracking().subscribe(VisibilityTrackingStartConsumer, VisibilityTrackingErrorConsumer))

        val intent = intent
        val intentExtras: Bundle? = intent.extras

        // A redirect needs all three conditions: not yet handled, the deep link extra set to true,
        // and extras present. For example, a path ending "/view/discounts/provider" emits true to
        // the landing page relay.
        if (isDeeplinkHandled.not() && intent.getBooleanExtra("is_deep_link_flag", false) && intentExtras != null) {

            //either forward to the landing page,
            if (intent.data?.path?.endsWith("/view/discounts/provider") == true) {
                redirectToLandingPageIntent.accept(true)
            }
            else if (intent.data?.path?.endsWith("/view/discounts/chooser") == true) {
                // need to do nothing since we land on the chooser currently
            }
            //or select a default provider for the region the user is in and forward to the respective provider
            else {
                // If there is no data, or the path lacks "/view/discounts", the method returns
                // before the flag is set. The check then runs again on every onStart.
                val data = intent.data ?: return
                if (data.path?.contains("/view/discounts") != true) {
                    return
                }
                // A fixed provider identifier is chosen for the country codes CH and DE. Any other
                // country gives null, so nothing is emitted, but the deep link still counts as
                // handled.
                val selectedDefaultRegionProviderIdentifier: String? = when (this.locationProvider.country) {
                    "CH" -> "migros"
                    "DE" -> "edeka-nord"
                    else -> null
                }

                selectedDefaultRegionProviderIdentifier?.let { providerIdentifier ->
                    redirectToLandingPageWithDefaultProviderInTheRegion.accept(providerIdentifier)
                }
            }

            // This is reached after every branch that does not return early, including the chooser
            // path, which does nothing.
            isDeeplinkHandled = true
        }
    }

    override fun render(viewState: BringDiscountProviderChooserViewState) {
        Timber.i("rendering $viewState")
        // Every state, Error included, stops the refresh spinner and shows the list.
        viewBinding.discountProviderSwipeRefreshLayout.isRefreshing = false
        viewBinding.rvProviderChooser.visibility = View.VISIBLE

        if (viewState is BringDiscountProviderChooserViewState.Error) {
            // An error shows a toast, but the state's cells are still passed to the adapter below.
            this@BringDiscountProviderChooserActivity.showToastDialog(ToastDialogType.GENERIC_ERROR)
        }

        // The adapter's callback posts the invalidation to the list's message queue, so it runs
        // later instead of inside render.
        discountProviderAdapter.render(viewState.recyclerViewCell) { viewBinding.rvProviderChooser.post(ItemDecorationInvalidator(this@BringDiscountProviderChooserActivity)) }
    }

    /**
     * A PublishRelay emits only to subscribers present at that moment and keeps nothing. A
     * redirect accepted in onStart with no subscriber is lost.
     */
    override val handleProviderChooserClickEvent: PublishRelay<BringProviderChooserEvent> = PublishRelay.create()

    override val redirectToLandingPageIntent: PublishRelay<Boolean> = PublishRelay.create()

    override val redirectToLandingPageWithDefaultProviderInTheRegion: PublishRelay<String> = PublishRelay.create()

    /**
     * This emits true once at once, logging when that one-item source completes. It emits true
     * again for every swipe refresh and every adapter reload request. For example, opening the
     * screen and then swiping twice gives three emissions. share lets all subscribers use one
     * upstream subscription.
     */
    override fun loadDiscountProviderIntent(): Observable<Boolean> = Observable.merge(Observable.just(true).doOnComplete(LoadingCompletedAction), Observable.merge(viewBinding.discountProviderSwipeRefreshLayout.refreshes().doOnNext(ProviderChooserRefreshConsumer), discountProviderAdapter.reloadProviderList.doOnNext(ReloadProviderListConsumer)).map(ProviderChooserTrueMapper)).share()
}
