/*
 * Runs the offers front screen as an MVI view: each BringOffersFrontViewState from
 * BringOffersFrontPresenter is drawn into a RecyclerView through BringOffersfrontAdapter, and user
 * actions go back to the presenter as relays exposed as intents. Most intents are the adapter's
 * own relays, so they can only be read after the managedViewParams setup block has built the
 * adapter for the current view. render also decides whether a zip code or city chip is shown,
 * based on a feature toggle payload, ChangeZipCodePreferences and the detected city name in the
 * state. onStart connects the adapter events that the fragment handles itself, such as the
 * discount dialog, location permission, settings, browse navigation and scroll to top, and it
 * consumes a pending-refresh flag from preferences.
 */
package ch.evtevex.bring.bringoffers.ui.offersfront

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.Settings
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import ch.evtevex.android_platform.permissions.PermissionDispatcherLocationPermissionManager
import ch.evtevex.android_platform.permissions.PermissionDispatcherRuntimePermissionManager
import ch.evtevex.bring.R
import ch.evtevex.bring.base.base.BringBaseFragment
import ch.evtevex.bring.base.base.BringMviBaseFragment
import ch.evtevex.bring.base.extensions.enableEnhancedNestedScrolling
import ch.evtevex.bring.base.personalisation.BringPersonalisationManager
import ch.evtevex.bring.base.recyclerview.viewholders.BringSimpleStateViewHolder
import ch.evtevex.bring.base.recyclerview.viewholders.BringTextViewHolder
import ch.evtevex.bring.base.tracking.RecyclerViewViewVisibilityTracker
import ch.evtevex.bring.bringoffers.tracking.BringOffersTrackingManager
import ch.evtevex.bring.bringoffers.ui.common.GridItemDecorator
import ch.evtevex.bring.bringoffers.ui.offersfront.viewholder.BringBackTopViewHolder
import ch.evtevex.bring.bringoffers.ui.offersfront.viewholder.BringBrochureListViewHolder
import ch.evtevex.bring.bringoffers.ui.offersfront.viewholder.BringBrochureViewHolder
import ch.evtevex.bring.bringoffers.ui.offersfront.viewholder.BringLocationActivatorViewHolder
import ch.evtevex.bring.bringoffers.ui.offersfront.viewholder.BringOfferHeroListViewHolder
import ch.evtevex.bring.bringoffers.ui.offersfront.viewholder.BringOffersFrontTitleWithIndustryFilterViewHolder
import ch.evtevex.bring.bringoffers.ui.offersfront.viewholder.BringOffersfrontCompanySelectorViewHolder
import ch.evtevex.bring.bringoffers.ui.offersfront.viewholder.BringOffersfrontTitleWithNavigationViewHolder
import ch.evtevex.bring.bringoffers.ui.offersfront.viewholder.BringProviderCompactViewHolder
import ch.evtevex.bring.bringoffers.ui.offersfront.viewholder.BringProviderOffersCompactViewHolder
import ch.evtevex.bring.bringoffers.ui.offersfront.viewholder.BringProviderOffersViewHolder
import ch.evtevex.bring.bringoffers.ui.tracking.BringOffersImpressionTrackingContext
import ch.evtevex.bring.bringoffers.ui.tracking.BringOffersNestedImpressionTracker
import ch.evtevex.bring.discounts.BringDiscountsTrackingManager
import ch.evtevex.bring.discounts.ui.BringDiscountDetailsDialog
import ch.evtevex.bring.discounts.ui.providerlanding.ViewDiscountInfoEvent
import ch.evtevex.bring.discounts.ui.providerlanding.AssignOrRemoveDiscountFromListEvent
import ch.evtevex.bring.discounts.ui.providerlanding.ProviderLandingParameters
import ch.evtevex.common.offers.ui.events.OffersEvent
import ch.evtevex.bring.feat.offersfront.presentation.databinding.FragmentOffersfrontBinding
import ch.evtevex.bring.featuretoggles.model.BringCompactCardsToggle
import ch.evtevex.bring.preferences.changezipcode.ChangeZipCodePreferences
import ch.evtevex.bring.utils.extensions.dip2px
import ch.evtevex.bring.utils.viewBinding
import ch.evtevex.common.featuretoggles.model.BinaryFeatureToggle
import ch.evtevex.common.featuretoggles.toggles.BringChangeZipCodeLocationToggle
import ch.evtevex.common.presentation.InsetApplyMode
import ch.evtevex.common.presentation.applySystemInsetsAsPadding
import com.jakewharton.rxbinding4.swiperefreshlayout.refreshes
import com.jakewharton.rxrelay3.PublishRelay
import com.jakewharton.rxrelay3.PublishRelay.create
import com.squareup.picasso.Picasso
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import timber.log.Timber
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Named

/**
 * Binds itself to its presenter through BringMviBaseFragment's generic parameters and implements
 * every intent of BringOffersFrontView, either with its own relays or by forwarding the adapter's.
 */
class BringOffersFrontFragment : BringMviBaseFragment<BringOffersFrontView, BringOffersFrontPresenter>(), BringOffersFrontView {

    @Inject
    lateinit var picasso: Picasso

    @Inject
    lateinit var bringPersonalisationManager : BringPersonalisationManager

    /**
     * Resolved through the "developmentMode" qualifier, so it is a different binding from any
     * unqualified BinaryFeatureToggle. Here it is only handed to the adapter.
     */
    @Inject
    @Named("developmentMode") lateinit var presentationModeToggle: BinaryFeatureToggle

    @Inject
    lateinit var compactCardsToggle: BringCompactCardsToggle

    @Inject
    lateinit var offersTrackingManager: BringOffersTrackingManager

    @Inject
    lateinit var discountsTrackingManager: BringDiscountsTrackingManager

    /**
     * Supplies the override flag, the overwritten city name and zip code, the
     * "has-user-seen-zip-code-page" flag and the "pending-offers-refresh" flag that render,
     * showZipCodeLocation and onStart read.
     */
    @Inject
    lateinit var changeZipCodePreferences: ChangeZipCodePreferences

    /**
     * Its boolean payload "isOffersLocationOverrideFeatureEnabled" decides whether render shows
     * the zip code chip at all. It defaults to false, which hides the chip.
     */
    @Inject
    lateinit var changeZipCodeLocationToggle: BringChangeZipCodeLocationToggle

    /**
     * render compares this with the new state by equality, so it only passes cells to the adapter
     * when something changed. onDestroyView clears it so that a recreated view gets a full render,
     * even when the state equals the last one.
     */
    var lastRenderedViewState: BringOffersFrontViewState? = null
    /**
     * Lets render request the detected city name only once. render resets it whenever a city is
     * shown, an override is active or the toggle is off, and onDestroyView resets it too.
     */
    var hasRequestedDetectedCityName: Boolean = false

    lateinit var navigator: BringOffersfrontNavigator

    /**
     * Bound to the fragment's current view, so it can only be read between view creation and
     * destruction.
     */
    val binding: FragmentOffersfrontBinding by viewBinding(FragmentOffersfrontBinding::bind)

    /**
     * Created again for every view in the setup block. The forwarding intent getters and the
     * onStart subscriptions read it, so using them before setup throws because the lateinit is
     * unset.
     */
    lateinit var adapter: BringOffersfrontAdapter
    /**
     * Measures against the window's decor view. The adapter, the nested impression tracker and the
     * RecyclerView's scroll listener all share this one instance, and onStart starts its tracking.
     */
    lateinit var visibilityTracker: RecyclerViewViewVisibilityTracker

    override val screenTrackingName: String? = null

    /**
     * Built on each access from the current view's binding and adapter, which exist only once the
     * view is created; reading it earlier throws on the unset adapter. The adapter's reload relay and
     * pull-to-refresh both map to true, and the 200 ms debounce turns a burst from both into one
     * refresh.
     */
    override val refreshIntent: Observable<Boolean>
        get() {
            // refreshes() emits once per swipe gesture. Mapping it to true matches the Boolean
            // type of the adapter's reload relay, so the two streams can be merged.
            val pullToRefreshWidget = binding.swlOffersfront.refreshes().map { true }
            return Observable.merge(
                adapter.reloadOffersIntent,
                pullToRefreshWidget
            ).debounce(200, TimeUnit.MILLISECONDS)
        }

    /**
     * Each read returns the relay of the adapter that exists at that moment, not one captured
     * earlier.
     */
    override val locationMaybeLaterIntent: PublishRelay<Boolean>
        get() = adapter.locationMaybeLaterIntent

    /**
     * This relay and the denied and never-ask-again relays are fed only by the permission
     * callbacks at the end of the class, and each of them emits true.
     */
    override val locationGrantedIntent = create<Boolean>()

    override val locationNeverAskAgainIntent = create<Boolean>()

    override val locationDeniedIntent = create<Boolean>()

    override val loadOffersFrontIntent = create<Boolean>()

    override val tabSelectedIntent = create<Boolean>()

    override val reloadDiscountModules = create<BringOffersFrontViewState>()

    /**
     * Emitted only from render, and at most once until hasRequestedDetectedCityName is reset.
     */
    override val fetchDetectedCityNameIntent = create<Unit>()

    /**
     * Fed by the click listener that onStart sets on the zip code chip.
     */
    override val onChangeZipCodeButtonClick = create<Unit>()

    /**
     * This getter and the ones that follow expose the adapter's relays directly, so events raised
     * in view holders reach the presenter without passing through fragment code.
     */
    override val openDeeplinkFromHeroBannerIntent: PublishRelay<BringOfferHeroListViewHolder.OpenDeeplinkFromHeroBanner>
        get() = adapter.openDeeplinkFromHeroBanner

    override val selectIndustryFilter: PublishRelay<OffersEvent.SelectIndustryFilter>
        get() = adapter.industryFilter

    override val openBrochure: PublishRelay<OffersEvent.OpenBrochure>
        get() = adapter.openBrochureIntent

    override val openBrochureFromHeroBanner: PublishRelay<BringOfferHeroListViewHolder.OpenBrochureFromHeroBanner>
        get() = adapter.openBrochureFromHeroBanner

    override val openBrochureListFromHeroBanner: PublishRelay<OffersEvent.OpenBrochureBrowseViewFromHeroBanner>
        get() = adapter.openMoreBrochuresFromHeroBanner

    override val favouriteBrochureEvent: PublishRelay<OffersEvent.BrochureFavourite>
        get() = adapter.brochureCompanyFavouriteClicked

    override val assignDiscountEvent: PublishRelay<AssignOrRemoveDiscountFromListEvent>
        get() = adapter.assignDiscountEvent

    override val favouriteCompanyEvent: PublishRelay<OffersEvent.CompanyFavourite>
        get() = adapter.favouriteCompanyClicked

    override val viewProviderDetailsEvent: PublishRelay<ProviderLandingParameters>
        get() = adapter.viewProviderDetailsEvent

    /**
     * Built when the fragment is constructed, before any view exists. It receives the four
     * callbacks below as method references, and onStart reads its runtimeMultiPermissionsManager
     * to request permissions when the adapter asks to turn on location.
     */
    val runtimePermissionManager = PermissionDispatcherLocationPermissionManager(
        this,
        this::needsPermission,
        this::startLocation,
        this::onLocationDenied,
        this::onLocationNeverAskAgain
    )

    /**
     * Runs each time the view is created. It creates the navigator, tracker and adapter, attaches
     * the adapter and a staggered grid layout manager, adds four spacing decorations, then nested
     * scrolling, the scroll tracker and the top inset.
     */
    override val managedViewParams = BringBaseFragment.ManagedViewParams(R.layout.fragment_offersfront) { _ ->

        navigator = BringOffersfrontNavigator(bringBaseActivity)

        // Passes the decor view so that visibility is measured against the whole window.
        visibilityTracker = RecyclerViewViewVisibilityTracker(requireActivity().window.decorView)

        adapter = BringOffersfrontAdapter(
            this,
            BringOffersNestedImpressionTracker(
                offersTrackingManager,
                BringOffersImpressionTrackingContext.BROCHURES_ON_OFFERS,
                visibilityTracker
            ),
            picasso,
            presentationModeToggle,
            discountsTrackingManager,
            visibilityTracker,
            compactCardsToggle,
            bringPersonalisationManager
        )
        // With PREVENT_WHEN_EMPTY, RecyclerView keeps the saved scroll position until the adapter
        // has items. After recreation, the position is restored once the first render delivers
        // cells, and is not applied to an empty list and lost.
        adapter.setStateRestorationPolicy(RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY)
        binding.rvOffersCategories.adapter = adapter
        // The span count comes from a resource, so it can differ by configuration. The decorators
        // below set their own columnCount for the holder types they handle.
        val columnCount = resources.getInteger(R.integer.bring_discount_column_count)
        val layoutManager = StaggeredGridLayoutManager(columnCount, StaggeredGridLayoutManager.VERTICAL)
        layoutManager.reverseLayout = false

        binding.rvOffersCategories.layoutManager = layoutManager
        // Each GridItemDecorator receives a column count, a spacing, a start/end margin and the
        // holder classes in itemViewHolders, plus a separate set of classes listed in
        // viewHoldersWithoutMargin. The four sets differ, so a new view holder type has to be
        // considered in all four decorators. This first decorator covers the provider offer cards
        // with 8 dp spacing and no side margin.
        binding.rvOffersCategories.addItemDecoration(
            GridItemDecorator(
                columnCount = 1,
                spaceBetweenItems = 8.dip2px(),
                startEndMargin = 0.dip2px(),
                itemViewHolders = setOf(
                    BringProviderOffersCompactViewHolder::class.java,
                    BringProviderOffersViewHolder::class.java
                ),
                viewHoldersWithoutMargin = setOf(
                    BringBackTopViewHolder::class.java,
                    BringBrochureListViewHolder::class.java,
                    BringOfferHeroListViewHolder::class.java,
                    BringBrochureViewHolder::class.java,
                    BringOffersfrontTitleWithNavigationViewHolder::class.java,
                    BringOffersFrontTitleWithIndustryFilterViewHolder::class.java,
                    BringProviderCompactViewHolder::class.java,
                    BringLocationActivatorViewHolder::class.java,
                    BringSimpleStateViewHolder::class.java,
                    BringTextViewHolder::class.java,
                    BringOffersfrontCompanySelectorViewHolder::class.java,
                )
            )
        )

        // Covers the full-width banners, brochure lists, company selector and back-to-top cell,
        // with zero spacing and zero margin.
        binding.rvOffersCategories.addItemDecoration(
            GridItemDecorator(
                columnCount = 1,
                spaceBetweenItems = 0.dip2px(),
                startEndMargin = 0.dip2px(),
                itemViewHolders = setOf(
                    BringBackTopViewHolder::class.java,
                    BringBrochureListViewHolder::class.java,
                    BringOfferHeroListViewHolder::class.java,
                    BringOffersfrontCompanySelectorViewHolder::class.java
                ),
                viewHoldersWithoutMargin = setOf(
                    BringProviderOffersViewHolder::class.java,
                    BringProviderOffersCompactViewHolder::class.java,
                    BringBrochureViewHolder::class.java,
                    BringOffersfrontTitleWithNavigationViewHolder::class.java,
                    BringOffersFrontTitleWithIndustryFilterViewHolder::class.java,
                    BringProviderCompactViewHolder::class.java,
                    BringLocationActivatorViewHolder::class.java,
                    BringSimpleStateViewHolder::class.java,
                    BringTextViewHolder::class.java
                )
            )
        )
        // Covers brochures and compact providers in two columns, with 8 dp between items and 16 dp
        // at the start and end.
        binding.rvOffersCategories.addItemDecoration(
            GridItemDecorator(
                columnCount = 2,
                spaceBetweenItems = 8.dip2px(),
                startEndMargin = 16.dip2px(),
                itemViewHolders = setOf(
                    BringBrochureViewHolder::class.java,
                    BringProviderCompactViewHolder::class.java
                ),
                viewHoldersWithoutMargin = setOf(
                    BringProviderOffersViewHolder::class.java,
                    BringOfferHeroListViewHolder::class.java,
                    BringTextViewHolder::class.java,
                    BringSimpleStateViewHolder::class.java,
                    BringOffersfrontCompanySelectorViewHolder::class.java,
                    BringBrochureListViewHolder::class.java,
                    BringOffersfrontTitleWithNavigationViewHolder::class.java,
                    BringOffersFrontTitleWithIndustryFilterViewHolder::class.java,
                    BringLocationActivatorViewHolder::class.java,
                    BringProviderOffersCompactViewHolder::class.java,
                    BringBackTopViewHolder::class.java
                )
            )
        )

        // Covers the location activator and both title cells in one column, with 8 dp spacing.
        binding.rvOffersCategories.addItemDecoration(
            GridItemDecorator(
                columnCount = 1,
                spaceBetweenItems = 8.dip2px(),
                startEndMargin = 0.dip2px(),
                itemViewHolders = setOf(
                    BringLocationActivatorViewHolder::class.java,
                    BringOffersfrontTitleWithNavigationViewHolder::class.java,
                    BringOffersFrontTitleWithIndustryFilterViewHolder::class.java
                ),
                viewHoldersWithoutMargin = setOf(
                    BringSimpleStateViewHolder::class.java,
                    BringTextViewHolder::class.java,
                    BringProviderCompactViewHolder::class.java,
                    BringOfferHeroListViewHolder::class.java,
                    BringOffersfrontCompanySelectorViewHolder::class.java,
                    BringBrochureListViewHolder::class.java,
                    BringBrochureViewHolder::class.java,
                    BringProviderOffersCompactViewHolder::class.java,
                    BringProviderOffersViewHolder::class.java,
                    BringBackTopViewHolder::class.java,
                )
            )
        )

        binding.rvOffersCategories.enableEnhancedNestedScrolling(lifecycle)

        // The tracker recomputes which items are visible on each scroll callback.
        binding.rvOffersCategories.addOnScrollListener(visibilityTracker)

        // Pads the root by the top system inset so the content starts below the status bar.
        binding.root.applySystemInsetsAsPadding(InsetApplyMode.TOP)
    }

    /**
     * Clears the per-view render memory before the base class tears the view down, so the next
     * view starts fresh.
     */
    override fun onDestroyView() {
        hasRequestedDetectedCityName = false
        lastRenderedViewState = null
        super.onDestroyView()
    }

    override fun render(viewState: BringOffersFrontViewState) {
        // Applied on every render, including renders where the cells have not changed.
        binding.swlOffersfront.isRefreshing = viewState.refreshing

        if (lastRenderedViewState != viewState) {
            adapter.render(viewState.cells)
            // The progress dialog is dismissed only when a changed state arrives.
            dismissProgressDialog()
        }

        when {
            // With the feature off, the chip stays hidden. The request flag is cleared so that a
            // fetch can be requested if the payload later turns on.
            !changeZipCodeLocationToggle.getBooleanPayloadValue("isOffersLocationOverrideFeatureEnabled", false) -> {
                hideZipCodeLocation()
                hasRequestedDetectedCityName = false
            }
            else -> {
                val hasLocationOverride = changeZipCodePreferences.hasUserChangedZipCode
                // A blank stored name becomes null here, which lets showZipCodeLocation fall back
                // to the overwritten zip code.
                val overwrittenCityName = changeZipCodePreferences.preferences
                    .readStringPreference("overwritten-city-name", null)
                    ?.takeIf { it.isNotBlank() }

                // If the user has overwritten their zip code, then we don't detect their location. In this case, show
                // the manually selected location.
                if (hasLocationOverride) {
                    showZipCodeLocation(overwrittenCityName, showGreenCity = true)
                    hasRequestedDetectedCityName = false
                } else {
                    val detectedCityName = viewState.detectedCityName
                    when {
                        // If a location has been detected, show it
                        detectedCityName.isNullOrBlank().not() -> {
                            showZipCodeLocation(detectedCityName)
                            hasRequestedDetectedCityName = false
                        }
                        // Requests the city only when detection is not running and no request is
                        // outstanding. Example: the first render has no city and
                        // isDetectingCityName is false, so it emits and sets the flag. Later
                        // renders while detecting fall to the else branch. If detection ends
                        // without a city, the flag stays true, so no new request is made until the
                        // flag is reset.
                        !viewState.isDetectingCityName && !hasRequestedDetectedCityName -> {
                            hasRequestedDetectedCityName = true
                            fetchDetectedCityNameIntent.accept(Unit)
                            hideZipCodeLocation()
                        }
                        else -> hideZipCodeLocation()
                    }
                }
            }
        }

        lastRenderedViewState = viewState
    }


    /**
     * showGreenCity is true only on the manual override path in render, and only then may a
     * missing city name fall back to the overwritten zip code. Example: a null name with
     * showGreenCity true and zip "8000" shows "8000". The same call with false hides the chip.
     */
    fun showZipCodeLocation(detectedCityName: String?, showGreenCity: Boolean = false) {
        // Use the given city name. If it is empty or null and the location was set manually, fall back to the
        // manually entered zip code. If neither is available, just hide the view.
        var cityName = detectedCityName?.takeIf { it.isNotBlank() }
        if (cityName == null && showGreenCity) {
            cityName = changeZipCodePreferences.overwrittenZipCode?.takeIf { it.isNotBlank() }
        }
        if (cityName.isNullOrBlank()) {
            hideZipCodeLocation()
            return
        }

        // Styling for the zip code location layout
        val seenDateChangeZipCodePage = changeZipCodePreferences.preferences
            .readBooleanPreference("has-user-seen-zip-code-page", false)

        // Uses the yellow colours and text style until the "has-user-seen-zip-code-page"
        // preference is true, and the default ones after that.
        val styledAttributes = when (seenDateChangeZipCodePage) {
            false -> Triple(
                getColor(R.color.card_view_zip_code_location_background_yellow),
                getColor(R.color.card_view_zip_code_location_stroke_yellow),
                R.style.TextAppearance_Body_Small_Light_ChangeZipYellow
            )
            else -> Triple(
                getColor(R.color.card_view_zip_code_location_background_default),
                getColor(R.color.card_view_zip_code_location_stroke_default),
                R.style.TextAppearance_Body_Small_Light_ChangeZipDefault
            )
        }

        binding.cvZipCodeLocation.apply {
            setCardBackgroundColor(styledAttributes.first)
            setStrokeColor(styledAttributes.second)
        }

        binding.tvZipCodeLocation.apply {
            // Reads the text colour back from the same style so the start compound drawable
            // matches the text. The TypedArray must be recycled. If the style defines no colour,
            // the current text colour is kept.
            setTextAppearance(styledAttributes.third)

            this@BringOffersFrontFragment.context?.also {
                val stylingAttrs = it.obtainStyledAttributes(styledAttributes.third, intArrayOf(android.R.attr.textColor))
                val textColor = stylingAttrs.getColor(0, currentTextColor)
                stylingAttrs.recycle()

                binding.tvZipCodeLocation.compoundDrawablesRelative[0]?.setTint(textColor)
            }

            // The text and its content description are set to the same value, so a screen reader
            // announces the city shown.
            text = cityName
            contentDescription = cityName
        }
        // Made visible only after the styling and text are in place.
        binding.cvZipCodeLocation.isVisible = true
    }

    /**
     * Also clears the text so the chip holds no stale city while it is hidden.
     */
    fun hideZipCodeLocation() {
        binding.cvZipCodeLocation.isVisible = false
        binding.tvZipCodeLocation.text = ""
    }

    override fun onResume() {
        super.onResume()
        // Set on every resume, so the toolbar title is applied again whenever the screen comes
        // back to the foreground.
        binding.toolbar.title = getText(R.string.OFFERS_TITLE)
    }

    /**
     * Attaches the chip click listener and subscribes to the adapter events that the fragment
     * handles itself, through addDisposable, each time the fragment starts.
     */
    override fun onStart() {
        super.onStart()

        binding.cvZipCodeLocation.setOnClickListener { onChangeZipCodeButtonClick.accept(Unit) }

        // The empty error handler stops a failure in the visibility tracker from reaching RxJava's
        // global error handler.
        addDisposable(visibilityTracker.startTracking().subscribe({}, {}))

        // debounce turns quick repeated taps into one dialog for the last event. It emits on
        // RxJava's computation scheduler, so observeOn moves work back to the main thread before
        // the dialog is created and shown.
        addDisposable(adapter.viewDiscountInfoEvent
            .debounce(200, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { onViewDiscountInfoClicked: ViewDiscountInfoEvent ->
                val dialog = BringDiscountDetailsDialog
                    .newInstance(
                        onViewDiscountInfoClicked.discount,
                        onViewDiscountInfoClicked.bringItem,
                        onViewDiscountInfoClicked.currentStatus,
                        onViewDiscountInfoClicked.providerLogoUrl,
                        onViewDiscountInfoClicked.showCurrencySymbol,
                        onViewDiscountInfoClicked.currency,
                        onViewDiscountInfoClicked.launchedFromCellType
                    )
                dialog.show(requireActivity().supportFragmentManager)
            }.subscribe())


        // For each registered permission request, the start action runs at once if the permission
        // is already granted. Otherwise needsPermission runs and every permission of the manager
        // is requested through the launcher, whose result then reaches the callbacks given to the
        // manager.
        addDisposable(adapter.turnOnLocationServicesIntent.subscribe {
            with(runtimePermissionManager.runtimeMultiPermissionsManager) {
                permissionRequests.forEach { (permission, needsPermission, startAction) ->
                    if (PermissionDispatcherRuntimePermissionManager.isPermissionGranted(activity.value, permission)) {
                        startAction()
                    } else {
                        needsPermission()

                        val permissionsToRequest = permissionRequests.map { it.permission }.toTypedArray()
                        Timber.i("Request Permission for: $permissionsToRequest")
                        requestPermissionLauncher.launch(permissionsToRequest)
                    }
                }
            }
        })
        // Opens the system details page for this app's package so the user can change permissions
        // there. It returns without doing anything if the fragment is detached from its activity.
        addDisposable(adapter.gotoLocationSettingsIntent.subscribe {
            val context = activity ?: return@subscribe
            val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                data = Uri.fromParts("package", context.packageName, null)
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            startActivity(intent)
        })

        // Both relays navigate to the browse view with the event's data path and title.
        addDisposable(adapter.openMoreBrochures.subscribe { it -> BringOffersfrontNavigator.navigateToBrowseViewForDataPath(this, it.dataPath, it.title) })
        addDisposable(adapter.openMoreBrochuresFromHeroBanner.subscribe { it -> BringOffersfrontNavigator.navigateToBrowseViewForDataPath(this, it.dataPath, it.title) })

        // The scroll runs as a side effect inside map. subscribe is what makes it run for each
        // event.
        addDisposable(adapter.navigateToTopEvent.subscribeOn(AndroidSchedulers.mainThread()).map {
            binding.rvOffersCategories.smoothScrollToPosition(0)
        }.subscribe())

        // One-shot flag. It is cleared before the reload is emitted, so it fires once per setting.
        // The emission goes through refreshIntent's 200 ms debounce in the same way as a pull to
        // refresh.
        with(changeZipCodePreferences) {
            if (preferences.readBooleanPreference("pending-offers-refresh", false)) {
                preferences.writeBooleanPreference("pending-offers-refresh", false)
                adapter.reloadOffersIntent.accept(true)
            }
        }
    }

    private fun needsPermission() {
        Timber.i("NeedsPermission")
    }

    /**
     * Either coarse or fine location is enough. Example: coarse granted and fine denied makes
     * any() true, so the granted intent fires. If neither is granted, the call only logs.
     */
    private fun startLocation() {
        Timber.i("requestPermission")
        val permissionState = listOf(
            ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.ACCESS_COARSE_LOCATION),
            ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.ACCESS_FINE_LOCATION)
        )
        val locationPermissionNowGranted = permissionState.any { it == PackageManager.PERMISSION_GRANTED }
        if (locationPermissionNowGranted) {
            locationGrantedIntent.accept(true)
        } else {
            Timber.w("Location permission callback invoked without actual grant; ignoring")
        }
    }

    /**
     * Emits true on the denied relay so the presenter can react to a refusal that may be asked
     * again.
     */
    private fun onLocationDenied() {
        Timber.i("OnPermissionDenied")
        locationDeniedIntent.accept(true)
    }

    /**
     * Emits true on the never-ask-again relay. From then on only the system settings page, reached
     * through gotoLocationSettingsIntent, can grant the permission.
     */
    private fun onLocationNeverAskAgain() {
        Timber.i("OnNeverAskAgain")
        locationNeverAskAgainIntent.accept(true)
    }

}
