/*
 * Runs the offers screen as an MVI view. User actions are exposed as observables for the
 * presenter: location permission outcomes, pull-to-refresh, reload, app-update and brochure
 * clicks. View states come back through render, which hands their cells to a vertical adapter. The
 * adapter is only built in onViewCreated, so every intent method that reads it must be called
 * after that. The scroll position is saved to a shared view-state holder on pause and restored
 * once by the next render, and the nested Dagger module builds the presenter, interactor and a
 * navigator bound to this fragment's activity.
 */
package ch.evtevex.bring.offers.ui.overview

import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import ch.evtevex.bring.base.activities.base.BringMainViewFragment
import ch.evtevex.bring.base.activities.base.BringMviBaseFragment
import ch.evtevex.bring.base.views.recyclerview.enableEnhancedNestedScrolling
import ch.evtevex.bring.base.views.recyclerview.NestedRecyclerView
import ch.evtevex.bring.featuretoggles.FeatureToggle
import ch.evtevex.bring.firebase.crash.BringCrashReporting
import ch.evtevex.bring.lib.preferences.BringUserSettings
import ch.evtevex.bring.location.BringLocationManager
import ch.evtevex.bring.offers.R
import ch.evtevex.bring.offers.manager.BringOffersImplementationDecider
import ch.evtevex.bring.offers.manager.BringOffersManager
import ch.evtevex.bring.offers.rest.service.BonialAuthTokenHolder
import ch.evtevex.bring.offers.ui.BringOffersViewStateHolder
import ch.evtevex.bring.offers.ui.reinitializeTracking
import ch.evtevex.bring.tracking.bringtracking.BringUserBehaviourTracker
import ch.evtevex.bring.tracking.ga.BringGoogleAnalyticsTracker
import ch.evtevex.bring.ui.recyclerview.RecyclerViewViewVisibilityTracker

import com.jakewharton.rxbinding3.swiperefreshlayout.refreshes
import com.jakewharton.rxrelay2.PublishRelay
import com.jakewharton.rxrelay2.Relay
import com.squareup.picasso.Picasso

import dagger.Module
import dagger.Provides

import io.reactivex.Observable

import java.util.concurrent.TimeUnit

import javax.inject.Inject

import permissions.dispatcher.NeedsPermission
import permissions.dispatcher.OnNeverAskAgain
import permissions.dispatcher.OnPermissionDenied
import permissions.dispatcher.RuntimePermissions

import timber.log.Timber

/**
 * The permissions-dispatcher annotation generates startLocationWithPermissionCheck and the
 * two-argument onRequestPermissionsResult extension used below, which route results to the
 * annotated callbacks.
 */
@RuntimePermissions
class BringOffersFragment : BringMviBaseFragment<BringOffersView, BringOffersPresenter>(), BringOffersView, BringMainViewFragment {

    companion object {
        /**
         * An empty Bundle is attached so that arguments is non-null from the start.
         */
        fun newInstance() = BringOffersFragment().apply {
            arguments = Bundle()
        }
    }

    @Inject
    lateinit var googleAnalyticsTracker: BringGoogleAnalyticsTracker

    @Inject
    lateinit var presenter: BringOffersPresenter

    @Inject
    lateinit var offersViewStateHolder: BringOffersViewStateHolder

    @Inject
    lateinit var offersManager: BringOffersManager

    @Inject
    lateinit var picasso: Picasso

    @Inject
    lateinit var userSettings: BringUserSettings

    @Inject
    lateinit var crashReporting: BringCrashReporting

    @Inject
    lateinit var developmentModeToggle: FeatureToggle

    private lateinit var bringOffersVerticalAdapter: BringOffersVerticalAdapter
    private lateinit var visibilityTracker: RecyclerViewViewVisibilityTracker
    /**
     * Compared by reference in render so that handing back the same state object skips a redraw.
     */
    private var previousState: BringOffersViewState? = null
    /**
     * These are PublishRelays, so they never terminate and never replay. A value accepted before
     * the presenter subscribes is dropped.
     */
    private val locationGrantedIntent = PublishRelay.create<Boolean>()
    private val locationDeniedIntent = PublishRelay.create<Boolean>()
    private val locationNeverAskAgainIntent = PublishRelay.create<Boolean>()
    private val kickstartFirstLoadingIntent = PublishRelay.create<Boolean>()

    override fun locationGrantedIntent(): Observable<Boolean> = locationGrantedIntent.share()

    override fun locationDeniedIntent(): Observable<Boolean> = locationDeniedIntent.share()

    override fun locationDeniedNeverAskAgainIntent(): Observable<Boolean> = locationNeverAskAgainIntent.share()

    /**
     * Reads the adapter's relay, which is lateinit and only set in onViewCreated, so calling this
     * earlier throws.
     */
    override fun locationMaybeLaterIntent(): Observable<Boolean> = bringOffersVerticalAdapter.locationMaybeLaterIntent.share()

    override fun render(viewState: BringOffersViewState) {
        Timber.i("rendering %s", viewState)

        // The spinner is stopped before the identity check, so a refresh that yields the same
        // state object still ends the spinner.
        val offersSwipeRefreshLayout = requireView().findViewById<SwipeRefreshLayout>(R.id.offersSwipeRefreshLayout)
        offersSwipeRefreshLayout.isRefreshing = false

        // This uses reference equality: a new but equal state object still re-renders the adapter.
        if (viewState === previousState) return

        bringOffersVerticalAdapter.render(viewState.cells)
        previousState = viewState

        // The saved scroll position is applied only after the adapter has its cells. It is then
        // cleared so that later renders don't jump back to it.
        offersViewStateHolder.verticalRvState?.also {
            requireView().findViewById<NestedRecyclerView>(R.id.rvOffersCategories).layoutManager?.onRestoreInstanceState(it)
            offersViewStateHolder.verticalRvState = null
        }
    }

    /**
     * Reached from the generated startLocationWithPermissionCheck when the location permissions
     * are granted.
     */
    @NeedsPermission(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
    internal fun startLocation() {
        Timber.i("NeedsPermission")
        locationGrantedIntent.accept(true)
    }

    /**
     * The user refused the request but can still be asked again.
     */
    @OnPermissionDenied(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
    fun onLocationDenied() {
        Timber.i("OnPermissionDenied")
        locationDeniedIntent.accept(true)
    }

    /**
     * The user refused with "never ask again", so the system dialog will not show again; only the
     * settings screen can change this.
     */
    @OnNeverAskAgain(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
    fun onLocationNeverAskAgain() {
        Timber.i("OnNeverAskAgain")
        locationNeverAskAgainIntent.accept(true)
    }

    /**
     * All three triggers collapse into one stream of true. share lets several subscribers use one
     * upstream subscription, and this needs the view and the adapter to exist.
     */
    override fun loadOffers(): Observable<Boolean> {
        return Observable.merge(
                kickstartFirstLoadingIntent,
                bringOffersVerticalAdapter.reloadOffersIntent.doOnNext { Timber.d("reload offers intent") },
                requireView().findViewById<SwipeRefreshLayout>(R.id.offersSwipeRefreshLayout).refreshes().doOnNext { Timber.d("refresh") }
        )
                .map { true }
                .doOnNext { Timber.d("trigger load offers") }
                .share()
    }

    override fun onPause() {
        super.onPause()

        // The layout manager's state goes into the holder, which outlives this view. It is null
        // when no layout manager is set.
        val verticalRVState = requireView().findViewById<NestedRecyclerView>(R.id.rvOffersCategories).layoutManager?.onSaveInstanceState()
        offersViewStateHolder.verticalRvState = verticalRVState
    }

    override fun brochureClicked(): Relay<BringOpenBrochureEvent> = bringOffersVerticalAdapter.itemClicked

    override fun updateAppIntent(): PublishRelay<Boolean> = bringOffersVerticalAdapter.updateAppIntent

    override fun createPresenter(): BringOffersPresenter = presenter

    @SuppressLint("NeedOnRequestPermissionsResult")
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        onRequestPermissionsResult(requestCode, grantResults)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = inflater.inflate(R.layout.fragment_bring_offers, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The tracker watches the offers list with a 100 millisecond interval argument.
        visibilityTracker = RecyclerViewViewVisibilityTracker(requireView().findViewById<NestedRecyclerView>(R.id.rvOffersCategories), 100, TimeUnit.MILLISECONDS)

        val nestedRecyclerView = requireView().findViewById<NestedRecyclerView>(R.id.rvOffersCategories)
        // Enhanced nested scrolling is bound to the fragment lifecycle.
        nestedRecyclerView.enableEnhancedNestedScrolling(lifecycle)

        val recyclerViewLayoutManager = LinearLayoutManager(activity)
        requireView().findViewById<NestedRecyclerView>(R.id.rvOffersCategories).layoutManager = recyclerViewLayoutManager

        // The adapter receives the shared view-state holder and the visibility tracker, and it
        // owns the relays that back most view intents.
        bringOffersVerticalAdapter = BringOffersVerticalAdapter(
                this,
                offersManager,
                offersViewStateHolder,
                visibilityTracker,
                picasso,
                developmentModeToggle
        )
        requireView().findViewById<NestedRecyclerView>(R.id.rvOffersCategories).adapter = bringOffersVerticalAdapter
        // Registering the tracker as a scroll listener lets scrolling feed its visibility checks.
        requireView().findViewById<NestedRecyclerView>(R.id.rvOffersCategories).addOnScrollListener(visibilityTracker)
        activity.reinitializeTracking(offersManager)
    }

    override fun onStart() {
        super.onStart()

        // Tracking errors are sent to crash reporting instead of being rethrown. The disposables
        // are handed to the base class.
        addDisposable(visibilityTracker.startTracking().subscribe({}, { e -> crashReporting.logAndReport(e, "failure in visibility tracking") }))

        // Asking to turn on location runs the generated permission check, which ends in one of the
        // three annotated callbacks.
        addDisposable(bringOffersVerticalAdapter.turnOnLocationServicesIntent
                .subscribe { startLocationWithPermissionCheck() })

        // Opens this app's details page in system settings, which is the only way back after
        // "never ask again". If the fragment has no activity, nothing happens.
        addDisposable(bringOffersVerticalAdapter.gotoLocationSettingsIntent.subscribe {
            activity?.let {
                val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", it.packageName, null))
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                startActivity(intent)
            }
        })
    }

    /**
     * Called from both onResume and willBeDisplayed, so the title and status bar colour are
     * reapplied whenever the screen comes back.
     */
    private fun updateToolbar() {
        requireView().findViewById<Toolbar>(R.id.toolbar).run {
            title = getText(R.string.OFFERS_TITLE)
        }
        bringBaseActivity.setStatusbarColor(getColor(R.color.bring_black_dark_dark))
    }

    override fun onResume() {
        super.onResume()
        updateToolbar()
    }

    /**
     * Automatic tracking is off, so this name is only sent through performScreenTracking in
     * willBeDisplayed.
     */
    override val screenTrackingName: String? = "/Offers"

    /**
     * Records a visit each time the tab is selected.
     */
    override fun tabSelected() = offersManager.trackVisit()

    /**
     * The first display emits on the relay merged into loadOffers, which starts the initial load.
     */
    override fun willBeDisplayedForFirstTime(args: Bundle?) {
        kickstartFirstLoadingIntent.accept(true)
    }

    override fun willBeDisplayed() {
        updateToolbar()
        // Current offers are marked seen on every display, not only the first.
        offersManager.markCurrentOffersSeen()
        performScreenTracking()
    }

    /**
     * The lifecycle hooks from here on intentionally do nothing, and back presses are not
     * consumed.
     */
    override fun willBeHidden() = Unit
    override fun handleNewArguments(args: Bundle?) = Unit
    override fun onBackPressed() = false
    override fun onDestroyView() = super.onDestroyView()

    override fun performAutomaticScreenTracking() = false

    override fun refresh() = Unit

    /**
     * Provides the presenter graph for this screen; createPresenter returns the presenter injected
     * from here.
     */
    @Module
    internal abstract class BringOffersModule {

        @Module
        companion object {

            /**
             * Passes its dependencies straight into the interactor constructor.
             */
            @JvmStatic
            @Provides
            fun providesOffersInteractor(bringOffersManager: BringOffersManager,
                                         decider: BringOffersImplementationDecider,
                                         locationManager: BringLocationManager,
                                         userSettings: BringUserSettings,
                                         navigator: BringOffersNavigator,
                                         crashReporting: BringCrashReporting,
                                         userBehaviourTracker: BringUserBehaviourTracker,
                                         googleAnalyticsTracker: BringGoogleAnalyticsTracker) =
                    BringOffersInteractor(
                            bringOffersManager,
                            decider,
                            locationManager,
                            userSettings,
                            navigator,
                            crashReporting,
                            userBehaviourTracker,
                            googleAnalyticsTracker
                    )

            /**
             * Reads bringBaseActivity from the fragment, so the fragment must be attached to an
             * activity when this is provided.
             */
            @JvmStatic
            @Provides
            fun providesOffersNavigator(authTokenHolder: BonialAuthTokenHolder, fragment: BringOffersFragment) =
                    BringOffersNavigator(fragment.bringBaseActivity, authTokenHolder)

            /**
             * The presenter shares the same view-state holder instance that the fragment uses for
             * scroll restoration.
             */
            @JvmStatic
            @Provides
            fun providesBringOffersPresenter(offersInteractor: BringOffersInteractor,
                                             offersViewStateHolder: BringOffersViewStateHolder,
                                             crashReporting: BringCrashReporting) =
                    BringOffersPresenter(offersInteractor, offersViewStateHolder, crashReporting)
        }
    }
}
