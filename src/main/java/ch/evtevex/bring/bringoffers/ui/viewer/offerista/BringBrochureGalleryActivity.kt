/*
 * Shows an offers brochure as a swipeable pager of hotspot page images with a horizontal thumbnail
 * strip, as the view half of an MVI pair. User actions and lifecycle events go out through relays
 * and click observables that the presenter reads, and the presenter's view states come back
 * through render. Launch parameters arrive as a parcelable extra. Each accepted set marks the
 * brochure as read in preferences and is emitted once the lifecycle is at least started. Swiping
 * past either end, or a snackbar action, restarts this same activity with SINGLE_TOP and a
 * neighbouring brochure from the order list; onNewIntent then resets state, and the next loaded
 * render applies the requested start page. Tracking is suppressed from each (re)load until the
 * first loaded state, and the chosen display mode is kept per company in a process-wide map and
 * across recreation in the saved bundle.
 */
package ch.evtevex.bring.bringoffers.ui.viewer.offerista

import ch.evtevex.bring.bringoffers.utils.BringShareBrochureHelper
import ch.evtevex.bring.core.listcontent.BringListContentManager
import ch.evtevex.bring.feat.brochureviewer.presentation.BringBrochureViewerNavigator
import ch.evtevex.bring.featuretoggles.model.BringAddToListToggle
import ch.evtevex.bring.imports.BringListItemImporter
import ch.evtevex.bring.lib.preferences.BringUserSettings
import ch.evtevex.common.lib.preferences.AppSettings
import ch.evtevex.common.offersfront.manager.OffersFrontManager
import dagger.Module
import dagger.Provides
import android.content.Intent
import androidx.compose.runtime.setValue
import androidx.compose.runtime.getValue
import ch.evtevex.common.offers.ui.events.OffersEvent
import ch.evtevex.bring.base.helpers.BringOpenUrlHelper
import ch.evtevex.bring.bringoffers.ui.viewer.hotspotimageview.HotspotItem
import ch.evtevex.bring.bringoffers.ui.viewer.add2list.ListActionType
import android.graphics.drawable.BitmapDrawable
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.MenuItem
import android.view.View
import androidx.annotation.StringRes
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.app.ActivityOptionsCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import ch.evtevex.android.common.offer.BrochureDiscount
import ch.evtevex.bring.R
import ch.evtevex.bring.base.base.BringMviBaseActivity
import ch.evtevex.bring.utils.extensions.requireLifecycleAtLeastStarted
import ch.evtevex.bring.base.dialogs.ToastDialogType
import ch.evtevex.bring.base.personalisation.BringPersonalisationManager
import ch.evtevex.bring.bringoffers.tracking.BringOffersTrackingManager
import ch.evtevex.bring.bringoffers.ui.viewer.add2list.AddToListEvent
import ch.evtevex.bring.bringoffers.ui.viewer.hotspotimageview.HotspotImageView
import ch.evtevex.bring.bringoffers.ui.viewer.hotspotimageview.horizontal.HorizontalImageListAdapter
import ch.evtevex.bring.bringoffers.ui.viewer.hotspotimageview.horizontal.OnHorizontalImageListClick
import ch.evtevex.bring.bringoffers.ui.viewer.hotspotimageview.pager.HotspotImageViewPagerAdapter
import ch.evtevex.bring.bringoffers.ui.viewer.hotspotimageview.pager.HotspotPagerImage
import ch.evtevex.bring.bringoffers.ui.viewer.hotspotimageview.pager.OnHotspotPageSwipeListener
import ch.evtevex.bring.feat.brochureviewer.presentation.databinding.ActivityBringOffersBrochureGalleryBinding
import ch.evtevex.bring.utils.extensions.isNotNullOrBlank
import ch.evtevex.common.featuretoggles.model.BinaryFeatureToggle
import ch.evtevex.common.offers.manager.OffersManager
import ch.evtevex.common.offers.model.Brochure
import ch.evtevex.common.presentation.applySystemInset
import com.google.android.material.snackbar.Snackbar
import com.jakewharton.rxbinding4.view.clicks
import com.jakewharton.rxrelay3.PublishRelay
import com.squareup.picasso.Picasso
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import javax.inject.Inject
import javax.inject.Named
import org.joda.time.DateTime
import timber.log.Timber

/**
 * Besides being the presenter's view, the activity is the pager's swipe listener, so swipes beyond
 * the first or last page reach swipeRightOnFirstPage and swipeLeftOnLastPage.
 */
@Suppress("OVERRIDE_DEPRECATION")
class BringBrochureGalleryActivity :
        BringMviBaseActivity<BringBrochureGalleryView, BringBrochureGalleryPresenter>(),
        BringBrochureGalleryView,
        OnHotspotPageSwipeListener {

    /**
     * Assigned by hasValidIntentExtras, with savedDisplayMode filled in. render, the swipe
     * handlers and navigation all read it, so none of them may run before valid extras were
     * accepted, or the lateinit access throws.
     */
    private lateinit var brochureGalleryParameters: BrochureGalleryParameters
    /**
     * Set from each loaded state and cleared on a new intent. While it is null, share clicks, page
     * tracking and clickout events are dropped.
     */
    internal var brochure: Brochure? = null
    /**
     * While true, trackPageView and trackPageFinished return at once. It is set on create and on a
     * new intent, and cleared by the first BrochureLoaded render.
     */
    private var skipTrackingUntilDataIsLoaded = false
    /**
     * Set by onNewIntent, so the next loaded render moves the pager to the new brochure's start
     * page and offers the skip snackbar, then clears it.
     */
    private var resetPageNumber = false
    /**
     * Makes the first loaded render after create or a new intent send the page view that onResume
     * had to skip.
     */
    private var triggerTrackingWhenBrochureIsAvailable = false
    /**
     * Zero-based pager page; every tracking event sends it plus one, so page 0 is tracked as page
     * 1.
     */
    internal var currentPosition = 0
    /**
     * Wall-clock millis of the last tracked page view, from which trackPageFinished derives the
     * time spent on the page.
     */
    private var pageOpenedTime: Long? = null
    /**
     * render compares this by reference to rebuild the pager only when the presenter sends a new
     * list. Being non-null also means a brochure was already rendered since the last reset, which
     * decides whether a mode change is tracked.
     */
    private var lastRenderedHotspotImages: List<HotspotPagerImage>? = null

    @Inject
    lateinit var picasso: Picasso

    @Inject
    lateinit var offersTrackingManager: BringOffersTrackingManager

    @Inject
    lateinit var personalisationManager: BringPersonalisationManager

    @Inject
    lateinit var offersManager: OffersManager

    @Inject
    lateinit var bitmapHelper: BrochureBitmapHelper

    /**
     * Read once per adapter creation and handed to the pager adapter as a plain flag.
     */
    @Inject
    @Named("brochureClickAreaDebuggingEnabled") lateinit var brochureClickAreaDebuggingEnabled: BinaryFeatureToggle

    /**
     * Recreated in setupHotspotImageAdapter on create and on every new intent.
     */
    internal lateinit var hotspotImageViewAdapter: HotspotImageViewPagerAdapter
    private lateinit var hAdapterImageAdapter: HorizontalImageListAdapter
    /**
     * A single instance for the activity's life; setupHotspotImageAdapter removes it before adding
     * it, so repeated setup never registers it twice.
     */
    private val brochurePageChangeHandler = BrochurePageChangeHandler()
    /**
     * Mode of the last loaded render, also restored from the saved bundle; it stays at this
     * default until one of them sets it.
     */
    private var currentDisplayMode: HotspotDisplayMode = HotspotDisplayMode.A2L_PULSE

    /**
     * These relays keep no events for late subscribers, so anything accepted before the presenter
     * subscribes is lost; this is why the load request waits for the started lifecycle.
     */
    private val loadBrochureIntent = PublishRelay.create<BrochureGalleryParameters>()
    private val pageViewedIntent = PublishRelay.create<BrochurePageEvent>()
    private val pageFinishedIntent = PublishRelay.create<BrochurePageEvent>()
    private val clickoutIntent = PublishRelay.create<BrochurePageEvent>()
    internal val addToListIntent = PublishRelay.create<AddToListEvent>()
    private val toggleTrackingIntent = PublishRelay.create<ToggleTrackingEvent>()
    internal val dismissBannerIntent = PublishRelay.create<Unit>()
    /**
     * Compose state that the banner content reads. It starts null, so no banner shows until a
     * loaded state carries one, and onNewIntent resets it to null.
     */
    internal var bannerState by mutableStateOf<BrochureBannerState?>(null)
    override val screenTrackingName: String
        get() = "/BrochureViewer"

    override fun getLoadBrochureIntent(): PublishRelay<BrochureGalleryParameters> {
        return loadBrochureIntent
    }

    override fun getPageViewedIntent(): PublishRelay<BrochurePageEvent> {
        return pageViewedIntent
    }

    override fun getPageFinishedIntent(): PublishRelay<BrochurePageEvent> {
        return pageFinishedIntent
    }

    override fun getClickoutIntent(): PublishRelay<BrochurePageEvent> {
        return clickoutIntent
    }

    override fun getAddToListIntent(): PublishRelay<AddToListEvent> {
        return addToListIntent
    }

    override fun getToggleTrackingIntent(): PublishRelay<ToggleTrackingEvent> {
        return toggleTrackingIntent
    }

    override fun getDismissBannerIntent(): PublishRelay<Unit> {
        return dismissBannerIntent
    }

    /**
     * Emits the loaded brochure with the zero-based current page for sharing. The filter drops
     * clicks while no brochure is loaded, which keeps the non-null assertion in the map from
     * failing.
     */
    override fun getShareClickedIntent(): Observable<BrochurePosition> {
        return viewBinding.btnSharePage
                .clicks()
                .filter { brochure != null }
                .map {
                    val brochure = brochure!!
                    BrochurePosition(brochure, currentPosition)
                }
    }

    /**
     * Emits one event per click; the new mode comes back to this view only through a later state's
     * displayMode.
     */
    override fun getToggleDisplayModeIntent(): Observable<Unit> {
        return viewBinding.ivToggleDisplayMode
                .clicks()
    }

    override fun getFavouriteClickedIntent(): Observable<OffersEvent.BrochureFavourite> {
        // The icon is switched at once; the save result only shows a message.
        return viewBinding.ivBrochureFavourite
                .clicks()
                .filter(FavouriteClickedPredicate(this))
                .map(FavouriteToggleMapper(this))
                .doOnNext(FavouriteActivatedConsumer(this))
                .map(FavouriteEventMapper(this))
    }

    override fun getOpenProductDetailIntent(): PublishRelay<BrochureDiscount> = productDetailIntentRelay
    /**
     * Filled by onHotspotClicked with the discount of a tapped hotspot.
     */
    private val productDetailIntentRelay = PublishRelay.create<BrochureDiscount>()

    /**
     * Applies one view state. A BrochureLoaded state can arrive more than once for the same
     * brochure, so thumbnails and the selection are refreshed every time, but the pager is rebuilt
     * only when the hotspot list object changes.
     */
    override fun render(state: BringBrochureGalleryViewState) {
        when (state) {
            is BringBrochureGalleryViewState.Loading          -> {
                // While loading, only the progress view is visible, and the pager, thumbnail strip
                // and mode toggle are hidden.
                viewBinding.progressLoadingBrochure.visibility = View.VISIBLE
                viewBinding.pagerBrochure.visibility = View.GONE
                viewBinding.rvThumbnails.visibility = View.GONE
                viewBinding.ivToggleDisplayMode.visibility = View.GONE
            }

            is BringBrochureGalleryViewState.BrochureLoaded   -> {
                viewBinding.progressLoadingBrochure.visibility = View.GONE
                viewBinding.pagerBrochure.visibility = View.VISIBLE
                viewBinding.rvThumbnails.visibility = View.VISIBLE
                // Applies the saved favourite state, replacing any change made to the icon at
                // click time.
                viewBinding.ivBrochureFavourite.isActivated = state.favoured
                viewBinding.ivToggleDisplayMode.visibility = if (state.shouldShowToggle) View.VISIBLE else View.GONE
                viewBinding.ivToggleDisplayMode.setImageResource(state.toggleIconRes)

                val category = state.brochure.companyName
                // A null or blank company name hides the toolbar title. A blank but non-null name
                // is still set as the title, but it stays hidden.
                supportActionBar?.setDisplayShowTitleEnabled(category.isNotNullOrBlank())
                category?.let { supportActionBar?.title = it }

                // render images
                hAdapterImageAdapter.images = state.thumbnailCells
                // The whole thumbnail list is replaced. Then only the previous and the new
                // selected cells are redrawn; for example, with selectedItem 3 and currentPosition
                // 5, items 3 and 5 are notified.
                hAdapterImageAdapter.notifyDataSetChanged()
                val position = currentPosition
                val previousSelectedItem = hAdapterImageAdapter.selectedItem
                hAdapterImageAdapter.selectedItem = position
                hAdapterImageAdapter.notifyItemChanged(previousSelectedItem)
                hAdapterImageAdapter.notifyItemChanged(position)

                val newImages = state.hotspotImages
                // Uses reference comparison, so an equal but newly built list still triggers a
                // rebuild.
                if (newImages !== lastRenderedHotspotImages) {
                    hotspotImageViewAdapter.images = newImages
                    // Dropping the cached page views keeps lookups by position in onPageSelected
                    // to views created for the new list.
                    hotspotImageViewAdapter.instantiatedViews.clear()
                    hotspotImageViewAdapter.notifyDataSetChanged()
                    brochurePageChangeHandler.images = state.hotspotImages
                    viewBinding.pagerBrochure.currentItem = currentPosition
                    viewBinding.pagerBrochure.post(ScrollToActivePageRunnable(this))
                }

                // This reset block must run before brochure is reassigned below, because the
                // PREVIOUS branch compares against the brochure field as it stands.
                if (resetPageNumber) {
                    // set after onNewIntent: another brochure was opened in this activity, so start on its requested page
                    val startPage = brochureGalleryParameters.startOnPage
                    // A start page of -1 means the last page; openPreviousBrochure passes it so
                    // that stepping back from page 0 lands at the end of the previous brochure.
                    // For example, 12 pages give lastIndex 11.
                    currentPosition = if (startPage == -1) {
                        state.brochure.pageBrochurePages.lastIndex
                    } else {
                        startPage
                    }

                    // skipTrackingUntilDataIsLoaded is still true at this point, so the
                    // onPageSelected that this jump may fire sends no tracking events.
                    if (viewBinding.pagerBrochure.currentItem != currentPosition) {
                        viewBinding.pagerBrochure.setCurrentItem(currentPosition, false)
                    }
                    resetPageNumber = false

                    val globalBrochureIndex = brochureGalleryParameters.globalBrochureIndex
                    // After an automatic jump, a snackbar names the direction, and its action
                    // keeps going in that direction with wrap-around. For example, in an order
                    // list of 5 at index 4, NEXT targets 5, which wraps to 0 and opens at page 0
                    // with NEXT again.
                    when (brochureGalleryParameters.jump) {
                        BrochureGalleryJump.NEXT     -> {
                            val newGlobalBrochureIndex = globalBrochureIndex + 1
                            val validBrochureGlobalIndex: Int? = newGlobalBrochureIndex.validateBrochureGlobalIndex()
                            showToastForAutoOpen(R.string.OFFERS_VIEWER_OPENED_NEXT_BROCHURE, validBrochureGlobalIndex) {
                                validBrochureGlobalIndex?.let { openBrochureForParameters(it, 0, BrochureGalleryJump.NEXT) }
                            }
                        }
                        BrochureGalleryJump.PREVIOUS -> {
                            // Wraps at the start: from index 0, -1 becomes the last index. The
                            // action is withheld when the identifier check below matches the first
                            // opened brochure.
                            val newGlobalBrochureIndex = globalBrochureIndex - 1
                            var validBrochureGlobalIndex: Int? = newGlobalBrochureIndex.validateBrochureGlobalIndex()
                            if (brochure?.identifier == brochureGalleryParameters.firstBrochureId) {
                                validBrochureGlobalIndex = null
                            }
                            showToastForAutoOpen(R.string.OFFERS_VIEWER_OPENED_PREV_BROCHURE, validBrochureGlobalIndex) {
                                openPreviousBrochure(validBrochureGlobalIndex)
                            }
                        }
                        else                         -> Unit
                    }
                }

                // From here on, share, tracking and clickout events use the brochure of this
                // state.
                brochure = state.brochure
                // A change counts only when a brochure was already rendered since the last reset,
                // so the first loaded state never counts. For example, a previous A2L_PULSE
                // followed by another mode sends one toggle event holding both modes.
                val app_displayModeChanged = lastRenderedHotspotImages != null && state.displayMode != currentDisplayMode
                val bannerState = state.bannerState
                // An error banner is not shown as a banner. It becomes a long snackbar, with the
                // message chosen by REMOVE versus any other action, and the dismiss intent asks
                // the presenter to clear it.
                if (bannerState is BrochureBannerState.Error) {
                    val resId = when (bannerState.actionType) {
                        ListActionType.REMOVE -> R.string.BROCHURE_DELETE_FROM_LIST_ERROR
                        else                                    -> R.string.BROCHURE_ADD_TO_LIST_ERROR
                    }
                    Snackbar.make(findViewById(android.R.id.content), resources.getText(resId), Snackbar.LENGTH_LONG).show()
                    dismissBannerIntent.accept(Unit)
                } else {
                    // Writing the Compose state makes the banners recompose with the new banner,
                    // or hide them for null.
                    this.bannerState = bannerState
                }
                if (app_displayModeChanged) {
                    toggleTrackingIntent.accept(ToggleTrackingEvent(currentDisplayMode, state.displayMode, state.brochure.identifier))
                }
                currentDisplayMode = state.displayMode

                // The mode is stored only for user-visible changes on brochures with add-to-list
                // and a non-empty company id. hasValidIntentExtras later passes it as
                // savedDisplayMode for the same company.
                if (app_displayModeChanged && state.isAddToListAvailable && brochureGalleryParameters.companyIdentifier.isNotEmpty()) {
                    displayModePerCompany[brochureGalleryParameters.companyIdentifier] = state.displayMode
                }

                // From the first loaded state on, tracking is live, and the page view skipped
                // during loading is sent now.
                skipTrackingUntilDataIsLoaded = false
                if (triggerTrackingWhenBrochureIsAvailable) {
                    triggerTrackingWhenBrochureIsAvailable = false
                    trackPageView(currentPosition)
                }
                // Assigned last, so the checks above compare this state's list and mode with those
                // of the previous render.
                lastRenderedHotspotImages = state.hotspotImages
            }
            is BringBrochureGalleryViewState.BrochureNotFound -> {
                // With no brochure to show, the viewer reports a generic error and closes with the
                // back animation.
                viewBinding.ivToggleDisplayMode.visibility = View.GONE
                showToastDialog(ToastDialogType.GENERIC_ERROR)
                finish()
                @Suppress("DEPRECATION")
                overridePendingTransition(R.anim.anim_in_back, R.anim.anim_out_back)
            }
        }
    }

    /**
     * The message always shows. The skip action, labelled with the next-brochure skip text for
     * both directions, is added only when a wrapped index exists.
     */
    private fun showToastForAutoOpen(@StringRes textRes: Int, validBrochureGlobalIndex: Int?, action: () -> Unit) {
        val snackbar = Snackbar.make(
                viewBinding.clBrochureViewer,
                resources.getText(textRes),
                Snackbar.LENGTH_SHORT
        )
        if (validBrochureGlobalIndex != null) {
            snackbar.setAction(
                    snackbar.context.getText(R.string.OFFERS_VIEWER_OPENED_NEXT_BROCHURE_SKIP)
            ) { action() }
        }
        snackbar.show()
    }

    /**
     * Besides the default back handling, the activity finishes and plays the back transition used
     * by the other exits.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        finish()
        @Suppress("DEPRECATION")
        overridePendingTransition(R.anim.anim_in_back, R.anim.anim_out_back)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar home arrow closes the viewer like back; any other item goes to the default
        // handling.
        if (item.itemId == android.R.id.home) {
            finish()
            @Suppress("DEPRECATION")
            overridePendingTransition(R.anim.anim_in_back, R.anim.anim_out_back)
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * There is no bounds check here; openBrochureForParameters ignores an index past the end. For
     * example, with 3 brochures at index 2, index 3 is greater than lastIndex 2, so nothing opens.
     */
    override fun swipeLeftOnLastPage() {
        val newGlobalBrochureIndex = brochureGalleryParameters.globalBrochureIndex + 1
        Timber.i("going to next brochure")
        openBrochureForParameters(newGlobalBrochureIndex, 0, BrochureGalleryJump.NEXT)
    }

    override fun swipeRightOnFirstPage() {
        // At global index 0 this passes -1, which openBrochureForParameters ignores.
        openPreviousBrochure(brochureGalleryParameters.globalBrochureIndex - 1)
    }

    private fun openPreviousBrochure(newGlobalBrochureIndex: Int?) {
        // A null index does nothing. Otherwise the previous brochure opens at page -1, meaning its
        // last page, unless the current brochure is the first one opened in this chain.
        newGlobalBrochureIndex?.let { index ->
            Timber.i("reached start of brochure")
            // swiped right on the first page: go to the previous brochure unless this is the first opened one
            if (brochureGalleryParameters.firstBrochureId != brochure?.identifier) {
                Timber.i("going to previous brochure")
                openBrochureForParameters(index, -1, BrochureGalleryJump.PREVIOUS)
            } else {
                Timber.i("at first opened brochure -> noop")
            }
        }
    }

    /**
     * Starts this activity again with the order list entry at the given index. An index of -1, or
     * one past the end, is ignored silently.
     */
    internal fun openBrochureForParameters(brochureGlobalIndex: Int, startOnPage: Int, jump: BrochureGalleryJump) {
        if (brochureGlobalIndex == -1) {
            return
        }
        if (brochureGlobalIndex > brochureGalleryParameters.brochureOrderList.lastIndex) {
            return
        }

        val autoOpenBrochure = brochureGalleryParameters.brochureOrderList[brochureGlobalIndex]
        // Copying the current parameters keeps the order list, the first brochure id and the other
        // fields, so navigation stays within the same list.
        val newBrochureGalleryParameters = brochureGalleryParameters.copy(
                brochureIdentifier = autoOpenBrochure.brochureIdentifier,
                providerId = autoOpenBrochure.providerId,
                companyIdentifier = autoOpenBrochure.companyIdentifier,
                globalBrochureIndex = brochureGlobalIndex,
                startOnPage = startOnPage,
                jump = jump
        )
        val intent = Intent(this, BringBrochureGalleryActivity::class.java).apply {
            putExtra("brochureGalleryParameters", newBrochureGalleryParameters)
            addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP) // force onNewIntent to be called when this activity is already on top
        }

        @Suppress("DEPRECATION")
        val activityOptions = when (jump) {
            BrochureGalleryJump.NEXT     -> {
                ActivityOptionsCompat.makeCustomAnimation(
                        this, R.anim.anim_out, R.anim.anim_fade_out
                )
            }
            BrochureGalleryJump.PREVIOUS -> {
                ActivityOptionsCompat.makeCustomAnimation(
                        this, R.anim.anim_in_back, R.anim.anim_fade_out
                )
            }
            else                         -> null
        }

        startActivity(intent, activityOptions?.toBundle())
    }

    /**
     * The activity resets itself for a new brochure: it clears per-brochure state, rebuilds both
     * adapters, arms the tracking and page-reset flags, and only then reads the extras, which
     * emits the load request. Clearing lastRenderedHotspotImages forces a pager rebuild and keeps
     * the first state from counting as a mode change.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Kept as the activity's intent, so a recreated viewer opens this brochure again.
        setIntent(intent)
        bannerState = null
        currentPosition = brochureGalleryParameters.startOnPage
        brochure = null

        setupHotspotImageAdapter()
        setupThumbnailAdapter()

        triggerTrackingWhenBrochureIsAvailable = true
        skipTrackingUntilDataIsLoaded = true
        resetPageNumber = true
        lastRenderedHotspotImages = null

        hasValidIntentExtras(intent, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(viewBinding)
        setToolbar("")
        // The toolbar is set up with an empty title; render shows the company name once a brochure
        // has loaded.
        viewBinding.toolbar.visibility = View.VISIBLE

        // Compose banner area
        viewBinding.composeBanners.apply {
            // The banner composition is disposed when the view tree's lifecycle is destroyed,
            // instead of when the view detaches.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                BringThemeContent(this@BringBrochureGalleryActivity)()
            }
        }

        triggerTrackingWhenBrochureIsAvailable = true
        skipTrackingUntilDataIsLoaded = true

        // An unknown saved name falls back to A2L_PULSE instead of crashing on restore.
        savedInstanceState?.getString("displayMode")?.let { saved ->
            currentDisplayMode = try {
                HotspotDisplayMode.valueOf(saved)
            } catch (e: IllegalArgumentException) {
                HotspotDisplayMode.A2L_PULSE
            }
        }

        val intent = intent

        val onSavedInstanceState = savedInstanceState != null
        // On invalid extras, the activity has already called finish, so the adapters and listeners
        // below are never set up.
        if (!hasValidIntentExtras(intent, onSavedInstanceState)) {
            return
        }
        // A restored page takes precedence over the launch start page after recreation.
        currentPosition = savedInstanceState?.getInt("currentPage")
                ?: brochureGalleryParameters.startOnPage

        setupHotspotImageAdapter()
        setupThumbnailAdapter()

        // Results posted under this request key reach AddToListResultListener; onDestroy removes
        // the registration again.
        supportFragmentManager.setFragmentResultListener(
                "add_to_list_request",
                this,
                AddToListResultListener(this)::onFragmentResult
        )

        viewBinding.toolbar.applySystemInset(this)
        // The thumbnail strip is padded by the navigation bar height. The insets are returned
        // unconsumed, so other views still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(viewBinding.rvThumbnails) { view, insets ->
            val navigationBars = insets.getInsets(WindowInsetsCompat.Type.navigationBars())
            view.updatePadding(bottom = navigationBars.bottom)
            insets
        }
    }

    override fun onDestroy() {
        supportFragmentManager.clearFragmentResultListener("add_to_list_request")
        super.onDestroy()
    }

    /**
     * Returns false after an error toast and finish when the extra is missing or does not hold
     * BrochureGalleryParameters. Otherwise it stores them, records the brochure as read and queues
     * the load request.
     */
    private fun hasValidIntentExtras(intent: Intent, onSavedInstanceState: Boolean): Boolean {
        if (intent.hasExtra("brochureGalleryParameters")) {
            val parameters: BrochureGalleryParameters? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                intent.getParcelableExtra("brochureGalleryParameters", BrochureGalleryParameters::class.java)
            } else {
                @Suppress("DEPRECATION")
                intent.getParcelableExtra<Parcelable>("brochureGalleryParameters") as? BrochureGalleryParameters
            }
            if (parameters == null) {
                Timber.e("Add2List: Missing required intent extra: brochureGalleryParameters")
                showToastDialog(ToastDialogType.GENERIC_ERROR)
                finish()
                return false
            }
            brochureGalleryParameters = parameters
        } else {
            showToastDialog(ToastDialogType.GENERIC_ERROR)
            finish()
            return false
        }

        // After recreation, the mode restored from the bundle wins. Otherwise the remembered mode
        // for the company is used, and an empty company id looks up no entry, giving null.
        brochureGalleryParameters = brochureGalleryParameters.copy(
                savedDisplayMode = if (onSavedInstanceState) currentDisplayMode else displayModePerCompany[brochureGalleryParameters.companyIdentifier.takeIf { it.isNotEmpty() }]
        )

        // mark the brochure as read, keeping only read brochures of the last month
        val brochureIdentifier = brochureGalleryParameters.brochureIdentifier
        // Entries older than one month are dropped on each open, and adding the current id
        // replaces any earlier timestamp it had. For example, an entry from 40 days ago
        // disappears, while one from 10 days ago stays.
        val offersPreferences = offersManager.offersPreferences
        val oneMonthAgo = DateTime.now().minusMonths(1)
        val storedReadBrochures = offersPreferences.sharedPreferences.getString("read-brochures", null)
                ?.let { offersPreferences.stringLongMapAdapter.fromJson(it) } ?: emptyMap()
        val readBrochures = storedReadBrochures.filter { oneMonthAgo.isBefore(DateTime(it.value)) } +
                (brochureIdentifier to System.currentTimeMillis())
        offersPreferences.sharedPreferences.edit()
                .putString("read-brochures", offersPreferences.stringLongMapAdapter.toJson(readBrochures))
                .apply()
        // Listeners on the relay receive the full set of read brochure ids after each update.
        offersPreferences.readBrochuresRelay.accept(readBrochures.keys)
        offersManager.offersSettings.saveCurrentSeenBrochure(brochureIdentifier)

        // the presenter is bound from onStart on; then the brochure of these extras is loaded
        requireLifecycleAtLeastStarted {
            loadBrochureIntent.accept(brochureGalleryParameters)
        }
        return true
    }

    private fun setupHotspotImageAdapter() {
        // A fresh adapter on every call, built with this activity as its listener and the toolbar
        // and thumbnail strip it needs.
        hotspotImageViewAdapter = HotspotImageViewPagerAdapter(this, viewBinding.toolbar, viewBinding.rvThumbnails, picasso, getDrawable(R.drawable.drawable_linkout), this, brochureClickAreaDebuggingEnabled.isEnabled)
        viewBinding.pagerBrochure.adapter = hotspotImageViewAdapter
        viewBinding.pagerBrochure.removeOnPageChangeListener(brochurePageChangeHandler)
        viewBinding.pagerBrochure.addOnPageChangeListener(brochurePageChangeHandler)
        viewBinding.pagerBrochure.setSwipeListener(this)
    }

    private fun setupThumbnailAdapter() {
        // Tapping a thumbnail smooth-scrolls the pager, and the pager's onPageSelected then
        // updates the selection and the tracking.
        hAdapterImageAdapter = HorizontalImageListAdapter(
                this,
                picasso,
                object : OnHorizontalImageListClick {
                    override fun onClick(pos: Int) {
                        viewBinding.pagerBrochure.setCurrentItem(pos, true)
                    }
                })
        // Six thumbnails are prefetched ahead in the horizontal strip.
        viewBinding.rvThumbnails.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false).apply {
            @Suppress("DEPRECATION")
            initialPrefetchItemCount = 6
        }
        viewBinding.rvThumbnails.adapter = hAdapterImageAdapter
    }

    /**
     * Wraps a global index around the order list, and gives null when the list has at most one
     * brochure, so no skip action is offered. For example, with 4 brochures, -1 becomes 3, 4
     * becomes 0, and 2 stays 2.
     */
    private fun Int.validateBrochureGlobalIndex(): Int? {
        return if (brochureGalleryParameters.brochureOrderList.size <= 1) {
            null
        } else if (this < 0) {
            brochureGalleryParameters.brochureOrderList.lastIndex
        } else if (this > brochureGalleryParameters.brochureOrderList.lastIndex) {
            0
        } else this

    }

    override fun onResume() {
        super.onResume()
        // Each resume starts a page view and each pause closes it, so time spent in the background
        // is not counted for the page.
        trackPageView(currentPosition)
    }

    override fun onPause() {
        super.onPause()
        trackPageFinished(currentPosition)
    }

    private fun trackPageView(pageNumber: Int) {
        // guard against non rendered brochure -> trying to track garbage
        if (skipTrackingUntilDataIsLoaded) return
        pageOpenedTime = System.currentTimeMillis()
        // The page number sent is one-based.
        if (brochure != null) {
            pageViewedIntent.accept(BrochurePageEvent(brochure!!, pageNumber + 1))
        }
    }

    private fun trackPageFinished(pageNumber: Int) {
        // guard against non rendered brochure -> trying to track garbage
        if (skipTrackingUntilDataIsLoaded) return
        // When no page view was recorded, the duration is sent as -1.
        val diffTime: Long? = pageOpenedTime?.let { System.currentTimeMillis() - it } ?: -1
        if (brochure != null) {
            pageFinishedIntent.accept(BrochurePageEvent(brochure!!, pageNumber + 1, duration = diffTime))
        }
    }

    /**
     * Keeps the thumbnail strip, the active hotspot page and tracking in step with the pager.
     */
    internal inner class BrochurePageChangeHandler : ViewPager.OnPageChangeListener {

        lateinit var images: List<HotspotPagerImage>

        override fun onPageScrollStateChanged(state: Int) = Unit

        override fun onPageSelected(selectedPage: Int) {
            Timber.d("onPageSelected($selectedPage)")

            // Scrolls the thumbnail strip so that the selected page's thumbnail comes into view.
            viewBinding.rvThumbnails.smoothScrollToPosition(selectedPage)
            if (viewBinding.rvThumbnails.adapter != null) {
                val previousSelectedItem = hAdapterImageAdapter.selectedItem
                hAdapterImageAdapter.selectedItem = selectedPage
                hAdapterImageAdapter.notifyItemChanged(previousSelectedItem)
                hAdapterImageAdapter.notifyItemChanged(selectedPage)
            }

            hotspotImageViewAdapter.activePagePosition = selectedPage
            // The view for the page may not exist in the cache, in which case no redraw is
            // scheduled.
            val hotspotImageView: HotspotImageView? = hotspotImageViewAdapter.instantiatedViews[selectedPage]
            hotspotImageView?.post {
                hotspotImageView.invalidate()
            }

            // Order matters: the finished event must read currentPosition before it moves to the
            // newly selected page, so the old page gets its duration.
            trackPageFinished(currentPosition)
            trackPageView(selectedPage)
            currentPosition = selectedPage
        }

        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) = Unit
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // These keys are read back in onCreate.
        outState.putInt("currentPage", currentPosition)
        outState.putString("displayMode", currentDisplayMode.name)
    }

    override fun onStart() {
        super.onStart()
        // Product overlays tapped on a page arrive as events; the image crop runs on IO and the
        // sheet opens on the main thread. An error ends this subscription until the next onStart.
        addDisposable(
                BringBrochureGalleryCoordinator.eventStream
                        .share()
                        .toObservable()
                        .flatMapSingle(ProductDetailSheetMapper(this))
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(ProductDetailSheetLauncher(this), ProductDetailSheetErrorLogger)
        )
    }

    /**
     * A tapped hotspot: a discount opens its product detail sheet, a link opens the URL and is
     * tracked as clickout of the current page.
     */
    fun onHotspotClicked(item: HotspotItem) {
        when (item) {
            is HotspotItem.Discount -> productDetailIntentRelay.accept(item.brochureDiscount)
            is HotspotItem.Linkout -> {
                BringOpenUrlHelper.openUrl(this, item.url)
                brochure?.let {
                    // A clickout is tracked only when a brochure is loaded, with the one-based
                    // page number and the opened URL.
                    clickoutIntent.accept(BrochurePageEvent(it, currentPosition + 1, item.url))
                }
            }
        }
    }

    /**
     * Carries what the product detail sheet needs: the discount, its list-linking state, and the
     * image bytes, either of which may be null.
     */
    data class ProductDetailSheetData(
            val discount: BrochureDiscount,
            val linkedState: LinkedItemState,
            val croppedImageBytes: ByteArray?,
            val iconImageBytes: ByteArray?
    )

    /**
     * Inflated on first access, which is setContentView in onCreate. Unsynchronised lazy is enough
     * because it is only read on the main thread in the code shown.
     */
    internal val viewBinding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityBringOffersBrochureGalleryBinding.inflate(layoutInflater)
    }

    companion object {
        @JvmField
        val displayModePerCompany = LinkedHashMap<String, HotspotDisplayMode>()
    }

    /**
     * The gallery's own bindings: navigation from this activity and the interactor its presenter
     * and steps share.
     */
    @Module
    object BringBrochureGalleryModule {

        /**
         * The navigator is built around this activity instance.
         */
        @JvmStatic
        @Provides
        fun providesOffersNavigator(activity: BringBrochureGalleryActivity): BringBrochureViewerNavigator =
            BringBrochureViewerNavigator(activity)

        /**
         * Assembles the interactor from the injected managers, helpers, settings and toggle,
         * passing them in the constructor's order.
         */
        @JvmStatic
        @Provides
        fun providesOffersInteractor(
            shareBrochureHelper: BringShareBrochureHelper,
            offersManager: OffersManager,
            navigator: BringBrochureViewerNavigator,
            offersTrackingManager: BringOffersTrackingManager,
            offersFrontManager: OffersFrontManager,
            appSettings: AppSettings,
            addToListToggle: BringAddToListToggle,
            listItemImporter: BringListItemImporter,
            listContentManager: BringListContentManager,
            userSettings: BringUserSettings,
        ): BringBrochureGalleryInteractor =
            BringBrochureGalleryInteractor(offersManager, offersFrontManager, offersTrackingManager, shareBrochureHelper,
                navigator, appSettings, addToListToggle, listItemImporter, listContentManager, userSettings)
    }
}

