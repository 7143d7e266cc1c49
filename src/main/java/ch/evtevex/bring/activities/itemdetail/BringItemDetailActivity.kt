/*
 * Shows one list item's details (name, specification text, icon, an optional detail image and a
 * tabbed pager) and acts as the view of BringItemDetailPresenter. The presenter loads data and
 * calls back into onItemDetailsLoaded and the switch methods, while user actions such as saving
 * the specification, storing or removing the image and changing tabs are forwarded to it. The
 * visibilityState field, together with the loaded view model, decides which view groups are shown
 * and whether the remove-image menu action appears. Images come either from an inline Camera2
 * fragment or from an external chooser/crop activity whose result arrives in onActivityResult.
 * Both paths end in processAndShowItemDetailImageBitmap, which hands JPEG bytes to the presenter.
 */
package ch.evtevex.bring.activities.itemdetail

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.media.Image
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.annotation.RequiresApi
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager.widget.ViewPager
import ch.evtevex.bring.R
import ch.evtevex.bring.activities.assignicon.BringAssignIconActivity
import ch.evtevex.bring.activities.itemdetail.camera.Camera2BasicFragment
import ch.evtevex.bring.activities.itemdetail.camera.Camera2Utils
import ch.evtevex.bring.base.activities.nordaDexImageChooserActivity
import ch.evtevex.bring.base.activities.base.BringMvpBaseActivity
import ch.evtevex.bring.base.helpers.BringFileProvider
import ch.evtevex.bring.base.helpers.UiUtil
import ch.evtevex.bring.base.views.BringDialog
import ch.evtevex.bring.base.views.showErrorToast
import ch.evtevex.bring.base.views.showGenericErrorToast
import ch.evtevex.bring.core.icons.BringIconLoader
import ch.evtevex.bring.core.listcontent.model.BringItem
import ch.evtevex.bring.firebase.crash.BringCrashReporting
import ch.evtevex.bring.lib.preferences.BringUserSettings
import ch.evtevex.bring.networking.BringNetworkUtil
import ch.evtevex.bring.tracking.bringtracking.BringUserBehaviourTracker
import ch.evtevex.bring.ui.widgets.BringTextView500
import ch.evtevex.bring.utils.scale
import ch.evtevex.bring.utils.extensions.Optional
import ch.evtevex.bring.utils.extensions.closeQuitely
import ch.evtevex.bring.utils.extensions.dip2px
import com.afollestad.materialdialogs.MaterialDialog
import com.github.pwittchen.reactivenetwork.library.rx2.ReactiveNetwork
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.tabs.TabLayout
import com.jakewharton.rxbinding3.view.RxView
import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileNotFoundException
import java.io.InputStream
import javax.inject.Inject
import org.apache.commons.io.FileUtils
import permissions.dispatcher.NeedsPermission
import permissions.dispatcher.OnNeverAskAgain
import permissions.dispatcher.OnPermissionDenied
import permissions.dispatcher.OnShowRationale
import permissions.dispatcher.PermissionRequest
import permissions.dispatcher.RuntimePermissions
import timber.log.Timber

@RuntimePermissions
class BringItemDetailActivity : BringMvpBaseActivity<BringItemDetailView, BringItemDetailPresenter>(), BringItemDetailView, Camera2BasicFragment.InlineCameraListener {

	@Inject
	lateinit var bringFileProvider: BringFileProvider

	@Inject
	lateinit var bringIconLoader: BringIconLoader

	@Inject
	lateinit var crashReporting: BringCrashReporting

	@Inject
	lateinit var picasso: Picasso

	@Inject
	lateinit var userBehaviourTracker: BringUserBehaviourTracker

	/**
	 * createPresenter returns this injected instance, so the MVP base class and the code here
	 * share one presenter.
	 */
	@Inject
	internal lateinit var presenter: BringItemDetailPresenter

	@Inject
	internal lateinit var bringUserSettings: BringUserSettings

	private var collapsingToolbarLayout: CollapsingToolbarLayout? = null

	private var appBarLayout: AppBarLayout? = null

	/**
	 * Non-null only while the inline camera is attached: it is set in
	 * startInlineCameraWithGrantedPermission and cleared in closeInlineCamera. The ?. call in
	 * onShutterClick therefore does nothing once the camera is closed.
	 */
	private var cameraFramgment: Camera2BasicFragment? = null

	private lateinit var bringItemDetailPagerAdapter: BringItemDetailPagerAdapter

	/**
	 * Absent until the presenter delivers onItemDetailsLoaded, so every reader checks isPresent or
	 * uses orNull first.
	 */
	private var bringItemDetailViewModel: Optional<BringItemDetailViewModel> = Optional.absent()

	/**
	 * Holds INTENT_IMAGE_SOURCE_CAMERA or INTENT_IMAGE_SOURCE_GALLERY for the pending external
	 * chooser and is kept in the saved state. processCroppedImage maps it to an
	 * ItemDetailImageSource, and the default 0 falls through to GALLERY.
	 */
	private var intentImageSource: Int = 0
	/**
	 * The layoutImage size measured in imageFallback and passed to the chooser as the target
	 * picture size. It is saved and restored with the instance state.
	 */
	private var pictureWidth: Int = 0
	private var pictureHeight: Int = 0
	/**
	 * Set in onCameraPreviewHeightDetermined and passed to the crop. It stays 0 until the preview
	 * height has been reported.
	 */
	private var cameraMaskHeight = 0
	private var visibilityState = ItemDetailVisibilityState.UNDEF
	/**
	 * Makes onPictureTaken handle only the first image after each shutter press. onShutterClick
	 * resets it before calling takePicture.
	 */
	private var pictureTaken: Boolean = false
	/**
	 * True while an external chooser/crop activity is pending. The next onStart then skips
	 * reloading the details, so the chosen image is not overwritten by a reload, and it clears the
	 * flag.
	 */
	private var comingFromCameraGalleryOrCropActivity = false
	/**
	 * Pairs each normal-layout view with its camera-overlay counterpart so changeText writes both.
	 * Like the other lazy view lists, it must not be read before setContentView in onCreate.
	 */
	private val tvItemNames: List<TextView> by lazy {
		listOf<TextView>(findViewById<BringTextView500>(R.id.tvItemName), findViewById<BringTextView500>(R.id.tvItemNameOnCamera))
	}

	internal enum class ItemDetailVisibilityState {
		UNDEF,
		IMAGE_AVAILABLE,
		CAMERA,
		NO_IMAGE_AVAILABLE
	}

	private val specificationTexts: List<TextView> by lazy {
		listOf<TextView>(findViewById<EditText>(R.id.etSpecificationText), findViewById<BringTextView500>(R.id.tvSpecificationTextOnCamera))
	}
	/**
	 * The tab container appears in both this list and itemDetailImageViews, so whichever list is
	 * made visible last decides its visibility.
	 */
	private val noItemDetailImageViews: List<View> by lazy {
		listOf<View>(findViewById<ImageButton>(R.id.btnAddImage), findViewById<NestedScrollView>(R.id.itemDetailsTabViewsContainer))
	}
	private val itemDetailImageViews: List<View> by lazy {
		listOf<View>(findViewById<ImageView>(R.id.ivItemDetailImage), findViewById<NestedScrollView>(R.id.itemDetailsTabViewsContainer))
	}
	private val cameraViews: List<View> by lazy {
		listOf<View>(findViewById<RelativeLayout>(R.id.shutterLayout), findViewById<FrameLayout>(R.id.layoutCameraSurface))
	}

	/**
	 * Read from the launching intent. When it is null, onCreate shows an error and finishes before
	 * any view setup.
	 */
	private val bringItem: BringItem? by lazy {
		intent.getParcelableExtra<BringItem>(EXTRA_BRING_ITEM)
	}

	/**
	 * Resolution order: the intent's list UUID, then the user's current list UUID, then the
	 * default list UUID.
	 */
	override val currentListUuid: String by lazy {
		(intent.getStringExtra(EXTRA_LIST_UUID) ?: bringUserSettings.bringListUuid) ?: bringUserSettings.defaultListUUID
	}

	override val itemKey: String by lazy {
		// Falls back to an empty key when the intent carried no item.
		bringItem?.itemId ?: ""
	}

	override val screenTrackingName: String = "/ListItemDetailView"

	override fun createPresenter(): BringItemDetailPresenter {
		return presenter
	}

	override fun onCaptureCompleted() {
	}

	/**
	 * Stores the view model and fills both name and specification views and both icon views.
	 * Sponsored items with engagement content show the engagement image and hide the add-image
	 * button. Other sponsored items, and all non-sponsored ones, show the stored detail image if
	 * there is one, and non-sponsored items also load the smaller icon.
	 */
	override fun onItemDetailsLoaded(bringItemDetailViewModel: BringItemDetailViewModel) {
		this.bringItemDetailViewModel = Optional.of(bringItemDetailViewModel)
		changeText(tvItemNames, bringItemDetailViewModel.itemName)
		changeText(specificationTexts, bringItemDetailViewModel.itemSpecification)
		bringIconLoader.loadIconInto(bringItemDetailViewModel.itemIconKey, findViewById<ImageButton>(R.id.ivIcon))
		bringIconLoader.loadIconInto(bringItemDetailViewModel.itemIconKey, findViewById<ImageView>(R.id.ivIconOnCamera))
		if (bringItemDetailViewModel.isSponsoredProduct) {
			if (bringItemDetailViewModel.hasSponsoredProductEngagementContent()) {
				showItemDetailImage(bringItemDetailViewModel.sponsoredProductEngagementImageUrl)
				findViewById<ImageButton>(R.id.btnAddImage).visibility = View.INVISIBLE

				// Posted with a 100 ms delay rather than run inline. It drops the focus that
				// initializeSpecification requested in onCreate and hides the keyboard, so the
				// engagement content is not covered.
				findViewById<EditText>(R.id.etSpecificationText).postDelayed({
					findViewById<EditText>(R.id.etSpecificationText).clearFocus()
                    UiUtil.hideSoftKeyboardForEditText(findViewById<EditText>(R.id.etSpecificationText))
				}, 100)
			} else {
				showItemDetailImageIfAvailable(bringItemDetailViewModel)
			}
		} else {
			bringIconLoader.loadIconInto(bringItemDetailViewModel.itemIconKey, findViewById<ImageView>(R.id.ivIconSmaller))

			showItemDetailImageIfAvailable(bringItemDetailViewModel)
		}

		// Only one of the two icon views is ever visible: the framed select variant when the view
		// model offers icon choice, otherwise the plain icon button. Both open the icon chooser
		// through the click bindings in onStart.
		if (bringItemDetailViewModel.showChooseIconButton()) {
			findViewById<FrameLayout>(R.id.layoutIconWithSelect).visibility = View.VISIBLE
			findViewById<ImageButton>(R.id.ivIcon).visibility = View.GONE
		} else {
			findViewById<FrameLayout>(R.id.layoutIconWithSelect).visibility = View.GONE
			findViewById<ImageButton>(R.id.ivIcon).visibility = View.VISIBLE
		}

		// Makes onCreateOptionsMenu run again so the remove-image action reflects the newly loaded
		// view model.
		invalidateOptionsMenu()
	}

	override fun failedToLoadItemDetails() {
		showErrorToast(this, getText(R.string.ERROR))
		switchToNoImageAvailableView()
	}

	override fun switchToNoImageAvailableView() {
		// Order matters. The image group is hidden first and the no-image group shown second, so
		// the shared tab container ends up VISIBLE.
		changeVisibility(itemDetailImageViews, View.GONE)
		changeVisibility(noItemDetailImageViews, View.VISIBLE)
		if (bringItemDetailViewModel.isPresent) {
			// INVISIBLE rather than GONE keeps the button's layout space. It applies only when the
			// view model is loaded; otherwise the button keeps the VISIBLE set just above.
			findViewById<ImageButton>(R.id.btnAddImage).visibility = if (bringItemDetailViewModel.get().hasSponsoredProductEngagementContent()) View.INVISIBLE else View.VISIBLE
		}
		findViewById<RelativeLayout>(R.id.itemDetailCameraLayout).visibility = View.GONE
		findViewById<SwipeRefreshLayout>(R.id.itemDetailsSwipeRefreshLayout).visibility = View.VISIBLE

		// The options menu reads this state to hide the remove-image action.
		visibilityState = ItemDetailVisibilityState.NO_IMAGE_AVAILABLE

		invalidateOptionsMenu()
	}

	fun switchToImageAvailableView() {
		// Mirror of switchToNoImageAvailableView. The image group is applied last, so the shared
		// tab container stays VISIBLE.
		changeVisibility(noItemDetailImageViews, View.GONE)
		changeVisibility(itemDetailImageViews, View.VISIBLE)

		findViewById<RelativeLayout>(R.id.itemDetailCameraLayout).visibility = View.GONE
		findViewById<SwipeRefreshLayout>(R.id.itemDetailsSwipeRefreshLayout).visibility = View.VISIBLE

		visibilityState = ItemDetailVisibilityState.IMAGE_AVAILABLE

		invalidateOptionsMenu()
	}

	fun hideLoadingImageSpinner() {
		// Indeterminate mode is switched off together with hiding the bar.
		findViewById<ProgressBar>(R.id.progressLoadingImage).isIndeterminate = false
		findViewById<ProgressBar>(R.id.progressLoadingImage).visibility = View.INVISIBLE
	}

	override fun showLoadingImageSpinner() {
		findViewById<ProgressBar>(R.id.progressLoadingImage).isIndeterminate = true
		findViewById<ProgressBar>(R.id.progressLoadingImage).visibility = View.VISIBLE
	}

	override fun clearItemDetailImageFromView() {
		findViewById<ImageView>(R.id.ivItemDetailImage).setImageBitmap(null)
	}

	override fun failedToStoreImage() {
		showErrorToast(this, getText(R.string.ERROR))
	}

	/**
	 * Both keys are compared case-insensitively. Without an item, the local key is empty and only
	 * an empty itemKey matches.
	 */
	override fun shouldUpdateViewForNewItemDetails(listUuid: String, itemKey: String): Boolean {
		return currentListUuid.equals(listUuid, ignoreCase = true) && (bringItem?.itemId ?: "").equals(itemKey, ignoreCase = true)
	}

	override fun closeItemDetails() {
	    UiUtil.hideSoftKeyboard(this, findViewById<EditText>(R.id.etSpecificationText).windowToken)
		// The back animations are registered before finish so the closing transition uses them.
		overridePendingTransition(R.anim.anim_in_back, R.anim.anim_out_back)
		finish()
	}

	override fun refreshFinished() {
		findViewById<SwipeRefreshLayout>(R.id.itemDetailsSwipeRefreshLayout).isRefreshing = false
	}

	/**
	 * Uses the item id as the icon key, while onItemDetailsLoaded uses the view model's
	 * itemIconKey.
	 */
	override fun showBringItem(bringItem: BringItem) {
		changeText(tvItemNames, bringItem.getName())
		changeText(specificationTexts, bringItem.getSpecification())

		// TODO: DRY with load icon from ItemDetails
		bringIconLoader.loadIconInto(bringItem.itemId, findViewById<ImageButton>(R.id.ivIcon))
		bringIconLoader.loadIconInto(bringItem.itemId, findViewById<ImageView>(R.id.ivIconOnCamera))
	}

	@RequiresApi(Build.VERSION_CODES.LOLLIPOP)
	override fun onPictureTaken(image: Image, width: Int, height: Int, cameraPreviewHeight: Int) {
		if (pictureTaken) {
			return
		}

		pictureTaken = true

		val data = Camera2Utils.getDataFromImage(image)

		if (data.isPresent) {
			runOnUiThread {
				findViewById<ProgressBar>(R.id.progressCamera).isIndeterminate = true
				findViewById<ProgressBar>(R.id.progressCamera).visibility = View.VISIBLE
			}

			cropBitmapFromInlineCamera(data.get(), cameraPreviewHeight)
		}
	}

	@RequiresApi(Build.VERSION_CODES.LOLLIPOP)
	override fun onCameraPreviewHeightDetermined(height: Int) {
		// Centers the taller preview surface on the mask by shifting it up by half the height
		// difference. Example: a preview height of 1200 px and a mask of 400 px give -(600 - 200)
		// = -400, so the surface moves 400 px up. The shutter becomes visible here but stays
		// disabled until onCameraReady.
		cameraMaskHeight = findViewById<FrameLayout>(R.id.cameraMask).height

		val topLeftViewOfTextureViewsTopLeft = -(height / 2 - findViewById<FrameLayout>(R.id.cameraMask).height / 2)

		findViewById<FrameLayout>(R.id.layoutCameraSurface).translationY = topLeftViewOfTextureViewsTopLeft.toFloat()
		findViewById<ImageButton>(R.id.btnShutter).visibility = View.VISIBLE
	}

	/**
	 * Camera failures are logged and reported, then the UI returns to the no-image layout on the
	 * main thread.
	 */
	override fun onError(e: Throwable) {
		crashReporting.log("Error in Inline Camera: " + e.message)
		crashReporting.report(e)

		runOnUiThread {
			showErrorToast(this@BringItemDetailActivity, getString(R.string.ITEM_DETAIL_FAILED_TO_OPEN_CAMERA))
			switchToNoImageAvailableView()
		}
	}

	override fun onCameraReady() {
		runOnUiThread { findViewById<ImageButton>(R.id.btnShutter).isEnabled = true }
	}

	override fun onOptionsItemSelected(item: MenuItem): Boolean {
		when (item.itemId) {
			// Up navigation saves the specification before closing, the same as the back key
			// outside camera mode.
			android.R.id.home -> closeAndSaveSpecificationIfChanged()
			R.id.itemDetailsRemoveImageMenuAction -> removeItemDetailImage()
			else -> return super.onOptionsItemSelected(item)
		}
		return true
	}

	override fun onResume() {
		super.onResume()
		// If the user granted the camera permission outside the app, for example through the
		// settings dialog, the stored never-ask-again flag is cleared. The next add-image tap then
		// goes through the normal permission check again.
		if (PackageManager.PERMISSION_GRANTED == ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)) {
			Timber.i("got camera permission, resetting never ask again")
			bringUserSettings.setNeverAskForCameraAgain(false)
		}
	}

	override fun onBackPressed() {
		// Both the layout visibility and the CAMERA state must hold. Back then only leaves the
		// inline camera instead of closing the screen.
		if (findViewById<RelativeLayout>(R.id.itemDetailCameraLayout).visibility == View.VISIBLE && visibilityState == ItemDetailVisibilityState.CAMERA) {
			closeInlineCamera()
			switchToNoImageAvailableView()
		} else {
			closeAndSaveSpecificationIfChanged()
		}
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		setContentView(R.layout.activity_bring_item_detail)
		setToolbarForUpNavigation(findViewById<Toolbar>(R.id.toolbar), "", Color.TRANSPARENT)
		setStatusbarColor(Color.TRANSPARENT)

		// Without an item there is nothing to show, and the lazy itemKey and currentListUuid would
		// have no item to work from.
		if (bringItem == null) {
			showGenericErrorToast(this)
			finish()
			return
		}

		initializeSpecification()

		val isSponsoredProduct = bringItem?.let { presenter.isSponsoredProduct(it) } ?: false
		val hasPromotion = presenter.hasSponsoredProductEngagementContent(bringItem)
		bringItemDetailPagerAdapter = BringItemDetailPagerAdapter(supportFragmentManager, this, isSponsoredProduct, hasPromotion)
		findViewById<ViewPager>(R.id.itemDetailPager).adapter = bringItemDetailPagerAdapter
		// With engagement content, the engagement action is tracked and the pager opens on the
		// promotion tab with the keyboard hidden. Otherwise it opens on the general tab with the
		// keyboard shown for editing the specification.
		if (hasPromotion) {
			presenter.trackEngagementAction(bringItem)
			findViewById<ViewPager>(R.id.itemDetailPager).currentItem = bringItemDetailPagerAdapter.promotionIndex
			window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN)
		} else {
			findViewById<ViewPager>(R.id.itemDetailPager).currentItem = bringItemDetailPagerAdapter.generalIndex
			window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
		}
		// The page-change listener is attached only after currentItem is set, so the initial tab
		// is tracked explicitly here.
		presenter.trackTab(bringItemDetailPagerAdapter.getTrackingName(findViewById<ViewPager>(R.id.itemDetailPager).currentItem))
		setupCollapsingToolbar()
		findViewById<ViewPager>(R.id.itemDetailPager).addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
			override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
				// nothing
			}


			override fun onPageSelected(position: Int) {
				UiUtil.hideSoftKeyboard(this@BringItemDetailActivity, findViewById<EditText>(R.id.etSpecificationText).windowToken)
				presenter.trackTab(bringItemDetailPagerAdapter.getTrackingName(position))
			}

			override fun onPageScrollStateChanged(state: Int) {
				// Pull-to-refresh is allowed only while the pager is idle, so horizontal swipes
				// between tabs do not start a refresh.
				findViewById<SwipeRefreshLayout>(R.id.itemDetailsSwipeRefreshLayout).isEnabled = state == ViewPager.SCROLL_STATE_IDLE
			}
		})
		findViewById<TabLayout>(R.id.itemDetailTabs).setupWithViewPager(findViewById<ViewPager>(R.id.itemDetailPager))

		// Starts in the no-image layout until the presenter reports details or an image loads.
		switchToNoImageAvailableView()
		findViewById<SwipeRefreshLayout>(R.id.itemDetailsSwipeRefreshLayout).visibility = View.VISIBLE
		findViewById<RelativeLayout>(R.id.itemDetailCameraLayout).visibility = View.GONE

		// A pull reloads the item details through the presenter and also tells the pager adapter
		// to refresh its pages.
		findViewById<SwipeRefreshLayout>(R.id.itemDetailsSwipeRefreshLayout).setOnRefreshListener {
			presenter.refreshItemDetails(currentListUuid, bringItem)
			bringItemDetailPagerAdapter.onRefresh()
		}
	}

	/**
	 * Keeps the chooser size, the image source and the pending-external-activity flag, so a
	 * recreated activity can still map and size the returning cropped image.
	 */
	override fun onSaveInstanceState(outState: Bundle) {
		super.onSaveInstanceState(outState)
		outState.putInt(STATE_PICTURE_WIDTH, pictureWidth)
		outState.putInt(STATE_PICTURE_HEIGHT, pictureHeight)
		outState.putInt(STATE_IMAGE_SOURCE, intentImageSource)
		outState.putBoolean(STATE_TAKING_PICTURE_IN_PROGRESS, comingFromCameraGalleryOrCropActivity)
	}

	override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults)
		// Routes the result to the PermissionsDispatcher-generated handler, which calls the
		// matching annotated method below.
		onRequestPermissionsResult(requestCode, grantResults)
	}

	override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
		super.onActivityResult(requestCode, resultCode, data)
		// A cancelled or failed external activity clears the pending flag and ignores the result.
		if (resultCode != Activity.RESULT_OK) {
			comingFromCameraGalleryOrCropActivity = false
			return
		}

		if (requestCode == REQUEST_CODE_SHOW_CROP_ACTIVITY) {
			// The onStart before this result has already skipped the reload, so the flag is cleared.
			comingFromCameraGalleryOrCropActivity = false
			// The crop activity returns the cropped image URI under this extra key.
			val imageCroppedUri = data?.getParcelableExtra<Uri>("IMAGE_CROPPED_URI")

			if (imageCroppedUri != null) {
				processCroppedImage(imageCroppedUri)
			} else {
				Timber.e("no cropped Uri received")
			}
		}
	}

	override fun onStart() {
		super.onStart()
		userBehaviourTracker.trackBehaviourEvent(BringUserBehaviourTracker.BehaviourEvent.ItemDetailsEvent.Visit)
		// Every connectivity change rebuilds the options menu, because the remove-image action is
		// hidden while offline.
		val networkSubscription = ReactiveNetwork.observeNetworkConnectivity(applicationContext)
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe { connectivity -> invalidateOptionsMenu() }

		addDisposable(networkSubscription)

		if (appBarLayout != null) {
			appBarLayout?.setExpanded(true)
		}

		// Returning from the external chooser skips this reload once, so processCroppedImage's
		// locally shown image is not replaced by stale server data.
		if (!comingFromCameraGalleryOrCropActivity) {
			getPresenter().loadItemDetails(currentListUuid, bringItem)
		} else {
			comingFromCameraGalleryOrCropActivity = false
		}

		// Click bindings are created on every onStart and registered with addDisposable alongside
		// the network subscription.
		addDisposable(RxView.clicks(findViewById<ImageButton>(R.id.btnClearSpecification))
			.doOnNext { onClearSpecificationButtonClick() }
			.subscribe())

		// The plain icon and the framed select icon both open the icon chooser.
		addDisposable(Observable.merge(
			RxView.clicks(findViewById<ImageButton>(R.id.ivIcon)),
			RxView.clicks(findViewById<FrameLayout>(R.id.layoutIconWithSelect)))
			.doOnNext { onAssignIconButtonClick() }
			.subscribe()
		)

		addDisposable(RxView.clicks(findViewById<ImageButton>(R.id.btnAddImage))
			.doOnNext { onAddItemDetailImage() }
			.subscribe()
		)

		addDisposable(RxView.clicks(findViewById<ImageButton>(R.id.btnShutter))
			.doOnNext { onShutterClick() }
			.subscribe()
		)

		addDisposable(RxView.clicks(findViewById<Button>(R.id.btnImageGallery))
			.doOnNext { onImageGalleryClick() }
			.subscribe()
		)

		addDisposable(RxView.clicks(findViewById<TextView>(R.id.btnCancel))
			.doOnNext { onBtnCancelClick() }
			.subscribe()
		)

	}

	override fun onRestoreInstanceState(savedInstanceState: Bundle) {
		super.onRestoreInstanceState(savedInstanceState)
		// Missing keys read back as 0 or false.
		pictureWidth = savedInstanceState.getInt(STATE_PICTURE_WIDTH)
		pictureHeight = savedInstanceState.getInt(STATE_PICTURE_HEIGHT)
		intentImageSource = savedInstanceState.getInt(STATE_IMAGE_SOURCE)
		comingFromCameraGalleryOrCropActivity = savedInstanceState.getBoolean(STATE_TAKING_PICTURE_IN_PROGRESS)
	}

	override fun onCreateOptionsMenu(menu: Menu?): Boolean {
		val inflater = menuInflater
		inflater.inflate(R.menu.bring_item_details_menu, menu)

		val removeItem = menu?.findItem(R.id.itemDetailsRemoveImageMenuAction)

		// The remove-image action is hidden without an image or without a network connection.
		// Otherwise it is hidden for engagement content, and it keeps its default visibility from
		// the menu resource while no view model is loaded.
		if (visibilityState == ItemDetailVisibilityState.NO_IMAGE_AVAILABLE || !BringNetworkUtil.isConnected(applicationContext)) {
			removeItem?.isVisible = false
		} else {
			if (bringItemDetailViewModel.isPresent) {
				val viewModel = bringItemDetailViewModel.get()
				removeItem?.isVisible = !viewModel.hasSponsoredProductEngagementContent()
			}
		}
		return true
	}

	private fun onClearSpecificationButtonClick() {
		findViewById<EditText>(R.id.etSpecificationText).setText("")
	}

	private fun onAssignIconButtonClick() {
		// Icon assignment needs the network and a loaded, non-sponsored view model. In every other
		// case the tap does nothing beyond the possible network toast.
		if (!BringNetworkUtil.isConnected(this)) {
			showErrorToast(this, getText(R.string.ERROR_NETWORK))
			return
		}

		val viewModel = bringItemDetailViewModel.orNull

		if (viewModel != null && !viewModel.isSponsoredProduct) {
			bringItem?.let {
				val iconChooserIntent = Intent(this, BringAssignIconActivity::class.java)
				// The item id and the current list UUID are passed under the literal keys
				// "itemKey" and "listUuid".
				iconChooserIntent.putExtra("itemKey", it.itemId)
				iconChooserIntent.putExtra("listUuid", currentListUuid)
				this.startActivity(iconChooserIntent)
			}
		}
	}

	private fun onAddItemDetailImage() {
		userBehaviourTracker.trackBehaviourEvent(BringUserBehaviourTracker.BehaviourEvent.ItemDetailsEvent.AddedImage)
		findViewById<EditText>(R.id.etSpecificationText).clearFocus()

		// Below Lollipop there is no inline Camera2 path, so the take-or-choose dialog is used.
		// From Lollipop on, a camera permission the presenter records as permanently denied leads
		// to the settings dialog instead of a permission request.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
			imageFallback(false)
		} else {
			if (presenter.hasCameraPermissionBeenPermanentlyDenied()) {
				showPermissionRationaleWithLinkToAppSettings()
			} else {
				startInlineCameraWithGrantedPermissionWithPermissionCheck()
			}
		}
	}

	private fun onShutterClick() {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			// Re-arms onPictureTaken so the image from this press is processed.
			pictureTaken = false
			cameraFramgment?.takePicture()
		} else {
			Timber.w("Should not happen that this method is called pre L")
		}
	}

	private fun onImageGalleryClick() {
		// Leaves the inline camera and goes straight to the gallery chooser, skipping the
		// take-or-choose dialog.
		closeInlineCamera()
		imageFallback(true)
	}

	private fun onBtnCancelClick() {
		closeInlineCamera()
		// Returns to the image or no-image layout that the loaded view model implies.
		showViewsBasedOnViewModel()
	}

	@NeedsPermission(Manifest.permission.CAMERA)
	fun startInlineCameraWithGrantedPermission() {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			switchToCameraView()

			cameraFramgment = Camera2BasicFragment.newInstance()
			cameraFramgment?.addInlineCameraListener(this)
			UiUtil.hideStatusBar(this)
			findViewById<ImageButton>(R.id.btnShutter).isEnabled = false
			val fm = supportFragmentManager
			fm.beginTransaction().add(R.id.layoutCameraSurface, cameraFramgment!!).addToBackStack(null).commit()
		}
	}

	@NeedsPermission(Manifest.permission.CAMERA)
	fun startExternalCameraWithGrantedPermission() {
		val imageCroppedUri = bringFileProvider.tempListItemDetailsUri

		val intent = nordaDexImageChooserActivity(
			this@BringItemDetailActivity,
			pictureWidth,
			pictureHeight,
			COMPRESS_QUALITY,
			imageCroppedUri)

		comingFromCameraGalleryOrCropActivity = true
		startActivityForResult(intent, REQUEST_CODE_SHOW_CROP_ACTIVITY)

		overridePendingTransition(R.anim.anim_in, R.anim.anim_out)
		intentImageSource = INTENT_IMAGE_SOURCE_CAMERA
	}


	@OnShowRationale(Manifest.permission.CAMERA)
	fun showRationaleForCamera(request: PermissionRequest) {
		MaterialDialog(this).show {
			title(res = R.string.ITEM_DETAIL_WHY_DO_WE_NEED_CAMERA_DIALOG_TITLE)
			message(res = R.string.ITEM_DETAIL_WHY_DO_WE_NEED_CAMERA_DIALOG_CONTENT)
			positiveButton(res = R.string.OK_GREAT) { request.proceed() }
			cancelable(false)
		}
	}

	@OnPermissionDenied(Manifest.permission.CAMERA)
	fun onCameraPermissionDenied() {
		Timber.i("camera permission denied")
	}

	@SuppressLint("NeedOnRequestPermissionsResult")
	@OnNeverAskAgain(Manifest.permission.CAMERA)
	fun onNeverAskAgainForCameraPermission() {
		presenter.onCameraPermissionPermanentlyDenied()
	}

	private fun changeVisibility(views: List<View>, visibility: Int) {
		for (view in views) {
			view.visibility = visibility
		}
	}

	/**
	 * Writes the same text to every view in the list, such as the normal name view and its
	 * camera-overlay copy.
	 */
	private fun changeText(textViews: List<TextView>, text: String) {
		for (textView in textViews) {
			textView.text = text
		}
	}

	/**
	 * Both image groups, including the shared tab container, are hidden and the swipe-refresh
	 * layout is removed, so no refresh can start while the camera is shown.
	 */
	private fun switchToCameraView() {
		changeVisibility(noItemDetailImageViews, View.GONE)
		changeVisibility(itemDetailImageViews, View.GONE)
		changeVisibility(cameraViews, View.VISIBLE)
		findViewById<RelativeLayout>(R.id.itemDetailCameraLayout).visibility = View.VISIBLE
		findViewById<SwipeRefreshLayout>(R.id.itemDetailsSwipeRefreshLayout).visibility = View.GONE

		visibilityState = ItemDetailVisibilityState.CAMERA

		invalidateOptionsMenu()
	}

	/**
	 * Shown when the camera permission was permanently denied. The button opens this app's system
	 * settings page, and onResume clears the stored flag if the permission was granted there.
	 */
	private fun showPermissionRationaleWithLinkToAppSettings() {
		MaterialDialog(this).show {
			title(res = R.string.ITEM_DETAIL_WHY_DO_WE_NEED_CAMERA_DIALOG_TITLE)
			message(res = R.string.ITEM_DETAIL_WHY_DO_WE_NEED_CAMERA_DIALOG_CONTENT)
			positiveButton(res = R.string.ITEM_DETAIL_GO_TO_SETTINGS_TEXT) {
				val intent = Intent()
				intent.action = android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS
				intent.data = Uri.fromParts("package", packageName, null)
				startActivity(intent)
			}
			cancelable(false)
		}
	}

	private fun closeAndSaveSpecificationIfChanged() {
		val specification = findViewById<EditText>(R.id.etSpecificationText).text.toString()
		// The current text is always handed to the presenter, even when unchanged, and the screen
		// then closes.
		presenter.saveSpecification(bringItem, specification)
		closeItemDetails()
	}

	private fun cropBitmapFromInlineCamera(data: ByteArray, cameraPreviewHeight: Int) {
		// Cropping runs on the computation scheduler and the result is delivered on the main
		// thread. The inline camera is closed once the crop finishes.
		val subscription = ItemDetailImageProcessor.cropCameraImageToMask(data, cameraPreviewHeight, cameraMaskHeight)
			.subscribeOn(Schedulers.computation())
			.observeOn(AndroidSchedulers.mainThread())
			.subscribe({ bitmap ->
				processAndShowItemDetailImageBitmap(bitmap, BringItemDetailPresenter.ItemDetailImageSource.CAMERA)
				// The captured image is shown and stored before the camera fragment is detached.
				this@BringItemDetailActivity.closeInlineCamera()
			}, { throwable ->
				Timber.e(throwable, "failed to crop image from camera")
				showErrorToast(this@BringItemDetailActivity, getString(R.string.ERROR))
				this@BringItemDetailActivity.closeInlineCamera()
				switchToNoImageAvailableView()
			})

		addDisposable(subscription)
	}

	private fun closeInlineCamera() {
		// Restores the status bar hidden when the camera started. When no fragment is attached,
		// only the status bar and progress bar are touched.
		UiUtil.showStatusBar(this)
		findViewById<ProgressBar>(R.id.progressCamera).visibility = View.INVISIBLE
		val cameraFragment = cameraFramgment

		if (cameraFragment != null) {
			supportFragmentManager.beginTransaction()
				.detach(cameraFragment)
				.commit()
		}
		cameraFramgment = null
	}

	/**
	 * Shared end of the camera and crop paths. The cached Picasso entry for the old image URL is
	 * dropped so later loads of that URL fetch the new image.
	 */
	private fun processAndShowItemDetailImageBitmap(itemdetailImage: Bitmap, imageSource: BringItemDetailPresenter.ItemDetailImageSource) {
		if (bringItemDetailViewModel.isPresent) {
			picasso.invalidate(bringItemDetailViewModel.get().imageUrl)
		}

		// JPEG encoding at quality 100 is deferred inside a Single and happens only when the
		// presenter subscribes to it.
		val imageAsBytesObservable = Single.fromCallable {
			val outputStream = ByteArrayOutputStream()
			itemdetailImage.compress(Bitmap.CompressFormat.JPEG, 100, outputStream)
			outputStream.toByteArray()
		}

		presenter.storeImage(currentListUuid, bringItem, imageAsBytesObservable, imageSource)

		// The bitmap is shown locally right away, without waiting for the presenter to store it.
		showCapturedOrChosenBitmap(itemdetailImage)
		switchToImageAvailableView()
	}

	private fun imageFallback(galleryOnly: Boolean) {
		val builder = BringDialog.DialogBuilder(this)

		// The chooser receives the on-screen image area size. Example: a 1080 x 720 layout is
		// logged as ratio 1.5.
		pictureWidth = findViewById<RelativeLayout>(R.id.layoutImage).width
		pictureHeight = findViewById<RelativeLayout>(R.id.layoutImage).height
		Timber.d("picture ratio " + pictureWidth + "x" + findViewById<RelativeLayout>(R.id.layoutImage).height + " --> " + pictureWidth.toFloat() / pictureHeight)

		// The gallery-only call from the camera screen skips the take-or-choose dialog.
		if (galleryOnly) {
			chooseImageFromGallery()
		} else {
			builder.setMessage(R.string.READY_PICTURE)
			builder.setTitle(R.string.CHOOSE_PHOTO)

			builder.setPrimaryButton(R.string.TAKE_PICTURE) { startExternalCameraWithGrantedPermissionWithPermissionCheck() }
			builder.setSecondaryButton(R.string.CHOOSE_FROM_ALBUM) { chooseImageFromGallery() }
			builder.show()
		}
	}

	private fun chooseImageFromGallery() {
		val imageCroppedUri = bringFileProvider.tempListItemDetailsUri
		val intent = nordaDexImageChooserActivity(
			this@BringItemDetailActivity,
			pictureWidth,
			pictureHeight,
			COMPRESS_QUALITY,
			imageCroppedUri)
		// Set before launching so the onStart on return skips the reload.
		comingFromCameraGalleryOrCropActivity = true
		startActivityForResult(intent, REQUEST_CODE_SHOW_CROP_ACTIVITY)

		overridePendingTransition(R.anim.anim_in, R.anim.anim_out)
		intentImageSource = INTENT_IMAGE_SOURCE_GALLERY
	}

	private fun processCroppedImage(imageCroppedUri: Uri?) {
		var inputStream: InputStream? = null
		try {
			if (imageCroppedUri == null) {
				Timber.w("mImageCroppedUri is null")
				switchToNoImageAvailableView()
			} else {
				// The temporary file is deleted right after decoding, before the null check, so it
				// is removed whether or not decoding succeeded.
				inputStream = contentResolver.openInputStream(imageCroppedUri)
				val itemDetailsImage = BitmapFactory.decodeStream(inputStream)
				cleanupFiles(imageCroppedUri)

				// A null bitmap means the data could not be decoded. The error path restores the
				// layout and reloads the details.
				if (itemDetailsImage == null) {
					Timber.e("failed to decode cropped image")
					onCroppedImageFailed()
					return
				}

				val imageSource: BringItemDetailPresenter.ItemDetailImageSource
				// Maps the stored launch source to the presenter's enum. Any unknown value,
				// including the default 0, is treated as GALLERY.
				when (intentImageSource) {
					INTENT_IMAGE_SOURCE_CAMERA -> imageSource = BringItemDetailPresenter.ItemDetailImageSource.SYSTEM_CAMERA
					INTENT_IMAGE_SOURCE_GALLERY -> imageSource = BringItemDetailPresenter.ItemDetailImageSource.GALLERY
					else -> imageSource = BringItemDetailPresenter.ItemDetailImageSource.GALLERY
				}

				processAndShowItemDetailImageBitmap(itemDetailsImage, imageSource)
			}
		} catch (e: FileNotFoundException) {
			e.printStackTrace()
			onCroppedImageFailed()
		} finally {
			// Runs on every exit, including the early return after a failed decode. It receives
			// null when opening the stream never happened.
			closeQuitely(inputStream)
		}
	}

	/**
	 * Restores the layout from the loaded view model, then asks the presenter to reload the
	 * details.
	 */
	private fun onCroppedImageFailed() {
		showErrorToast(this, getText(R.string.ERROR))
		showViewsBasedOnViewModel()
		getPresenter().loadItemDetails(currentListUuid, bringItem)
	}

	private fun showCapturedOrChosenBitmap(itemDetailsImage: Bitmap) {
		// The bitmap is set on the main thread, and the loading spinner is hidden with it.
		runOnUiThread {
			findViewById<ImageView>(R.id.ivItemDetailImage).setImageBitmap(itemDetailsImage)
			hideLoadingImageSpinner()
		}
	}

	private fun cleanupFiles(imageCroppedUri: Uri) {
		val filePath = imageCroppedUri.path
		// Only file-scheme URIs with a path are deleted. Content URIs are left untouched.
		if ("file".equals(imageCroppedUri.scheme, ignoreCase = true) && filePath != null) {
			FileUtils.deleteQuietly(File(filePath))
		}
	}

	private fun showItemDetailImageIfAvailable(bringItemDetails: BringItemDetailViewModel) {
		// Without a stored image, the no-image layout is shown and the spinner is stopped, so it
		// does not keep spinning.
		if (bringItemDetails.hasImage()) {
			showItemDetailImage(bringItemDetails.imageUrl)
		} else {
			switchToNoImageAvailableView()
			hideLoadingImageSpinner()
		}
	}

	private fun showItemDetailImage(itemDetailImageUrl: String) {
		// Picasso loads asynchronously. The layout switches to the image view only on success and
		// falls back to the no-image layout on error, and both cases stop the spinner.
		picasso.load(itemDetailImageUrl).into(findViewById<ImageView>(R.id.ivItemDetailImage), object : Callback {
			override fun onSuccess() {
				switchToImageAvailableView()
				hideLoadingImageSpinner()
			}

			override fun onError(e: Exception) {
				Timber.e("failed to load image into imageview: $itemDetailImageUrl")
				switchToNoImageAvailableView()
				hideLoadingImageSpinner()
			}
		})
	}

	private fun setupCollapsingToolbar() {
		collapsingToolbarLayout = findViewById(R.id.toolbar_layout)

		if (collapsingToolbarLayout != null) {
			collapsingToolbarLayout?.expandedTitleMarginStart = 72.dip2px()
		}

		if (collapsingToolbarLayout != null) {
			collapsingToolbarLayout?.setExpandedTitleColor(Color.TRANSPARENT)
		}

		if (collapsingToolbarLayout != null) {
			collapsingToolbarLayout?.scrimAnimationDuration = 250
		}
		appBarLayout = findViewById(R.id.appbar)
		if (appBarLayout != null) {
			appBarLayout?.addOnOffsetChangedListener(object : AppBarLayout.OnOffsetChangedListener {

				private var scrollRange = -1
				private var isShow = false

				override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
					// Pull-to-refresh is allowed only while the app bar is fully expanded, at
					// offset 0.
					findViewById<SwipeRefreshLayout>(R.id.itemDetailsSwipeRefreshLayout).isEnabled = verticalOffset == 0

					// The scroll range is captured once, on the first callback, and reused for
					// every later offset.
					if (scrollRange == -1) {
						scrollRange = appBarLayout.totalScrollRange
					}
					// Example: with a range of 600 px, an offset of -480 gives a factor of 0.8.
					// That is at or above 0.66, so the title is set and its alpha comes from scale
					// over the 0.66 to 1.0 range. A factor above 0.1 also hides the keyboard.
					val offsetFactor = Math.abs(verticalOffset).toFloat() / scrollRange
					val newTextOpacity = scale(offsetFactor.toDouble(), COLLAPSE_FACTOR_TITLE_START, COLLAPSE_FACTOR_TITLE_MAX, 0.0, 255.0)

					if (offsetFactor >= COLLAPSE_FACTOR_TITLE_START) {
						if (collapsingToolbarLayout != null) {
							(collapsingToolbarLayout as CollapsingToolbarLayout).setCollapsedTitleTextColor(Color.argb(newTextOpacity.toInt(), 255, 255, 255))
						}
					}

					if (offsetFactor > 0.1) {
					    UiUtil.hideSoftKeyboard(this@BringItemDetailActivity, findViewById<EditText>(R.id.etSpecificationText).windowToken)
					}

					// The title is set once the factor reaches 0.66 and cleared only when it drops
					// below 0.5. Between the two thresholds the title keeps its current state, so
					// small scrolls near 0.66 do not toggle it.
					if (offsetFactor >= COLLAPSE_FACTOR_TITLE_START && !isShow) {
						if (bringItemDetailViewModel.isPresent && collapsingToolbarLayout != null) {
							collapsingToolbarLayout?.title = bringItemDetailViewModel.get().itemName
						}
						isShow = true
					} else if (offsetFactor < COLLAPSE_FACTOR_TITLE_SHIFT && isShow) {
						if (collapsingToolbarLayout != null) {
							(collapsingToolbarLayout as CollapsingToolbarLayout).title = ""
						}
						isShow = false
					}
				}
			})
		}
	}

	private fun showViewsBasedOnViewModel() {
		// Without a loaded view model, or with one that has no image, the no-image layout is used.
		if (!bringItemDetailViewModel.isPresent || !bringItemDetailViewModel.get().hasImage()) {
			switchToNoImageAvailableView()
		} else if (bringItemDetailViewModel.get().hasImage()) {
			switchToImageAvailableView()
		}
	}

	private fun removeItemDetailImage() {
		// Removing the image needs the network, and it happens only after the user confirms in the
		// dialog.
		if (!BringNetworkUtil.isConnected(this)) {
			showErrorToast(this, getText(R.string.ERROR_NETWORK))
			return
		}

		val builder = BringDialog.DialogBuilder(this)
		builder.setMessage(R.string.ITEM_DETAIL_REMOVE_IMAGE)
		builder.setAlertButton(R.string.ITEM_DETAIL_REMOVE_IMAGE_CONFIRM) {
			presenter.removeItemDetailImage(currentListUuid, bringItem)
		}
		builder.setSecondaryButton(R.string.NO_CHANGED_MIND, null)
		builder.show()

	    UiUtil.hideSoftKeyboard(this, findViewById<EditText>(R.id.etSpecificationText).windowToken)
	}

	private fun initializeSpecification() {
		// Focus starts in the specification field, and onItemDetailsLoaded later clears it for
		// engagement content.
		findViewById<EditText>(R.id.etSpecificationText).requestFocus()
		findViewById<EditText>(R.id.etSpecificationText).setOnEditorActionListener { _, actionId, _ ->
			if (actionId == EditorInfo.IME_ACTION_DONE) {
				getPresenter().saveSpecification(bringItem, findViewById<EditText>(R.id.etSpecificationText).text.toString())
				closeItemDetails()
				true
			} else {
				false
			}
		}
	}

	companion object {
		/**
		 * The only request code handled in onActivityResult.
		 */
		private const val REQUEST_CODE_SHOW_CROP_ACTIVITY = 5
		/**
		 * These two values are only compared with each other. Any other value maps to GALLERY.
		 */
		private const val INTENT_IMAGE_SOURCE_CAMERA = 1
		private const val INTENT_IMAGE_SOURCE_GALLERY = 2
		/**
		 * Fractions of the app bar's collapse: the title is cleared below 0.5 and starts showing
		 * at 0.66, and the alpha scale ends at 1.0.
		 */
		private const val COLLAPSE_FACTOR_TITLE_SHIFT = 0.5
		private const val COLLAPSE_FACTOR_TITLE_START = 0.66
		private const val COLLAPSE_FACTOR_TITLE_MAX = 1.0
		/**
		 * Intent extra keys that callers use to pass the item and the list UUID.
		 */
		const val EXTRA_BRING_ITEM = "bringItem"
		const val EXTRA_LIST_UUID = "listUuid"

		/**
		 * Passed unchanged to the chooser activity together with the picture size.
		 */
		private const val COMPRESS_QUALITY = 2
		/**
		 * Bundle keys used in onSaveInstanceState and onRestoreInstanceState.
		 */
		private const val STATE_PICTURE_WIDTH = "PICTURE_WIDTH"
		private const val STATE_PICTURE_HEIGHT = "PICTURE_HEIGHT"
		private const val STATE_IMAGE_SOURCE = "IMAGE_SOURCE"
		private const val STATE_TAKING_PICTURE_IN_PROGRESS = "TAKING_PICTURE_IN_PROGRESS"
	}
}
