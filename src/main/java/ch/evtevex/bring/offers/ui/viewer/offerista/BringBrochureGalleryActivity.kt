/*
 * Shows one brochure as a swipeable pager of hotspot pages with a thumbnail strip, and lets the
 * user move through an ordered list of brochures by dragging past either end. Parameters arrive as
 * a parcelable extra, either at creation or in onNewIntent; each arrival marks the brochure as
 * read in preferences and emits the parameters on loadBrochureIntent, and render applies whatever
 * view state comes back. Page views, page finishes, clickouts, favourite taps and shares leave
 * through the view's intent streams. Moving to another brochure relaunches this activity with
 * FLAG_ACTIVITY_SINGLE_TOP, so brochure, currentPosition and the page handler's jump flag are
 * reused and reset on each load.
 */
package ch.evtevex.bring.offers.ui.viewer.offerista

import ch.evtevex.bring.bringoffers.ui.viewer.offerista.BrochureGalleryJump
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat
import androidx.viewpager.widget.ViewPager
import ch.evtevex.bring.R
import ch.evtevex.bring.base.base.BringMviBaseActivity
import ch.evtevex.bring.base.views.showGenericErrorToast
import ch.evtevex.bring.base.helpers.BringOpenUrlHelper
import ch.evtevex.bring.featuretoggles.FeatureToggle
import ch.evtevex.bring.offers.databinding.ActivityBringOffersBrochureGalleryBinding
import ch.evtevex.bring.offers.model.BringBrochure
import ch.evtevex.bring.offers.repository.BringOffersPreferences
import ch.evtevex.bring.offers.ui.viewer.hotspotimageview.horizontal.HorizontalImageListAdapter
import ch.evtevex.bring.offers.ui.viewer.hotspotimageview.horizontal.OnHorizontalImageListClick
import ch.evtevex.bring.offers.ui.viewer.hotspotimageview.pager.HotspotImageViewPagerAdapter
import ch.evtevex.bring.offers.ui.viewer.hotspotimageview.pager.HotspotPagerImage
import ch.evtevex.bring.offers.ui.viewer.hotspotimageview.pager.OnHotspotClickedListener
import com.google.android.material.snackbar.Snackbar
import ch.evtevex.bring.offers.ui.common.BringBrochureFavouriteEvent
import ch.evtevex.bring.utils.extensions.requireLifecycleAtLeastStarted
import com.jakewharton.rxbinding4.view.clicks
import com.jakewharton.rxrelay3.PublishRelay
import io.reactivex.rxjava3.core.Observable
import com.squareup.picasso.Picasso
import javax.inject.Inject
import org.joda.time.DateTime
import timber.log.Timber

/**
 * Acts both as the MVI view and as the hotspot listener, receiving a URL string for each hotspot
 * tapped on a page.
 */
class BringBrochureGalleryActivity: BringMviBaseActivity<BringBrochureGalleryView, BringBrochureGalleryPresenter>(), BringBrochureGalleryView,
    OnHotspotClickedListener<String> {

    @Inject
    lateinit var picasso: Picasso

    @Inject
    lateinit var brochureClickAreaDebuggingEnabled: FeatureToggle

    @Inject
    lateinit var offersPreferences: BringOffersPreferences

    private val viewBinding: ActivityBringOffersBrochureGalleryBinding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityBringOffersBrochureGalleryBinding.inflate(layoutInflater)
    }

    /**
     * Null until the first BrochureLoaded state; tracking, sharing and favouriting all do nothing
     * while it is null.
     */
    private var brochure: BringBrochure? = null
    private val brochurePageChangeHandler = BrochurePageChangeHandler()
    /**
     * Assigned only by hasValidIntentExtras, so any code reading it runs after a valid extra was
     * seen.
     */
    private lateinit var brochureGalleryParameters: BrochureGalleryParameters

    // state
    private var currentPosition = 0
    override val screenTrackingName: String = "/BrochureViewer"

    // intents
    override val loadBrochureIntent: PublishRelay<BrochureGalleryParameters> = PublishRelay.create()
    override val pageViewIntent: PublishRelay<BrochurePageEvent> = PublishRelay.create()
    override val pageFinishedIntent: PublishRelay<BrochurePageEvent> = PublishRelay.create()
    override val clickoutIntent: PublishRelay<BrochurePageEvent> = PublishRelay.create()

    /**
     * A tap on the star while a brochure is shown; the star switches at once, the save result only
     * shows a message.
     */
    override val favouriteIntent: Observable<BringBrochureFavouriteEvent> by lazy(LazyThreadSafetyMode.NONE) {
        viewBinding.ivBrochureFavourite.clicks()
            .filter { brochure != null }
            .map { !viewBinding.ivBrochureFavourite.isActivated }
            .doOnNext { viewBinding.ivBrochureFavourite.isActivated = it }
            .map { favoured -> BringBrochureFavouriteEvent(brochure!!, favoured, brochureGalleryParameters.trackings) }
    }

    /**
     * Emits the zero-based currentPosition, unlike the page events, which are one-based.
     */
    override val shareIntent: Observable<BrochurePosition> by lazy(LazyThreadSafetyMode.NONE) {
        viewBinding.btnSharePage.clicks()
            .filter { brochure != null }
            .map { BrochurePosition(brochure!!, currentPosition) }
    }

    private lateinit var hotspotImageViewAdapter: HotspotImageViewPagerAdapter
    private lateinit var hAdapterImageAdapter: HorizontalImageListAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(viewBinding)

        val toolbar = viewBinding.toolbar
        setToolbarForUpNavigation(toolbar, "")
        toolbar.visibility = View.VISIBLE
        // Restores the page saved in onSaveInstanceState; a fresh start has no bundle and begins
        // at 0.
        currentPosition = savedInstanceState?.getInt("currentPosition") ?: 0
        // hasValidIntentExtras has already shown an error and called finish() when it returns
        // false, so the adapters are not built.
        if (!hasValidIntentExtras(intent)) {
            return
        }
        val thumbnails = viewBinding.rvThumbnails
        val icon = VectorDrawableCompat.create(resources, ch.evtevex.bring.R.drawable.ic_bring_offers_clickout, null)
        val debugModeEnabled = brochureClickAreaDebuggingEnabled.isEnabled()
        hotspotImageViewAdapter = HotspotImageViewPagerAdapter(this, toolbar, thumbnails, picasso, icon, this, debugModeEnabled)
        viewBinding.pagerBrochure.adapter = hotspotImageViewAdapter
        viewBinding.pagerBrochure.addOnPageChangeListener(brochurePageChangeHandler)
        // Tapping a thumbnail only moves the pager; selection highlight and tracking follow from
        // onPageSelected.
        hAdapterImageAdapter = HorizontalImageListAdapter(this, picasso, object : OnHorizontalImageListClick {
            override fun onClick(position: Int) {
                viewBinding.pagerBrochure.setCurrentItem(position, true)
            }
        })
        val layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        // Number of thumbnails the layout manager asks to prefetch when the strip is laid out
        // inside other scrolling content.
        layoutManager.initialPrefetchItemCount = 6
        viewBinding.rvThumbnails.layoutManager = layoutManager
        viewBinding.rvThumbnails.adapter = hAdapterImageAdapter
    }

    /**
     * The item is the hotspot's URL; it is opened first, and a clickout is reported only once a
     * brochure is loaded, with the one-based page.
     */
    override fun onHotspotClicked(item: String) {
        val imageViewTap = item
        BringOpenUrlHelper.openUrl(this, imageViewTap)
        brochure?.let {
            clickoutIntent.accept(BrochurePageEvent(
                brochure = it,
                page = currentPosition + 1,
                url = imageViewTap
            ))
        }
    }

    /**
     * Paired with onStop, so leaving and returning to the screen counts as finishing the page and
     * then viewing it again.
     */
    override fun onStart() {
        super.onStart()
        trackPageView(currentPosition)
    }

    override fun onStop() {
        super.onStop()
        trackPageFinished(currentPosition)
    }

    private fun trackPageView(position: Int) {
        brochure?.let {
            pageViewIntent.accept(BrochurePageEvent(brochure = it, page = position+1))
        }
    }

    private fun trackPageFinished(position: Int) {
        brochure?.let {
            pageFinishedIntent.accept(BrochurePageEvent(brochure = it, page = position+1))
        }
    }

    /**
     * Read back in onCreate under the same key.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt("currentPosition", currentPosition)
    }

    /**
     * Sets the start page before reprocessing the extras so render sees it; a startOnPage of -1
     * leaves currentPosition at -1 only until render turns it into the last page index. A missing
     * extra keeps the old position, and hasValidIntentExtras then shows an error and finishes.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        currentPosition = intent.getParcelableExtra<BrochureGalleryParameters>("brochureGalleryParameters")?.startOnPage ?: currentPosition
        hasValidIntentExtras(intent)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        if (id == android.R.id.home) {
            finishBrochureActivity()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Despite its name, this also records the brochure as read and asks for it to load; both
     * onCreate and onNewIntent rely on those side effects.
     */
    private fun hasValidIntentExtras(intent: Intent): Boolean {

        if (intent.hasExtra("brochureGalleryParameters")) {
            brochureGalleryParameters = intent.getParcelableExtra("brochureGalleryParameters")!!
            val brochureId = brochureGalleryParameters.brochureId

            // mark the brochure as read, dropping entries older than one month
            val cutoffDate = DateTime.now().minusMonths(1)
            // Map of brochure id to the time it was read, in epoch milliseconds.
            val currentBrochuresRead = offersPreferences.readBrochuresWithTimestamp
            val validEntries = currentBrochuresRead.filter {
                // Keeps only entries read after the cutoff; an entry read 40 days ago is dropped,
                // one read 10 days ago stays.
                cutoffDate.isBefore(DateTime(it.value))
            }
            // Adding a pair with an existing key replaces its timestamp, so reopening a brochure
            // refreshes its entry rather than duplicating it.
            val newBrochures = validEntries + (brochureId to System.currentTimeMillis())
            offersPreferences.sharedPreferences.edit()
                .putString("read-brochures", offersPreferences.longLongMapAdapter.toJson(newBrochures))
                .apply()
            // Publishes the new set of read ids to listeners of the relay.
            offersPreferences.readBrochuresRelay.accept(newBrochures.keys)

            requireLifecycleAtLeastStarted {
                loadBrochureIntent.accept(brochureGalleryParameters)
            }
            // The star is shown only when the parameters ask for favourites; favouriteIntent still
            // filters on brochure being loaded.
            viewBinding.ivBrochureFavourite.isVisible = brochureGalleryParameters.showFavourites
            return true
        } else {
            showGenericErrorToast()
            finish()
        }
        return false
    }

    /**
     * Detects a drag past the last or the first page and opens the neighbouring brochure from the
     * order list.
     */
    private inner class BrochurePageChangeHandler: ViewPager.OnPageChangeListener {

        /**
         * Set once a jump starts, so the stream of onPageScrolled callbacks during the same drag
         * cannot open several brochures; render clears it after each load.
         */
        var jumpHandled = false
        /**
         * Starts at -1, which is none of the ViewPager scroll states, so no jump can happen before
         * the first scroll-state callback.
         */
        private var currentState = -1
        /**
         * Needed only for lastIndex; while empty, lastIndex is -1 and the next-brochure branch
         * cannot match.
         */
        var images: List<HotspotPagerImage> = emptyList()

        override fun onPageScrollStateChanged(state: Int) {
            currentState = state
        }

        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            if (jumpHandled) {
                return
            } else if (position == images.lastIndex) {
                val nextGlobalIndex = brochureGalleryParameters.globalBrochureIndex + 1
                val nextValidBrochureIndex = validateBrochureGlobalIndex(nextGlobalIndex)
                // Jumps only while the user is actively dragging and another brochure exists; with
                // a list of size one validateBrochureGlobalIndex returns null and nothing opens.
                jumpHandled = currentState == ViewPager.SCROLL_STATE_DRAGGING &&
                        nextValidBrochureIndex != null && run {
                            Timber.i("going to next brochure")
                            openBrochureForParameters(nextValidBrochureIndex, 0, BrochureGalleryJump.NEXT)
                            true
                        }
            } else if (position == 0 && positionOffset == 0f) {
                val previousGlobalIndex = brochureGalleryParameters.globalBrochureIndex - 1
                val previousValidBrochureIndex = validateBrochureGlobalIndex(previousGlobalIndex)
                jumpHandled = currentState == ViewPager.SCROLL_STATE_DRAGGING &&
                        previousValidBrochureIndex != null && run {
                            Timber.i("reached start of brochure")
                            val originGlobalIndex = brochureGalleryParameters.firstBrochureId
                            // Backward jumps stop at the brochure first opened, while forward
                            // jumps wrap: with order [A, B, C] opened at B, dragging back from C
                            // opens B, dragging back from B does nothing, and dragging forward
                            // from C opens A.
                            val isAtStartByGlobalIndex = brochure?.id == originGlobalIndex

                            if (isAtStartByGlobalIndex.not()) {
                                Timber.i("going to previous brochure")
                                // Start page -1 makes render open the previous brochure on its
                                // last page.
                                openBrochureForParameters(previousValidBrochureIndex, -1, BrochureGalleryJump.PREVIOUS)
                                true
                            } else {
                                Timber.i("at first opened brochure -> noop")
                                false
                            }
                        }
            }
        }

        override fun onPageSelected(position: Int) {
            Timber.d("onPageSelected($position)")
            // Keeps the selected thumbnail in view and moves the highlight by redrawing only the
            // old and the new rows.
            viewBinding.rvThumbnails.smoothScrollToPosition(position)
            if (viewBinding.rvThumbnails.adapter != null) {
                val oldIndex: Int = hAdapterImageAdapter.selectedItem
                hAdapterImageAdapter.selectedItem = position
                hAdapterImageAdapter.notifyItemChanged(oldIndex)
                hAdapterImageAdapter.notifyItemChanged(position)
            }
            // Must run before currentPosition is overwritten, because it reports the page being
            // left.
            trackPageFinished(currentPosition)
            trackPageView(position)
            currentPosition = position
        }
    }

    /**
     * Builds parameters for the brochure at brochureIndex, keeping the first brochure, order list,
     * favourites flag, trackings and origin so jump rules stay the same across the chain.
     */
    private fun openBrochureForParameters(brochureIndex: Int, startOnPage: Int, jump: BrochureGalleryJump) {
        val brochureId = brochureGalleryParameters.brochureOrderList[brochureIndex]
        val parameters = BrochureGalleryParameters(
            brochureId = brochureId,
            startOnPage = startOnPage,
            firstBrochureId = brochureGalleryParameters.firstBrochureId,
            brochureOrderList = brochureGalleryParameters.brochureOrderList,
            globalBrochureIndex = brochureIndex,
            showFavourites = brochureGalleryParameters.showFavourites,
            trackings = brochureGalleryParameters.trackings,
            jump = jump,
            originFromMain = brochureGalleryParameters.originFromMain
        )

        val intent = Intent(this, BringBrochureGalleryActivity::class.java).apply {
            putExtra("brochureGalleryParameters", parameters)
            addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
        }
        // With single top, the new parameters reach onNewIntent of this instance when it is on
        // top, and render then reloads it in place.
        startActivity(intent)
        // NONE, as used by the snackbar's skip action, keeps the default transition.
        when (jump) {
            BrochureGalleryJump.NEXT -> {
                overridePendingTransition(R.anim.anim_out, R.anim.anim_fade_out)
            }
            BrochureGalleryJump.PREVIOUS -> {
                overridePendingTransition(R.anim.anim_in_back, R.anim.anim_fade_out)
            }
            else -> {
            }
        }
    }

    /**
     * Maps a neighbouring index into the order list with wrap-around, or null when there is
     * nothing to switch to. For a list of three ids, lastIndex is 2: index 3 gives 0, index -1
     * gives 2, index 1 stays 1; a list of one or zero ids gives null.
     */
    private fun validateBrochureGlobalIndex(globalBrochureIndexToCheck: Int): Int? {
        if (brochureGalleryParameters.brochureOrderList.size <= 1) {
            return null
        }

        val lastIndex = brochureGalleryParameters.brochureOrderList.lastIndex
        return when {
            globalBrochureIndexToCheck < 0 -> lastIndex
            globalBrochureIndexToCheck > lastIndex -> 0
            else -> globalBrochureIndexToCheck
        }
    }

    override fun render(viewState: BringBrochureGalleryViewState) {
        when (viewState) {
            is BringBrochureGalleryViewState.BrochureLoaded -> {
                val currentBrochure = viewState.brochure
                brochure = viewState.brochure
                val startOnPage = brochureGalleryParameters.startOnPage
                // For a brochure of 12 pages, -1 gives position 11; 0 keeps currentPosition, which
                // may be a restored page or the 0 set in onNewIntent; 4 gives position 4.
                currentPosition = when (startOnPage) {
                    -1 -> currentBrochure.pageBrochurePages.lastIndex  // page param '-1' denotes 'open on last page of brochure'
                    0 -> currentPosition //default; means to continue at current page
                    else -> startOnPage
                }

                viewBinding.progressLoadingBrochure.isVisible = false
                viewBinding.pagerBrochure.isVisible = true
                viewBinding.rvThumbnails.isVisible = true
                // Overrides the star state left by any earlier tap with the loaded value.
                viewBinding.ivBrochureFavourite.isActivated = viewState.favoured

                hAdapterImageAdapter.images = viewState.thumbnailCells
                hAdapterImageAdapter.notifyDataSetChanged()
                // The previous selection is redrawn as well so its highlight is cleared.
                val oldIndex = hAdapterImageAdapter.selectedItem
                hAdapterImageAdapter.selectedItem = currentPosition
                hAdapterImageAdapter.notifyItemChanged(oldIndex)
                hAdapterImageAdapter.notifyItemChanged(currentPosition)
                hotspotImageViewAdapter.images = viewState.hopStopImages
                hotspotImageViewAdapter.forceReinstantiateItem = true
                hotspotImageViewAdapter.notifyDataSetChanged()
                // Re-arms jump detection now that the pager holds the new brochure's pages.
                brochurePageChangeHandler.jumpHandled = false
                brochurePageChangeHandler.images = viewState.hopStopImages
                viewBinding.pagerBrochure.setCurrentItem(currentPosition)
                // onPageSelected is not called when the current item does not change, so track the first page here
                if (currentPosition == 0) {
                    trackPageView(currentPosition)
                }

                val globalBrochureIndex: Int = brochureGalleryParameters.globalBrochureIndex
                // After an automatic jump, offers a skip to the brochure beyond it; the skip opens
                // with NONE, so it never chains another offer.
                when (brochureGalleryParameters.jump) {
                    BrochureGalleryJump.NEXT -> {
                        val nextGlobalBrochureIndex = validateBrochureGlobalIndex(globalBrochureIndex + 1)
                        showToastForAutoOpen(ch.evtevex.bring.R.string.OFFERS_VIEWER_OPENED_NEXT_BROCHURE, nextGlobalBrochureIndex) {
                            nextGlobalBrochureIndex?.let {
                                openBrochureForParameters(it, 0, BrochureGalleryJump.NONE)
                            }
                        }
                    }
                    BrochureGalleryJump.PREVIOUS -> {
                        val previousGlobalBrochureIndex = validateBrochureGlobalIndex(globalBrochureIndex - 1)
                        // Null when the brochure just loaded is the first opened one, so the
                        // snackbar appears without a skip action, matching the backward stop in
                        // onPageScrolled.
                        val nextBrochureIndexOrNullIfFirst = previousGlobalBrochureIndex?.takeIf { currentBrochure.id != brochureGalleryParameters.firstBrochureId }
                        showToastForAutoOpen(ch.evtevex.bring.R.string.OFFERS_VIEWER_OPENED_PREV_BROCHURE, nextBrochureIndexOrNullIfFirst) {
                            nextBrochureIndexOrNullIfFirst?.let {
                                openBrochureForParameters(it, -1, BrochureGalleryJump.NONE)
                            }
                        }
                    }
                    else -> {}
                }
            }
            is BringBrochureGalleryViewState.Loading -> {
                viewBinding.progressLoadingBrochure.isVisible = true
                viewBinding.pagerBrochure.isVisible = false
                viewBinding.rvThumbnails.isVisible = false
            }
            is BringBrochureGalleryViewState.BrochureNotFound -> {
                showGenericErrorToast()
                finishBrochureActivity()
            }
            is BringBrochureGalleryViewState.FavouriteStateChange -> {
                // Applies the favourite value from the state, replacing the value the star
                // switched to on the tap.
                viewBinding.ivBrochureFavourite.isActivated = viewState.favoured
            }
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        finishBrochureActivity()
    }

    /**
     * Closing with the back transition animations is shared by the up button, back press and the
     * not-found state.
     */
    private fun finishBrochureActivity() {
        finish()
        overridePendingTransition(R.anim.anim_in_back, R.anim.anim_out_back)
    }

    /**
     * A snackbar rather than a toast; the skip action is added only when skipToIndex is not null,
     * and the callback decides what skipping opens.
     */
    private fun showToastForAutoOpen(textId: Int, skipToIndex: Int?, onSkipClicked: () -> Unit) {
        Snackbar.make(viewBinding.clBrochureViewer, textId, Snackbar.LENGTH_SHORT).apply {
            skipToIndex?.let {
                setAction(R.string.OFFERS_VIEWER_OPENED_NEXT_BROCHURE_SKIP) {
                    onSkipClicked()
                }
            }
        }.show()
    }
}
