/*
 * Shows one provider's discount stores on a clustered map, lets the user search for and pick a
 * store, and tracks the device location. As an MVI view, the activity sends user actions and
 * location-permission states out through relays, and `render` receives stores, search cells and a
 * marker image back. The map arrives asynchronously, so the cluster manager and renderer exist
 * only after `onMapReady`, and `render` adds markers only once both exist. Permission is
 * re-checked on every resume; while it is granted, fused location updates move a current-location
 * marker until `onPause` stops them. The search and details bottom sheets coordinate so that
 * search is locked while details are expanded.
 */
package ch.evtevex.bring.discounts.ui.storefinder

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.location.LocationManager
import android.os.Build
import android.os.Bundle
import android.os.Looper
import android.os.Parcelable
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager

import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

import ch.evtevex.bring.R
import ch.evtevex.bring.base.base.BringMviBaseActivity
import ch.evtevex.bring.base.views.dialog.BringDialogWithoutButtons
import ch.evtevex.bring.base.views.dialog.BringProgressDialogBuilder
import ch.evtevex.bring.base.views.dialog.BringSimpleDialogWithIcon
import ch.evtevex.bring.discounts.databinding.ActivityDiscountStoreFinderBinding
import ch.evtevex.bring.discounts.model.BringDiscountStore
import ch.evtevex.bring.discounts.model.BringDiscountStoreCluster
import ch.evtevex.bring.location.model.LocationPermissionParameter
import ch.evtevex.bring.location.model.LocationPermissionState
import ch.evtevex.bring.location.model.LocationType
import ch.evtevex.bring.utils.extensions.dip2px
import ch.evtevex.bring.utils.extensions.isNotNullOrBlank
import ch.evtevex.common.presentation.InsetApplyMode
import ch.evtevex.common.presentation.applySystemInset
import ch.evtevex.common.presentation.applySystemInsetsAsPadding
import ch.evtevex.common.presentation.getDefaultToolbarHeight

import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.maps.android.clustering.ClusterManager
import com.hannesdorfmann.mosby3.mvi.MviPresenter
import com.jakewharton.rxbinding4.widget.afterTextChangeEvents
import com.jakewharton.rxrelay3.PublishRelay
import com.squareup.picasso.Picasso

import java.util.concurrent.TimeUnit

import javax.inject.Inject

import timber.log.Timber

/**
 * `getMapAsync` in `onCreate` calls back `onMapReady` through the `OnMapReadyCallback` interface,
 * so `googleMap` stays null until then.
 */
class BringDiscountStoreFinderActivity : BringMviBaseActivity<BringDiscountStoreFinderView, BringDiscountStoreFinderPresenter>(), BringDiscountStoreFinderView, OnMapReadyCallback {

	/**
	 * Fed only by the debounced search-field stream set up in `onStart`, and only with non-blank
	 * text.
	 */
	override val searchStoresIntent: PublishRelay<BringSearchParameter> = PublishRelay.create()
	/**
	 * Emits the cluster whose details button was tapped; the details sheet then collapses.
	 */
	override val selectStoreIntent: PublishRelay<BringDiscountStoreCluster> = PublishRelay.create()
	/**
	 * Fed from `onRequestPermissionsResult` and `onResume`, and each value carries `providerId`.
	 */
	override val permissionStateChanges = PublishRelay.create<LocationPermissionParameter>()
	/**
	 * Receives `providerId` on every `onStart` in which the extra is present.
	 */
	override val processSelectedProviderId: PublishRelay<String> = PublishRelay.create()
	private val fusedLocationClient by lazy { LocationServices.getFusedLocationProviderClient(this) }
	/**
	 * The `!!` throws on first access if the extra is missing, which is why `onStart` reads the
	 * extra directly before using this.
	 */
	private val providerId by lazy { intent.getStringExtra("providerId")!! }
	/**
	 * Uses the typed lookup on API 33 and later and a safe cast before that, so it is null when
	 * the extra is absent or has another type.
	 */
	private val selectedStore: BringDiscountStore? by lazy {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			intent.getParcelableExtra("selectedStoreDetails", BringDiscountStore::class.java)
		} else {
			@Suppress("DEPRECATION")
			intent.getParcelableExtra<Parcelable>("selectedStoreDetails") as? BringDiscountStore
		}
	}
	private val bottomSheetDetails by lazy { BottomSheetBehavior.from(viewBiding.bsDetails.rootView) }
	private val bottomSheetSearch by lazy { BottomSheetBehavior.from(viewBiding.bsSearch.clBottomSheet) }
	/**
	 * Asks for a fix about every 60 s, accepts one as often as every 5 s, at high accuracy.
	 */
	private val locationRequest = LocationRequest.create()
		.apply {
			interval = (60 * 1000).toLong()
			fastestInterval = (5 * 1000).toLong()
			priority = LocationRequest.PRIORITY_HIGH_ACCURACY
		}

	/**
	 * Both are set in `onMapReady`; `render` checks `isInitialized`, but the click handlers assume
	 * the map is already ready.
	 */
	private lateinit var clusterManager: ClusterManager<BringDiscountStoreCluster>
	private lateinit var storeClusterRenderer: StoreClusterRenderer

	@Inject
	lateinit var picasso: Picasso
	/**
	 * Kept so that a dialog shown on an earlier resume can be dismissed before a new one is shown,
	 * which avoids stacked dialogs.
	 */
	private var rationaleDialog: AlertDialog? = null
	private var currentLocationMarker: Marker? = null
	private var googleMap: GoogleMap? = null
	/**
	 * Set once the permission is refused with no rationale left; `onResume` then stops asking and
	 * the map works without a location.
	 */
	private var useMapWithoutCurrentLocation = false
	/**
	 * Cached value that the current-location button reads on each tap.
	 */
	private var isGpsSettingsEnabled = false
	/**
	 * Last known fix, null until the first location result arrives.
	 */
	private var currentPosition: LatLng? = null

	private lateinit var adapter: BringDiscountStoreAdapter

	/**
	 * No lock is used, because the binding is only touched from main-thread lifecycle and UI
	 * callbacks.
	 */
	private val viewBiding: ActivityDiscountStoreFinderBinding by lazy(LazyThreadSafetyMode.NONE) { ActivityDiscountStoreFinderBinding.inflate(layoutInflater) }

	/**
	 * Registered in `onCreate` and unregistered in `onDestroy`.
	 */
	private val locationSettingsChangedReceiver = LocationProviderChangedReceiver(this)

	@SuppressLint("MissingPermission")
	private fun onPermissionGranted() {
		// Either permission is enough; this check also backs the `MissingPermission` suppression,
		// since callers can reach here when only one of the two was granted.
		val isFineLocation = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
		val isCoarseLocation = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
		if (!isFineLocation && !isCoarseLocation) {
			Timber.i("Error in Permission!")
			return
		}
		viewBiding.btnCurrentLocation.isVisible = true
		// Updates are delivered on the main looper, so the callback can touch the map directly.
		// `onPause` removes them and the next `onResume` requests them again through here.
		fusedLocationClient.requestLocationUpdates(locationRequest, locationCallback, Looper.getMainLooper())

		updateGpsSettingsEnabled()
	}

	/**
	 * From API 28 the system location switch is read directly. Older versions read LOCATION_MODE,
	 * treating a missing value as off. Refreshed on a grant and whenever the location providers
	 * change, so the current-location button checks the current value.
	 */
	internal fun updateGpsSettingsEnabled() {
		isGpsSettingsEnabled = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
			val locationManager = getSystemService(Context.LOCATION_SERVICE) as LocationManager
			locationManager.isLocationEnabled
		} else {
			val locationMode = Settings.Secure.getInt(contentResolver, Settings.Secure.LOCATION_MODE, Settings.Secure.LOCATION_MODE_OFF)
			locationMode != Settings.Secure.LOCATION_MODE_OFF
		}
	}

	/**
	 * Also called directly when a search result is picked. It returns false, so the click is not
	 * marked as consumed and the cluster manager keeps its default handling.
	 */
	private val clusterItemCLickListener = ClusterManager.OnClusterItemClickListener<BringDiscountStoreCluster> {
		if (it != null) {
			storeClusterRenderer.updateSelectedClusterItem(it)
			// Because `zoom` only zooms in, this centres at level 13 only when the camera is at 13
			// or less.
			googleMap?.zoom(it.position, 13f)
			showDetailsBottomSheet(it)
		}
		false
	}

	override val screenTrackingName: String? = null

	/**
	 * Every non-null location in a batch overwrites `currentPosition` in turn, so the last one in
	 * the batch wins.
	 */
	private val locationCallback: LocationCallback = object : LocationCallback() {
		override fun onLocationResult(locationResult: LocationResult) {
			for (location in locationResult.locations) {
				if (location != null) {
					currentPosition = LatLng(location.latitude, location.longitude)
					addMarkerOnCurrentLocation()
				}
			}
		}
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		setContentView(viewBiding)
		(supportFragmentManager.findFragmentById(R.id.map) as SupportMapFragment).getMapAsync(this)
		setToolbar(R.string.STORE_FINDER_TITLE)

		adapter = BringDiscountStoreAdapter(picasso)

		viewBiding.bsSearch.rvSearch.adapter = adapter
		viewBiding.bsSearch.rvSearch.addOnScrollListener(object : RecyclerView.OnScrollListener() {
			override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
				// The 20 px threshold keeps small downward scrolls from closing the keyboard.
				if (dy > 20) {
					// when scroll down hide the keyboard if it is opened
					if (bottomSheetSearch.state == BottomSheetBehavior.STATE_EXPANDED) {
						hideKeyboard(viewBiding.bsSearch.etSearch)
					}
				}
			}
		})

		viewBiding.btnCurrentLocation.setOnClickListener {
			// When device location is off, the dialog offers the system settings. Otherwise the
			// tap zooms to the last fix and does nothing before the first fix.
			if (!isGpsSettingsEnabled) {
				BringSimpleDialogWithIcon.DialogBuilder(this)
					.apply {
						contentId = R.string.DISCOUNT_LOCATION_DISABLED_MESSAGE
						imageDrawable = R.drawable.ic_bring_location_marker_icon
						positiveListener = { startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)) }
						positiveResId = R.string.DISCOUNT_LOCATION_DISABLED_OPEN_SETTINGS
						negativeResId = R.string.DISCOUNT_LOCATION_DISABLED_BUTTON
					}
					.show()
			} else {
				currentPosition?.let { position -> googleMap?.zoom(position, 13f) }
			}
		}

		// Any collapse of the search sheet hides the keyboard, hides the cancel button and shows
		// the rationale text again.
		bottomSheetSearch.addBottomSheetCallback(CollapseCallback { searchBottomSheetCollapseCallback() })

		bottomSheetDetails.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
			override fun onStateChanged(bottomSheet: View, newState: Int) {
				// the search sheet is locked while the details sheet is expanded
				val isNotExpanded = newState != BottomSheetBehavior.STATE_EXPANDED
				bottomSheetSearch.isDraggable = isNotExpanded
				viewBiding.bsSearch.etSearch.isEnabled = isNotExpanded
			}

			override fun onSlide(bottomSheet: View, slideOffset: Float) {}
		})

		// Both actions are listened for so the cached location switch is refreshed on either
		// broadcast.
		val filter = IntentFilter(LocationManager.PROVIDERS_CHANGED_ACTION)
		filter.addAction(Intent.ACTION_PROVIDER_CHANGED)
		// Paired with `unregisterReceiver` in `onDestroy`.
		ContextCompat.registerReceiver(this, locationSettingsChangedReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED)

		viewBiding.appbar.toolbar.applySystemInset(this)
		viewBiding.bsSearch.rvSearch.applySystemInsetsAsPadding(InsetApplyMode.BOTTOM)

		// Peek height is the dimension plus the bottom system inset. The top margin is 16 dp plus
		// the toolbar height plus the top inset, so the expanded sheet stays below the toolbar.
		// For example, with a 48 px top inset, the margin is 16 dp in pixels plus the toolbar
		// height plus 48.
		ViewCompat.setOnApplyWindowInsetsListener(viewBiding.bsSearch.rootView) { _, insets ->
			val systemInset = insets.getInsetsIgnoringVisibility(WindowInsetsCompat.Type.systemBars() or WindowInsetsCompat.Type.displayCutout())

			bottomSheetSearch.peekHeight = resources.getDimensionPixelSize(R.dimen.store_search_bottom_sheet_peek_height) + systemInset.bottom

			val params = viewBiding.bsSearch.rootView.layoutParams
			if (params is ViewGroup.MarginLayoutParams) {
				val marginParams = params
				marginParams.setMargins(marginParams.leftMargin, 16.dip2px() + (getDefaultToolbarHeight() + systemInset.top), marginParams.rightMargin, marginParams.bottomMargin)

				viewBiding.bsSearch.rootView.layoutParams = marginParams
			}

			// Insets are returned unconsumed, so child views still receive them.
			insets
		}

		ViewCompat.setOnApplyWindowInsetsListener(viewBiding.bsDetails.rootView) { _, insets ->
			val systemInset = insets.getInsetsIgnoringVisibility(WindowInsetsCompat.Type.systemBars() or WindowInsetsCompat.Type.displayCutout())

			// Same peek rule as the search sheet: the dimension plus the bottom inset.
			bottomSheetDetails.peekHeight = resources.getDimensionPixelSize(R.dimen.store_details_bottom_sheet_peek_height) + systemInset.bottom
			insets
		}
	}

	override fun onDestroy() {
		super.onDestroy()
		// Paired with the registration in `onCreate`.
		unregisterReceiver(locationSettingsChangedReceiver)
	}

	override fun onMapReady(googleMap: GoogleMap) {
		this.googleMap = googleMap

		// initialize cluster
		clusterManager = ClusterManager(this, googleMap)
		// The cluster manager re-clusters when the camera stops, and it handles marker and
		// info-window clicks for its items.
		googleMap.setOnCameraIdleListener(clusterManager)
		googleMap.setOnMarkerClickListener(clusterManager)
		googleMap.setOnInfoWindowClickListener(clusterManager)
		clusterManager.setOnClusterItemClickListener(clusterItemCLickListener)
		// A cluster tap zooms in one level on the cluster and returns true, which consumes the
		// click.
		clusterManager.setOnClusterClickListener { cluster ->
			googleMap.zoom(cluster.position, googleMap.cameraPosition.zoom + 1f)
			true
		}

		// initialize cluster item renderer
		storeClusterRenderer = StoreClusterRenderer(this, googleMap, clusterManager)
		clusterManager.renderer = storeClusterRenderer
		clusterManager.cluster()
	}

	override fun onPause() {
		super.onPause()
		// Stops location updates while paused; `onResume` requests them again through
		// `onPermissionGranted`.
		fusedLocationClient.removeLocationUpdates(locationCallback)
	}

	override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults)
		when (requestCode) {
			REQUEST_LOCATION_PERMISSION -> {
				var permissionGranted = false
				// Any single granted entry counts, so a grant for coarse location alone is enough.
				for (result in grantResults) {
					if (result == PackageManager.PERMISSION_GRANTED) {
						permissionGranted = true
						break
					}
				}
				if (permissionGranted) {
					onPermissionGranted()
				} else {
					// A rationale counts only if both permissions report one. If either reports
					// false, the refusal is treated as never-ask-again.
					val showLocationRationale = ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_FINE_LOCATION) &&
						ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_COARSE_LOCATION)

					if (showLocationRationale) {
						// Permission is denied by the user, but we can ask again. Next time we will bring up user hint.
						permissionStateChanges.accept(LocationPermissionParameter(providerId, LocationPermissionState.DENIED, null))
					} else {
						// Permission is denied and we can't ask again. The user needs to go to the settings and allow it.
						permissionStateChanges.accept(LocationPermissionParameter(providerId, LocationPermissionState.DENIED_NEVER_ASK_AGAIN, null))
						// Stops `onResume` from prompting again each time the screen returns.
						useMapWithoutCurrentLocation = true
					}
				}
			}
		}
	}

	override fun onResume() {
		super.onResume()

		// Runs on every resume, including the return from the permission dialog or the system
		// settings.
		if (!useMapWithoutCurrentLocation) {
			val fineLocation = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
			val coarseLocation = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION)
			val showLocationRationale = ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_FINE_LOCATION) &&
				ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_COARSE_LOCATION)

			// A request or a rationale is needed only when neither permission is held.
			if (fineLocation != PackageManager.PERMISSION_GRANTED && coarseLocation != PackageManager.PERMISSION_GRANTED) {
				// With no rationale pending, for example on the first run, the system prompt is
				// shown directly.
				if (!showLocationRationale) {
					ActivityCompat.requestPermissions(
						this, arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION),
						REQUEST_LOCATION_PERMISSION
					)
				} else {
					rationaleDialog?.dismiss()
					rationaleDialog = AlertDialog.Builder(this)
						.setTitle(getString(R.string.DISCOUNT_LOCATION_PERMISSION_TITLE))
						.setMessage(getString(R.string.DISCOUNT_LOCATION_PERMISSION_MESSAGE))
						.setPositiveButton(getString(R.string.DISCOUNT_LOCATION_PERMISSION_BUTTON)) { _: DialogInterface?, _: Int ->
							ActivityCompat.requestPermissions(
								this, arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION),
								REQUEST_LOCATION_PERMISSION
							)
						}.create()
					rationaleDialog?.show()
					rationaleDialog?.getButton(DialogInterface.BUTTON_POSITIVE)?.setTextColor(getColor(R.color.green_500))
				}
			} else {
				onPermissionGranted()
				// A precise location is reported only when fine location is granted; otherwise the
				// location is reported as coarse.
				val preciseLocationState = ContextCompat.checkSelfPermission(
					this,
					Manifest.permission.ACCESS_FINE_LOCATION
				) == PackageManager.PERMISSION_GRANTED
				val newState =
					LocationPermissionParameter(providerId, LocationPermissionState.GRANTED, if (preciseLocationState) LocationType.PRECISE else LocationType.COARSE)
				permissionStateChanges.accept(newState)
			}
		}
	}

	override fun onStart() {
		super.onStart()
		// Reads the extra directly instead of `providerId`, whose `!!` would throw.
		if (intent.getStringExtra("providerId") == null) {
			finish()
			Timber.e("Illegal state! Store finder activity was instantiated without providerId passed to bundle.")
		} else {
			processSelectedProviderId.accept(providerId)
		}

		// Restores the normal icon on the selected marker, clears the selection, and hides the
		// sheet if it can be hidden; otherwise it collapses the sheet.
		viewBiding.bsDetails.btnClose.setOnClickListener {
			val selected = storeClusterRenderer.selectedClusterItem
			storeClusterRenderer.getMarker(selected)?.setIcon(storeClusterRenderer.markerIcon)
			storeClusterRenderer.selectedClusterItem = null
			bottomSheetDetails.state = if (bottomSheetDetails.isHideable) BottomSheetBehavior.STATE_HIDDEN else BottomSheetBehavior.STATE_COLLAPSED
		}
		viewBiding.bsSearch.btnCancel.setOnClickListener { collapseSearchBottomSheet() }

		viewBiding.bsSearch.etSearch.setOnClickListener { showSearchBottomSheet() }

		viewBiding.bsSearch.etSearch
			.setOnFocusChangeListener { _, hasFocus ->
				if (hasFocus) {
					showSearchBottomSheet()
				}
			}

		// Text is debounced by 500 ms. Blank text clears the result list and is filtered out, so
		// no search is sent for it. For example, typing "ab" quickly sends one search for "ab" 500
		// ms after the last keystroke.
		addDisposable(
			viewBiding.bsSearch.etSearch.afterTextChangeEvents()
				.debounce(500, TimeUnit.MILLISECONDS)
				.map { it.editable?.toString().orEmpty() }
				.doOnNext {
					if (it.isBlank()) {
						adapter.render(listOf())
					}
				}
				.filter { it.isNotNullOrBlank() }
				.map { BringSearchParameter(providerId, it) }
				.subscribe(searchStoresIntent)
		)

		// Clearing the field empties the result list right away, without waiting for the debounce.
		addDisposable(
			viewBiding.bsSearch.etSearch.textClears.subscribe { adapter.render(listOf()) }
		)

		addDisposable(
			adapter.searchStoreSelected
				.doOnNext {
					// A one-shot callback that waits for the collapse, then runs the usual
					// collapse cleanup, selects the store as if its marker had been tapped, and
					// removes itself. It is added before the collapse starts so that the collapse
					// is seen.
					bottomSheetSearch.addBottomSheetCallback(CollapseCallback { onCollapsed ->
						searchBottomSheetCollapseCallback()
						clusterItemCLickListener.onClusterItemClick(it)
						bottomSheetSearch.removeBottomSheetCallback(onCollapsed)
					})
					collapseSearchBottomSheet()
				}
			.subscribe()
		)
	}


	/**
	 * Map markers depend on the map being ready, but the search cells are always rendered.
	 */
	override fun render(viewState: BringDiscountStoreFinderViewState) {
		val state = viewState

		Timber.d(
			"""
			Rendering %d stores and %d search cells
			""".trimIndent(), state.stores.size, state.searchCells.size
		)

		// Markers are added only on the first render that has stores after the map is ready. Later
		// renders skip this block while the cluster manager holds items, so stores are never
		// added twice.
		if (::clusterManager.isInitialized && state.stores.isNotEmpty()) {
			// An empty or null item set means the stores have not been added yet.
			val clusters = clusterManager.algorithm.items
			if (clusters == null || clusters.isEmpty()) {
				Timber.d("Preloading pin icons")
				// The icons are set before `addItems`, so the first drawing of the markers already
				// uses them.
				storeClusterRenderer.mapMarker = state.mapMarker
				storeClusterRenderer.clusterIconGenerator = storeClusterRenderer.updateClusterImage()
				Timber.d("Clustering items")
				clusterManager.addItems(state.stores)
				clusterManager.cluster()

				val currentLocation = currentPosition

				// Camera priority is the store passed in the intent, then the current location,
				// then a random store at the wider zoom 5.
				if (selectedStore != null) {
					// If we have stored the selected store before, zoom to it.
					val storeClusterItem = BringDiscountStoreCluster(providerId, selectedStore!!)
					storeClusterRenderer.updateSelectedClusterItem(storeClusterItem)
					googleMap?.zoom(storeClusterItem.position, 13.0f)
					showDetailsBottomSheet(storeClusterItem)
				} else if (currentLocation != null) {
					// Otherwise, if we know the current location, zoom to that.
					addMarkerOnCurrentLocation()
					googleMap?.zoom(currentLocation, 13f)
				} else if (state.stores.isNotEmpty()) {
					// Otherwise, zoom to a random store.
					val randomStoreLocation = state.stores.random().position
					googleMap?.zoom(randomStoreLocation, 5f)
				}
			}
		}

		// Each render passes the collapse cleanup to the adapter along with the cells.
		adapter.render(state.searchCells) { searchBottomSheetCollapseCallback() }
	}

	private fun hideKeyboard(editText: View) {
		editText.context.getSystemService(InputMethodManager::class.java)?.hideSoftInputFromWindow(editText.windowToken, 0)
	}

	private fun searchBottomSheetCollapseCallback() {
		hideKeyboard(viewBiding.bsSearch.etSearch)
		viewBiding.bsSearch.btnCancel.isVisible = false
		viewBiding.bsSearch.tvRationale.isVisible = true
	}

	/**
	 * The save label appears only for the store passed in the intent, and the select button
	 * appears only for other stores; the comparison uses `BringDiscountStore` equality.
	 */
	private fun showDetailsBottomSheet(cluster: BringDiscountStoreCluster) {
		viewBiding.bsDetails.tvName.text = cluster.discountStore.name
		viewBiding.bsDetails.tvAddress.text = cluster.snippet
		val discountStore: BringDiscountStore = cluster.discountStore
		if (discountStore.logoUrl.isNotNullOrBlank()) {
			picasso.load(discountStore.logoUrl).into(viewBiding.bsDetails.ivLogo)
		}
		viewBiding.bsDetails.tvSaveStoreLabel.visibility = if (discountStore == selectedStore) View.VISIBLE else View.INVISIBLE
		viewBiding.bsDetails.button.visibility = if (discountStore != selectedStore) View.VISIBLE else View.INVISIBLE
		// The listener is replaced on every call, so it always targets the cluster shown last.
		viewBiding.bsDetails.button.setOnClickListener {
			selectStoreIntent.accept(cluster)
			bottomSheetDetails.state = BottomSheetBehavior.STATE_COLLAPSED
		}
		// Expanding this sheet triggers the details callback in `onCreate`, which locks the search
		// sheet.
		bottomSheetDetails.state = BottomSheetBehavior.STATE_EXPANDED
	}

	private fun collapseSearchBottomSheet() {
		hideKeyboard(viewBiding.bsSearch.etSearch)
		bottomSheetSearch.state = BottomSheetBehavior.STATE_COLLAPSED
	}

	private fun showSearchBottomSheet() {
		viewBiding.bsSearch.btnCancel.isVisible = true
		viewBiding.bsSearch.tvRationale.isVisible = false
		bottomSheetSearch.state = BottomSheetBehavior.STATE_EXPANDED
	}

	/**
	 * Never zooms out. At zoom 15, `zoom(p, 13f)` does nothing; at zoom 10 it animates to 13; at
	 * exactly 13 it only re-centres.
	 */
	private fun GoogleMap.zoom(lng: LatLng, zoom: Float) {
		if (cameraPosition.zoom <= zoom) {
			this.animateCamera(CameraUpdateFactory.newLatLngZoom(lng, zoom))
		}
	}

	/**
	 * Zooms to level 5 only when the camera is at 5 or below. The first call creates the marker
	 * and later calls move it; if the map is not ready, the marker stays null and a later call
	 * tries again.
	 */
	private fun addMarkerOnCurrentLocation() {
		currentPosition?.let { currentPosition ->
			googleMap?.zoom(currentPosition, 5f)

			val marker = currentLocationMarker
			if (marker != null) {
				marker.position = currentPosition
				return
			}
			currentLocationMarker = googleMap?.addMarker(
				MarkerOptions()
					.apply { getDrawable(R.drawable.bring_current_location_marker)?.toBitmap()?.let { icon(BitmapDescriptorFactory.fromBitmap(it)) } }
					.position(currentPosition)
			)
		}
	}

	/**
	 * Passes itself to the lambda so the lambda can remove the callback after it runs once.
	 */
	class CollapseCallback(private val onCollapse: (BottomSheetBehavior.BottomSheetCallback) -> Unit) : BottomSheetBehavior.BottomSheetCallback() {

		override fun onStateChanged(bottomSheet: View, newState: Int) {
			if (newState == BottomSheetBehavior.STATE_COLLAPSED) onCollapse(this)
		}

		override fun onSlide(bottomSheet: View, slideOffset: Float) {}
	}

	companion object {
		/**
		 * Matched in `onRequestPermissionsResult` for the requests made in `onResume`.
		 */
		private const val REQUEST_LOCATION_PERMISSION = 10
	}
}
