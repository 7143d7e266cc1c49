/*
 * Shows one brochure as a swipeable pager of page images with a matching thumbnail strip, loaded
 * through the offers manager from parameters passed in the launching intent. onStart reads those
 * parameters and subscribes to the load. The load stores the brochure, builds a full-size and a
 * thumbnail image for each page, and renders on the main thread. onStart also wires the share
 * button. The page-change handler keeps the pager, thumbnails, currentPos and page tracking in
 * step, and a drag past the first or last page launches a new instance of this activity for the
 * previous or next brochure. The brochure field must be assigned before render, sharing, hotspot
 * clicks or page tracking run.
 */
package ch.evtevex.bring.offers.ui.viewer

import android.content.Intent
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.MenuItem
import android.view.View
import android.widget.Toast

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat
import androidx.viewpager.widget.ViewPager

import ch.evtevex.bring.base.activities.base.BringBaseActivity
import ch.evtevex.bring.base.helpers.BringOpenUrlHelper
import ch.evtevex.bring.base.views.showGenericErrorToast
import ch.evtevex.bring.misc.intenthelpers.startShareText
import ch.evtevex.bring.offers.R
import ch.evtevex.bring.offers.manager.BringOffersManager
import ch.evtevex.bring.offers.manager.BringOffersTrackingManager
import ch.evtevex.bring.offers.model.BringBrochure
import ch.evtevex.bring.offers.rest.service.BonialAuthTokenHolder
import ch.evtevex.bring.offers.ui.reinitializeTracking
import ch.evtevex.bring.offers.ui.overview.BringOffersNavigator
import ch.evtevex.bring.offers.utils.getOffersBrochurePageImage
import ch.evtevex.bring.offers.utils.BringShareBrochureHelper
import ch.evtevex.bring.ui.hotspotimageview.PercentHotspotArea
import ch.evtevex.bring.ui.hotspotimageview.horizontal.HorizontalImageListAdapter
import ch.evtevex.bring.ui.hotspotimageview.horizontal.OnHorizontalImageListClick
import ch.evtevex.bring.ui.hotspotimageview.pager.HotspotImageViewPagerAdapter
import ch.evtevex.bring.ui.hotspotimageview.pager.HotspotPagerImage
import ch.evtevex.bring.ui.hotspotimageview.pager.OnHotspotClickedListener
import ch.evtevex.bring.utils.extensions.Optional
import ch.evtevex.bring.utils.extensions.dip2px

import com.jakewharton.rxbinding3.view.clicks
import com.squareup.picasso.Picasso

import dagger.Module
import dagger.Provides

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers

import javax.inject.Inject

import kotlinx.android.synthetic.main.activity_bring_offers_brochure_gallery.*

import timber.log.Timber

class BringBrochureGalleryActivity : BringBaseActivity(), OnHotspotClickedListener<String> {

	override val screenTrackingName = "/BrochureViewer"

	@Inject
	lateinit var shareBrochureHelper: BringShareBrochureHelper

	@Inject
	lateinit var navigator: BringOffersNavigator

	@Inject
	lateinit var offersManager: BringOffersManager

	@Inject
	lateinit var picasso: Picasso

	@Inject
	lateinit var offersTrackingManager: BringOffersTrackingManager

	/**
	 * Read from the intent in onStart and also read by the page-change handler, which copies it
	 * with a new brochure id for neighbour jumps.
	 */
	lateinit var brochureGalleryParameters: BrochureGalleryParameters
	/**
	 * Assigned only when the load finds the brochure, so touching it before that throws
	 * UninitializedPropertyAccessException.
	 */
	private lateinit var brochure: BringBrochure

	lateinit var hAdapterImage: HorizontalImageListAdapter
	lateinit var hotspotImageViewAdapter: HotspotImageViewPagerAdapter<in String>

	private lateinit var layoutManager: LinearLayoutManager

	/**
	 * Kept so that a later render can detach the old listener before attaching a new one, since
	 * onStart and therefore render can run more than once.
	 */
	private var pageChangeHandler: BrochurePageChangeHandler? = null

	/**
	 * Zero-based index of the shown page. Sharing passes it as is, while hotspot lead tracking
	 * adds 1.
	 */
	var currentPos: Int = 0

	/**
	 * One-based number of the page whose show tracking is still open, or null before the first
	 * render.
	 */
	private var previousPage: Int? = null

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		setContentView(R.layout.activity_bring_offers_brochure_gallery)
		setSupportActionBar(toolbar)
		toolbar.visibility = View.VISIBLE
		supportActionBar?.setDisplayHomeAsUpEnabled(true)
		supportActionBar?.setDisplayShowHomeEnabled(true)
		supportActionBar?.title = ""
		// Created once here and attached to the thumbnail list in render.
		layoutManager = LinearLayoutManager(this@BringBrochureGalleryActivity, RecyclerView.HORIZONTAL, false)
		reinitializeTracking(this, offersManager)
	}

	public override fun onStart() {
		super.onStart()
		// Without the parameters extra there is nothing to show, so the activity closes. onStart
		// runs on every return to the foreground, so the brochure is reloaded each time.
		if (intent.hasExtra("brochureGalleryParameters")) {
			brochureGalleryParameters = intent.getParcelableExtra("brochureGalleryParameters")!!
			// The spinner stays up until render swaps it for the pager and thumbnails.
			progressLoadingBrochure.visibility = View.VISIBLE
			pagerBrochure.visibility = View.GONE
			rvThumbnails.visibility = View.GONE
			// Load errors are only logged, so on failure the spinner keeps showing.
			addDisposable(loadAndDisplayBrochure().subscribe({ }, { Timber.e(it, "failed to load brochure") }))

			addDisposable(
					btnSharePage.clicks()
							.observeOn(AndroidSchedulers.mainThread())
							.doOnNext { showProgressDialog() }
							.flatMapMaybe {
								// A share-text failure is handled here and turned into an empty
								// completion so the outer click stream survives. Because no item
								// then reaches the outer doOnEach, the error toast and the dialog
								// dismissal must happen in this inner chain.
								shareBrochureHelper.createShareBrochureText(brochure, currentPos)
										.toMaybe()
										.observeOn(AndroidSchedulers.mainThread())
										.doOnError { error ->
											Timber.e(error, "failed to share brochure")
											showGenericErrorToast(this)
											dismissProgressDialog()
										}
										.onErrorComplete()
							}
							.doOnNext {
								offersTrackingManager.brochureShareTracking(brochure)
								startShareText(this, 123, it)
							}
							.doOnError { showGenericErrorToast(this) }
							.doOnEach { dismissProgressDialog() }
							.subscribe(
									{ Timber.i("successfully shared brochure") },
									{ Timber.e(it, "failed to share brochure") }
							))
		} else {
			finish()
		}
	}

	private fun loadAndDisplayBrochure(): Single<List<HotspotPagerImage>> {
		// Only the screen width is used, as the pixel size requested for the full page images.
		val display = windowManager.defaultDisplay
		val outMetrics = DisplayMetrics()
		display.getMetrics(outMetrics)
		return offersManager
				.getBrochure(brochureGalleryParameters.brochureId)
				.doOnSuccess {
					// An absent brochure closes the activity. The map below then yields an empty
					// list, and the isFinishing check keeps render from running.
					if (it.isPresent) {
						brochure = it.get()
					} else {
						finishBrochureActivity()
					}
				}.doOnSuccess {
					// Reports an open-next or open-previous event, depending on how this instance
					// was reached from a neighbouring brochure.
					if (it.isPresent) when (brochureGalleryParameters.jump) {
						BrochureGalleryJump.NEXT -> offersManager.brochureOpenNextTracking(it.get())
						BrochureGalleryJump.PREVIOUS -> offersManager.brochureOpenPreviousTracking(it.get())
					}
				}
				.map { opt: Optional<BringBrochure> ->
					if (opt.isPresent) {
						buildHotspotImages(opt.get(), outMetrics)
					} else {
						emptyList()
					}
				}.observeOn(AndroidSchedulers.mainThread())
				.doOnSuccess { if (!isFinishing) this.render(it) }
	}

	/**
	 * Both adapters get the same image list, so a pager index and a thumbnail index refer to the
	 * same page. Tapping a thumbnail scrolls the pager to it with animation.
	 */
	private fun render(images: List<HotspotPagerImage>) {
		hotspotImageViewAdapter = HotspotImageViewPagerAdapter(this,
				images, toolbar, rvThumbnails,
				picasso, VectorDrawableCompat.create(resources, R.drawable.ic_bring_offers_clickout, null), this)
		pagerBrochure.setAdapter(hotspotImageViewAdapter)
		this.hAdapterImage = HorizontalImageListAdapter(this, picasso, images,
				OnHorizontalImageListClick { pagerBrochure.setCurrentItem(it, true) })
		rvThumbnails.layoutManager = layoutManager
		rvThumbnails.adapter = hAdapterImage
		hAdapterImage.notifyDataSetChanged()
		// Without removing the previous handler, a second render would leave two listeners, each
		// tracking pages and launching jumps.
		pageChangeHandler?.let { pagerBrochure.removeOnPageChangeListener(it) }
		pageChangeHandler = BrochurePageChangeHandler(images).also { pagerBrochure.addOnPageChangeListener(it) }
		progressLoadingBrochure.visibility = View.GONE
		pagerBrochure.visibility = View.VISIBLE
		rvThumbnails.visibility = View.VISIBLE
		// A startOnPage of -1 opens the brochure at its last page, which is what a jump back to
		// the previous brochure passes. For example, with 12 pages this gives index 11.
		currentPos =
				if (brochureGalleryParameters.startOnPage != -1)
					brochureGalleryParameters.startOnPage
				else brochure.pageBrochurePages.lastIndex
		hAdapterImage.setSelectedItem(currentPos)
		pagerBrochure.setCurrentItem(currentPos)
		// Opens tracking for the first shown page directly instead of relying on a page-selected
		// callback.
		performBrochurePageTracking(currentPos)
	}

	/**
	 * Requests each thumbnail at 70 dp converted to pixels and each full image at the screen
	 * width. The click-outs of each page become percent-based hotspot areas that carry their URL.
	 */
	private fun buildHotspotImages(brochure: BringBrochure, outMetrics: DisplayMetrics): List<HotspotPagerImage> {
		return brochure.pageBrochurePages
				.map { hotspotImage ->
					val thumbnailImage = getOffersBrochurePageImage(hotspotImage, dip2px(70))
					val fullImage = getOffersBrochurePageImage(hotspotImage, outMetrics.widthPixels)
					val hotspotAreas = hotspotImage.clickOuts
							.map { PercentHotspotArea(it.left, it.top, it.width, it.height, it.url) }
					HotspotPagerImage(thumbnailImage, fullImage, hotspotAreas)
				}
	}

	override fun onPause() {
		super.onPause()
		// Closes the tracking of the page on screen when the activity leaves the foreground.
		finishPageTracking()
	}

	override fun onHotspotClicked(url: String) {
		BringOpenUrlHelper.openUrlInCustomTabs(this, url)
		// currentPos is zero-based, so the tracked page number is one higher.
		offersManager.brochureLeadTracking(brochure, currentPos + 1, url)
	}

	/**
	 * Closes the open page before opening the new one. For example, index 0 is tracked as page 1,
	 * which then becomes previousPage.
	 */
	private fun performBrochurePageTracking(newPageNumber: Int) {
		finishPageTracking()
		val newPage = newPageNumber + 1
		offersManager.brochurePageShowTracking(brochure, newPage)
		this.previousPage = newPage
	}

	private fun finishPageTracking() {
		previousPage?.let { offersManager.finishBrochurePageShowTracking(brochure, it) }
	}

	override fun onBackPressed() {
		// The base call already finishes the activity. The extra call adds the backward transition
		// animation.
		super.onBackPressed()
		finishBrochureActivity()
	}

	override fun onOptionsItemSelected(item: MenuItem): Boolean {
		return when (item.itemId) {
			android.R.id.home -> {
				finishBrochureActivity()
				true
			}
			else -> super.onOptionsItemSelected(item)
		}
	}

	private fun finishBrochureActivity() {
		finish()
		overridePendingTransition(R.anim.anim_in_back, R.anim.anim_out_back)
	}

	inner class BrochurePageChangeHandler(private val images: List<HotspotPagerImage>) : ViewPager.OnPageChangeListener {

		/**
		 * Latches after the first jump, so further scroll callbacks from the same drag cannot
		 * start another activity.
		 */
		private var jumpHandled = false
		/**
		 * Holds the last ViewPager scroll state and stays -1 until the first state change.
		 */
		private var currentState: Int = -1

		override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
			if (jumpHandled)
				return
			// The last index is matched first, so in a one-page brochure, where lastIndex is 0,
			// only the next-brochure check runs. At position 0 the offset stays 0 only when the
			// user drags back past the first page, since dragging forward makes it positive.
			when (position) {
				images.lastIndex -> jumpHandled = endOfBrochureReached()
				0 -> if (positionOffset == 0f) {
					jumpHandled = startOfBrochureReached()
				}
			}
		}

		private fun startOfBrochureReached(): Boolean {
			// The neighbour maps are keyed by brochure id. A missing entry means there is no
			// neighbour in that direction.
			val prevBrochureId = brochureGalleryParameters.currentPreviousMap[brochure.id]
			// only jump while the user is dragging and a previous brochure exists
			if (currentState == ViewPager.SCROLL_STATE_DRAGGING && prevBrochureId != null) {
				Timber.i("reached start of brochure")
				val firstBrochureId = brochureGalleryParameters.firstBrochureId
				// Going back stops at the brochure the viewer was first opened on, even if the map
				// has an earlier one.
				if (firstBrochureId != brochure.id) {
					Timber.i("going to previous brochure")
					val launchIntent = Intent(this@BringBrochureGalleryActivity, BringBrochureGalleryActivity::class.java)
					// Setting startOnPage to -1 makes the previous brochure open on its last page,
					// so the swipe feels continuous.
					launchIntent.putExtra("brochureGalleryParameters", brochureGalleryParameters.copy(brochureId = prevBrochureId, startOnPage = -1, jump = BrochureGalleryJump.PREVIOUS))
					launchIntent.flags = Intent.FLAG_ACTIVITY_NO_HISTORY //this will prevent gazillion activities on the backstack
					startActivity(launchIntent)
					overridePendingTransition(R.anim.anim_in_back, R.anim.anim_out_back)
					// Launches the neighbour and then reports success, which sets jumpHandled in
					// onPageScrolled.
					Toast.makeText(this@BringBrochureGalleryActivity, this@BringBrochureGalleryActivity.getString(R.string.OFFERS_VIEWER_OPENED_PREV_BROCHURE), Toast.LENGTH_SHORT).show()
					return true
				} else {
					Timber.i("at first openened brochure -> noop")
				}
			}
			return false
		}

		private fun endOfBrochureReached(): Boolean {
			val nextBrochureId = brochureGalleryParameters.currentNextMap[brochure.id]
			// only jump while the user is dragging and a next brochure exists
			if (currentState == ViewPager.SCROLL_STATE_DRAGGING && nextBrochureId != null) {
				Timber.i("going to next brochure")
				val launchIntent = Intent(this@BringBrochureGalleryActivity, BringBrochureGalleryActivity::class.java)
				// The next brochure opens on its first page, with a forward animation instead of
				// the backward one.
				launchIntent.putExtra("brochureGalleryParameters", brochureGalleryParameters.copy(brochureId = nextBrochureId, startOnPage = 0, jump = BrochureGalleryJump.NEXT))
				launchIntent.flags = Intent.FLAG_ACTIVITY_NO_HISTORY //this will prevent gazillion activities on the backstack
				startActivity(launchIntent)
				overridePendingTransition(R.anim.anim_in, R.anim.anim_out)
				Toast.makeText(this@BringBrochureGalleryActivity, this@BringBrochureGalleryActivity.getString(R.string.OFFERS_VIEWER_OPENED_NEXT_BROCHURE), Toast.LENGTH_SHORT).show()
				return true
			}
			return false
		}

		/**
		 * Moves the thumbnail highlight and the page tracking to the new page. currentPos is
		 * updated last, after the tracking has already used the position.
		 */
		override fun onPageSelected(position: Int) {
			Timber.d("onPageSelected($position)")
			rvThumbnails.smoothScrollToPosition(position)
			hAdapterImage.setSelectedItem(position)
			performBrochurePageTracking(position)
			currentPos = position
		}

		override fun onPageScrollStateChanged(state: Int) {
			//takes values of ViewPager.SCROLL_STATE_* i.e. IDLE, DRAGGING, SETTLING
			currentState = state
		}

	}


	/**
	 * Provides the offers navigator, built from this activity instance and the auth token holder,
	 * to the injected navigator field.
	 */
	@Module
	abstract class BringBrochureGalleryModule {

		@Module
		companion object {
			@JvmStatic
			@Provides
			fun providesOffersNavigator(authTokenHolder: BonialAuthTokenHolder, activity: BringBrochureGalleryActivity): BringOffersNavigator {
				return BringOffersNavigator(activity, authTokenHolder)
			}

		}
	}

}
