/*
 * Lets the user choose a postal code on a map and returns it, with the country, to the caller as
 * the activity result. On start the map is centred from the first source that applies: a zip code
 * passed in the intent and geocoded off the main thread, the last known device location if
 * fine-location permission is already granted, or a location fetched from the device service for
 * the stored user uuid. The my-location button goes through the permission-checked path, which
 * turns on the map's location layer and reverse-geocodes the current position to fill the zip
 * field. Saving by button or by the search key finishes with RESULT_OK. The MapView is passed each
 * of the activity's lifecycle callbacks in turn.
 */
package ch.evtevex.bring.activators.location

import android.Manifest
import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Geocoder
import android.location.Location
import android.os.Bundle
import androidx.core.content.ContextCompat
import ch.evtevex.bring.activators.databinding.ActivityGeoLocationBinding
import ch.evtevex.bring.base.BringDeeplink
import ch.evtevex.bring.base.BringInternalDeeplink
import ch.evtevex.bring.base.base.BringBaseActivity
import ch.evtevex.bring.base.common.R
import ch.evtevex.bring.lib.preferences.BringUserSettings
import ch.evtevex.bring.location.BringLocationManager
import ch.evtevex.bring.location.rest.service.BringDeviceService
import ch.evtevex.bring.networking.NetworkResult
import ch.evtevex.bring.tracking.bringtracking.BringTrackingManager
import ch.evtevex.bring.tracking.bringtracking.BringUserBehaviourTracker
import ch.evtevex.bring.utils.extensions.isNotNullOrBlank
import ch.evtevex.bring.utils.extensions.searchEnterObserver
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.tasks.TaskExecutors
import com.jakewharton.rxbinding4.view.clicks
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.Locale
import java.util.Optional
import javax.inject.Inject
import permissions.dispatcher.NeedsPermission
import permissions.dispatcher.OnNeverAskAgain
import permissions.dispatcher.OnPermissionDenied
import permissions.dispatcher.PermissionUtils
import permissions.dispatcher.RuntimePermissions
import ch.evtevex.bring.base.helpers.UiUtil
import ch.evtevex.bring.base.helpers.buildTaskStackForDeeplink
import timber.log.Timber

/**
 * PermissionsDispatcher generates startLocationWithPermissionCheck from this annotation and the
 * annotated methods below; the my-location button calls that generated method.
 */
@RuntimePermissions
class BringGeoLocationActivity : BringBaseActivity() {

	@Inject
	lateinit var locationManager: BringLocationManager

	@Inject
	lateinit var trackingManager: BringTrackingManager

	@Inject
	lateinit var userBehaviourTracker: BringUserBehaviourTracker

	@Inject
	lateinit var deviceService: BringDeviceService

	@Inject
	lateinit var userSettings: BringUserSettings

	/**
	 * Created on first use, so the client is only built once a location is actually requested.
	 */
	private val fusedLocationClient: FusedLocationProviderClient by lazy {
		LocationServices.getFusedLocationProviderClient(this)
	}
	/**
	 * Thread safety is off because the binding is only touched from main-thread callbacks; the
	 * first access in onCreate inflates it.
	 */
	private val viewBinding: ActivityGeoLocationBinding by lazy(LazyThreadSafetyMode.NONE) {
		ActivityGeoLocationBinding.inflate(layoutInflater)
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)

		setContentView(viewBinding.root)

		val toolbar = viewBinding.appbar.toolbar
		setToolbarForUpNavigation(toolbar, ch.evtevex.bring.R.string.GEO_LOCATION_TITLE)

		trackingManager.enqueueSampleDBBringTracking(LOCATION_TRACKING_CATEGORY, "View")

		// MapView needs onCreate with the saved state before any of the later lifecycle calls
		// forwarded below.
		viewBinding.map.onCreate(savedInstanceState)
	}

	/**
	 * Null because the screen view is sent by hand as the "View" event in onCreate.
	 */
	override val screenTrackingName: String? = null  // tracking is done manually

	override fun onStart() {
		super.onStart()

		addDisposable(viewBinding.btnMyLocation.clicks().doOnNext { this.startLocationWithPermissionCheck() }.subscribe())
		// The button and the search key on the zip field both lead to the same save. The !! throws
		// if the layout's text input has no EditText.
		addDisposable(Observable.merge(viewBinding.btnSaveLocation.clicks(), viewBinding.tilZipCode.editText!!.searchEnterObserver()).doOnNext { _ -> this.saveLocationIfAvailable() }.subscribe())

		viewBinding.map.onStart()
		viewBinding.map.getMapAsync { googleMap ->
			googleMap.uiSettings.isMyLocationButtonEnabled = false
		}

		// The intent zip has priority, then the live location, then the server-stored location.
		val zipCode = intent.getStringExtra(EXTRA_ZIPCODE)
		if (zipCode.isNotNullOrBlank()) {
			// Geocoder lookups block, so this runs off the main thread and asks for at most one
			// match. For example, country "CH" and zip "8001" would query "CH 8001".
			addDisposable(Single.fromCallable {
				val geocoder = Geocoder(this, Locale.getDefault())
				geocoder.getFromLocationName(locationManager.country + " " + zipCode, 1).orEmpty()
			}
				.subscribeOn(Schedulers.computation())
				.filter { it.isNotEmpty() }
				.map { it.first() }
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe({ result ->
					viewBinding.map.getMapAsync { gMap ->
						val location = LatLng(result.latitude, result.longitude)
						// No match makes the filter complete without emitting, so the map stays
						// where it was; lookup errors are only logged.
						gMap.clear()
						gMap.moveCamera(CameraUpdateFactory.newLatLngZoom(location, 13f))
					}
				}, {
					Timber.e(it, "Could not find zip code")
				}))
			// Prefilling the field means saving without edits returns the same zip.
			viewBinding.tilZipCode.editText?.setText(zipCode)
		} else if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
			// Passing false makes the camera jump without animation and leaves the zip field
			// untouched.
			displayCurrentLocation(false)
		} else {
			// Fallback when there is no zip and no permission. The map only moves if the stored
			// location has both latitude and longitude; an empty Optional leaves it as it is.
			val uuid = userSettings.bringUserUuid
			addDisposable(deviceService
				.getUserLocation(uuid)
				.observeOn(AndroidSchedulers.mainThread())
				.doOnSuccess { optional ->
					val latitude = optional.orElse(null)?.latitude
					val longitude = optional.orElse(null)?.longitude
					if (latitude != null && longitude != null) {
						zoomToLocation(latitude, longitude, false)
					}
				}
				.subscribe({
					Timber.d("zoom to location")
				}, { Timber.e(it, "Could not fetch location") }))
		}
	}

	/**
	 * Lint is silenced because the callers reach this only after the permission check in onStart
	 * or through startLocation.
	 */
	@SuppressLint("MissingPermission")
	private fun displayCurrentLocation(showLocationResult: Boolean) {
		// lastLocation can be null when no fix is cached. Then there is no zoom, and the
		// postal-code lookup below emits empty, so the field is not changed.
		fusedLocationClient
			.lastLocation
			.addOnSuccessListener(TaskExecutors.MAIN_THREAD) { location ->
				if (location != null) {
					zoomToLocation(location.latitude, location.longitude, showLocationResult)
				}
				if (showLocationResult) {
					// fill in the postal code of the current location
					addDisposable(parsePostalCodeFromLocation(location).subscribe { userLocation ->
						userLocation.ifPresent { viewBinding.tilZipCode.editText?.setText(it.zip) }
					})
				}
			}
	}

	/**
	 * Uses zoom 13, the same as the zip path. Animation is used only for the user-triggered
	 * location request.
	 */
	private fun zoomToLocation(latitude: Double, longitude: Double, animate: Boolean) {
		viewBinding.map.getMapAsync { googleMap ->
			val cameraUpdate = CameraUpdateFactory.newLatLngZoom(LatLng(latitude, longitude), 13f)
			if (animate) {
				googleMap.animateCamera(cameraUpdate)
			} else {
				googleMap.moveCamera(cameraUpdate)
			}
		}
	}

	/**
	 * Hides the keyboard first. A blank entry after trimming does nothing and the activity stays
	 * open.
	 */
	private fun saveLocationIfAvailable() {
		UiUtil.hideSoftKeyboard(this, viewBinding.tilZipCode.windowToken)
		val zip = viewBinding.tilZipCode.editText?.text?.toString()?.trim().orEmpty()
		if (zip.isNotEmpty()) {
			saveUserPostalCode(locationManager.country, zip)
		}
	}

	/**
	 * Every failure path gives an empty Optional: a null location, no address, no postal code, or
	 * any geocoder error. The country falls back to locationManager.country. Results are delivered
	 * on the main thread; the caller here uses only zip.
	 */
	fun parsePostalCodeFromLocation(location: Location?): Single<Optional<UserLocation>> = if (location == null) {
		Single.just(Optional.empty())
	} else {
		Single.fromCallable {
			val geocoder = Geocoder(this, Locale.getDefault())
			val address = geocoder.getFromLocation(location.latitude, location.longitude, 1).firstOrNull()
			val postalCode = address?.postalCode
			val country = address?.countryCode ?: locationManager.country
			Optional.ofNullable(postalCode?.let { UserLocation(country = country, zip = postalCode, locality = address?.locality) })
		}.onErrorReturnItem(Optional.empty())
			.subscribeOn(Schedulers.io())
			.observeOn(AndroidSchedulers.mainThread())
	}

	/**
	 * The zip and country travel back to the caller in the result intent extras, then the activity
	 * closes.
	 */
	private fun saveUserPostalCode(country: String, zip: String) {
		val returnIntent = Intent()
		returnIntent.putExtra(EXTRA_ZIPCODE, zip)
		returnIntent.putExtra(EXTRA_COUNTRY, country)
		setResult(Activity.RESULT_OK, returnIntent)
		dismissProgressDialog()
		finish()
	}

	@SuppressLint("MissingPermission")
	@NeedsPermission(ACCESS_FINE_LOCATION)
	internal fun startLocation() {
		//start location when we already have permission
		Timber.i("startLocation()")
		// Reached after permission is granted, either through the generated check or from
		// onRequestPermissionsResult. The location layer is enabled once the map is ready, and
		// then the camera animates to the current position and the zip field is filled.
		locationManager.startLocationTracking()
		viewBinding.map.getMapAsync { googleMap ->
			googleMap.isMyLocationEnabled = true
			displayCurrentLocation(true)
		}
		trackingManager.enqueueSampleDBBringTracking(LOCATION_TRACKING_CATEGORY, "Permission", "granted")
		userBehaviourTracker.trackBehaviourEvent(BringUserBehaviourTracker.BehaviourEvent.LocationPermissionGranted(LOCATION_TRACKING_CATEGORY))
	}

	@OnNeverAskAgain(ACCESS_FINE_LOCATION)
	internal fun onLocationNeverAskAgain() {
		//Permission not grated, do not start location updates
		Timber.i("onLocationNeverAskAgain")
		// Location tracking is stopped so that no updates run without permission.
		locationManager.stopLocationTracking()
		trackingManager.enqueueSampleDBBringTracking(LOCATION_TRACKING_CATEGORY, "Permission", "denied")
		userBehaviourTracker.trackBehaviourEvent(BringUserBehaviourTracker.BehaviourEvent.LocationPermissionDeniedNeverAskAgain(LOCATION_TRACKING_CATEGORY))
	}

	@OnPermissionDenied(ACCESS_FINE_LOCATION)
	internal fun onLocationDenied() {
		//Permission not grated, do not start location updates
		Timber.i("onLocationDenied")
		locationManager.stopLocationTracking()
		trackingManager.enqueueSampleDBBringTracking(LOCATION_TRACKING_CATEGORY, "Permission", "denied")
		userBehaviourTracker.trackBehaviourEvent(BringUserBehaviourTracker.BehaviourEvent.LocationPermissionGranted(LOCATION_TRACKING_CATEGORY))
	}

	@SuppressLint("NeedOnRequestPermissionsResult")
	override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults)

		// This request code is also handled here directly, besides the super call.
		// verifyPermissions is true only if every result is granted. A denial with no rationale to
		// show is treated as never-ask-again.
		when (requestCode) {
			BringGeoLocationActivity.REQUEST_ACCESS_FINE_LOCATION -> {
				if (PermissionUtils.verifyPermissions(*grantResults)) {
					startLocation()
				} else {
					if (!PermissionUtils.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_FINE_LOCATION)) {
						onLocationNeverAskAgain()
					} else {
						onLocationDenied()
					}
				}
			}
		}
	}

	override fun onResume() {
		super.onResume()
		viewBinding.map.onResume()
	}

	override fun onPause() {
		super.onPause()
		viewBinding.map.onPause()
	}

	override fun onStop() {
		super.onStop()
		viewBinding.map.onStop()
	}

	override fun onDestroy() {
		super.onDestroy()
		viewBinding.map.onDestroy()
	}

	override fun onLowMemory() {
		super.onLowMemory()
		viewBinding.map.onLowMemory()
	}

	override fun onSaveInstanceState(outState: Bundle) {
		super.onSaveInstanceState(outState)
		viewBinding.map.onSaveInstanceState(outState)
	}

	/**
	 * Result of reverse geocoding a position; locality stays null when the address has none.
	 */
	data class UserLocation(
		val country: String,
		val zip: String,
		val locality: String?
	)

	/**
	 * Entry points that open this screen from internal or external deeplinks.
	 */
	object DeeplinkIntents {

		@JvmStatic @BringInternalDeeplink
		fun intentForInternalBringGeoLocationActivity(context: Context) =
			Intent(context, BringGeoLocationActivity::class.java)

		@JvmStatic @BringDeeplink
		fun taskStackForBringGeoLocationActivity(context: Context) = buildTaskStackForDeeplink(context, BringGeoLocationActivity::class.java)

	}

	companion object {

		private const val LOCATION_TRACKING_CATEGORY = "GeoLocation"
		/**
		 * These keys are shared by the incoming intent and the returned result intent, so changing
		 * one changes both sides.
		 */
		private const val EXTRA_ZIPCODE = "zipCode"
		private const val EXTRA_COUNTRY = "county"
		const val REQUEST_ACCESS_FINE_LOCATION = 0
	}

}
