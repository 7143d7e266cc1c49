/*
 * Hosts the offers front screen as an MVI view. When the view is set up it builds the list
 * adapter, the trackers and the navigator. It turns adapter events into navigation, settings and
 * permission actions, and draws each view state by passing cells to the adapter and setting the
 * swipe-refresh spinner. Setup must run before onStart, because onStart reads the lateinit
 * adapter, navigator and visibility tracker that the setup lambda assigns. User actions leave the
 * fragment as Rx streams: refreshIntent merges reloads and swipe refreshes, and each permission
 * result goes to a granted, denied or never-ask-again relay.
 */
package ch.evtevex.bring.offers.ui.offersfront

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import ch.evtevex.bring.R
import ch.evtevex.bring.base.base.BringBaseFragment
import ch.evtevex.bring.base.base.BringMviBaseFragment
import ch.evtevex.bring.base.recyclerview.RecyclerViewViewVisibilityTracker
import ch.evtevex.bring.base.recyclerview.decorators.VerticalSpaceItemDecoration
import ch.evtevex.bring.base.recyclerview.viewholders.BringSimpleStateViewHolder
import ch.evtevex.bring.base.recyclerview.viewholders.BringTextViewHolder
import ch.evtevex.bring.discounts.ui.location.BringLocationActivatorViewHolder
import ch.evtevex.bring.featuretoggles.FeatureToggle
import ch.evtevex.bring.offers.databinding.FragmentOffersfrontBinding
import ch.evtevex.bring.offers.manager.BringOffersTrackingManager
import com.jakewharton.rxbinding4.swiperefreshlayout.refreshes
import com.jakewharton.rxrelay3.PublishRelay
import com.squareup.picasso.Picasso
import io.reactivex.rxjava3.core.Observable
import permissions.dispatcher.PermissionUtils
import timber.log.Timber
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class BringOffersfrontFragment :
    BringMviBaseFragment<BringOffersfrontView, BringOffersfrontPresenter>(), BringOffersfrontView {

    override val screenTrackingName: String?
        get() = null

    /**
     * This and visibilityTracker are assigned in the managedViewParams setup lambda, so reading
     * either one earlier throws UninitializedPropertyAccessException.
     */
    lateinit var navigator: BringOffersNavigator

    lateinit var visibilityTracker: RecyclerViewViewVisibilityTracker

    @Inject
    lateinit var offersTrackingManager: BringOffersTrackingManager

    @Inject
    lateinit var developmentToggle: FeatureToggle

    @Inject
    lateinit var picasso: Picasso

    /**
     * These relays carry the permission outcome from onRequestPermissionsResult. A PublishRelay
     * delivers only to current subscribers and never emits an error, so a value accepted while
     * nothing is subscribed is lost.
     */
    val locationGrantedIntent: PublishRelay<Boolean> = PublishRelay.create()
    val locationNeverAskAgainIntent: PublishRelay<Boolean> = PublishRelay.create()
    val locationDeniedIntent: PublishRelay<Boolean> = PublishRelay.create()

    val loadOffersfrontIntent: PublishRelay<Boolean> = PublishRelay.create()
    val tabSelectedIntent: PublishRelay<Boolean> = PublishRelay.create()

    /**
     * Replaced on each view setup, and read by refreshIntent, onStart and render.
     */
    lateinit var adapter: BringOffersfrontAdapter

    /**
     * Built on each access because adapter and binding only exist after view setup and are
     * replaced when the view is recreated. Debounce emits only after 200
     * ms without a new event, so an adapter reload and a swipe refresh close together yield one
     * refresh.
     */
    val refreshIntent: Observable<Boolean>
        get() = Observable.merge(
            adapter.reloadOffersIntent,
            binding.swlOffersfront.refreshes().map { true }
        )
            .debounce(200, TimeUnit.MILLISECONDS)

    override val managedViewParams: BringBaseFragment.ManagedViewParams =
        BringBaseFragment.ManagedViewParams(
            R.layout.fragment_offersfront,
            {
                // Order matters here: the visibility tracker feeds the impression tracker, and the
                // adapter needs the impression tracker, so the adapter is built last.
                navigator = BringOffersNavigator(bringBaseActivity)

                // Visibility is measured against the decor view of the activity's window.
                visibilityTracker = RecyclerViewViewVisibilityTracker(requireActivity().window.decorView)
                val viewabilityTracker = BringOffersImpressionTracker(offersTrackingManager, visibilityTracker)

                adapter = BringOffersfrontAdapter(this, viewabilityTracker, picasso, developmentToggle)

                with(binding.rvOffersCategories) {
                    setHasFixedSize(true)
                    // The qualified this is required. Inside with, a plain adapter would resolve
                    // to the RecyclerView's own adapter property and assign it to itself.
                    adapter = this@BringOffersfrontFragment.adapter
                    enableEnhancedNestedScrolling(lifecycle)
                    addItemDecoration(
                        VerticalSpaceItemDecoration(
                            dip2px(24),
                            0,
                            dip2px(12),
                            spacingExemptTypes = setOf(
                                BringTextViewHolder::class.java,
                                BringOffersfrontAdapter.BringOffersfrontTitleWithNavigationViewHolder::class.java,
                                BringLocationActivatorViewHolder::class.java,
                                BringSimpleStateViewHolder::class.java,
                                BringOffersfrontAdapter.BringOfferHeroListViewHolder::class.java
                            )
                        )
                    )
                }
            },
        )

    val binding: FragmentOffersfrontBinding by viewBinding(FragmentOffersfrontBinding::bind)

    public override fun onResume() {
        super.onResume()
        binding.toolbar.title = resources.getText(R.string.OFFERS_TITLE)
    }

    // lifecycle methods
    override fun onStart() {
        super.onStart()
        // Tracking errors go to an empty handler, so a failure ends tracking silently instead of
        // reaching RxJava's global error handler.
        addDisposable(
            visibilityTracker.startTracking()
                .subscribe({}, { })
        )
        addDisposable(
            adapter.turnOnLocationServicesIntent
                .subscribe { startLocationWithPermissionCheck() }
        )
        addDisposable(
            adapter.gotoLocationSettingsIntent
                .subscribe {
                    // activity is null once the fragment is detached, and the event is then
                    // ignored.
                    activity?.let {
                        // Opens the system details screen for this app's package, where its
                        // permissions can be changed.
                        val intent = Intent(
                            Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                            Uri.fromParts("package", it.packageName, null)
                        )
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        startActivity(intent)
                    }
                }
        )
        addDisposable(
            adapter.openNavigationIntent
                .subscribe {
                    // The when is an expression here because of the trailing .let {}. The compiler
                    // therefore demands a branch for every BringOffersNavigationType subtype, and
                    // a new subtype fails the build until it is handled.
                    when (it.type) {
                        is BringOffersNavigationType.BrochureWithDataPath -> {
                            navigator.goToBrowseViewForDataPath(this, it.type)
                        }
                        is BringOffersNavigationType.Discounts -> {
                            navigator.goToDiscountsView(this, it.type)
                        }
                        is BringOffersNavigationType.DiscountDetails -> {
                            // Only the discount details route also passes the event's trackings to
                            // the navigator.
                            navigator.goToDiscountsDetail(this, it.type, it.trackings)
                        }
                    }.let {}
                }
        )
    }

    // mosby callbacks
    override fun render(viewState: BringOffersfrontViewState) {
        // The spinner follows the state alone, so a swipe does not stop it; it stops when a state
        // arrives with refreshing false.
        binding.swlOffersfront.isRefreshing = viewState.refreshing
        adapter.render(viewState.cells)
    }

    // location permission result
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        // request code 0 is the location permission request
        if (requestCode == 0) {
            // Exactly one relay fires per result. When the request was not granted, a false
            // rationale flag means the user chose never ask again: grantResults of [DENIED] with
            // no rationale goes to locationNeverAskAgainIntent, while [DENIED] with a rationale
            // goes to locationDeniedIntent.
            if (PermissionUtils.verifyPermissions(*grantResults)) {
                Timber.i("NeedsPermission")
                locationGrantedIntent.accept(true)
            } else if (!PermissionUtils.shouldShowRequestPermissionRationale(this, *PERMISSION_STARTLOCATION)) {
                Timber.i("OnNeverAskAgain")
                locationNeverAskAgainIntent.accept(true)
            } else {
                Timber.i("OnPermissionDenied")
                locationDeniedIntent.accept(true)
            }
        }
    }
}
