/*
 * Lets the user pick a point on a Google map and returns it to the caller as LATITUDE and
 * LONGITUDE double extras. onCreate requests the map asynchronously, and onResume may seed
 * selectedLocation from the same extras on the incoming intent. onMapReady stores the map and
 * draws the marker if a location is already known. Map taps replace the location. addMarker needs
 * both map and selectedLocation, so it draws once both exist. The save button, subscribed in
 * onStart, returns the current point and finishes.
 */
package ch.evtevex.bring.settings.ui.activities.dev

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import ch.evtevex.bring.R
import ch.evtevex.bring.base.base.BringBaseActivity
import ch.evtevex.bring.settings.databinding.ActivityBringLocationPickerBinding
import ch.evtevex.common.presentation.applySystemInset
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.jakewharton.rxbinding4.view.clicks
import kotlin.LazyThreadSafetyMode

class BringLocationPicketActivity : BringBaseActivity(), OnMapReadyCallback {
    /**
     * NONE skips synchronization, since the binding is only touched from main-thread lifecycle and
     * UI callbacks; it is inflated on first use in setContentView.
     */
    private val viewBinding: ActivityBringLocationPickerBinding by lazy(LazyThreadSafetyMode.NONE) { ActivityBringLocationPickerBinding.inflate(layoutInflater) }
    var map: GoogleMap? = null
    var selectedLocation: LatLng? = null

    override val screenTrackingName = "BringLocationPicketActivity"
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(viewBinding.root)

        setToolbar("Custom Location", R.drawable.ic_close)

        val mapFragment =
            supportFragmentManager.findFragmentById(R.id.map) as SupportMapFragment
        mapFragment.getMapAsync(this)
        viewBinding.appbar.toolbar.applySystemInset(this@BringLocationPicketActivity)
    }

    /**
     * Does nothing until both the map and a location exist. It clears earlier markers so only one
     * is shown, centers on the point at zoom 13, and enables saving.
     */
    fun addMarker() {
        if (selectedLocation != null && map != null) {
            map!!.clear()

            val location = selectedLocation!!
            map!!.animateCamera(CameraUpdateFactory.newLatLng(location))

            val cameraUpdate = CameraUpdateFactory.newLatLngZoom(location, 13f)
            map!!.moveCamera(cameraUpdate)

            val markerOptions = MarkerOptions()
            markerOptions.position(location)
            map!!.addMarker(markerOptions)

            viewBinding.btSave.isEnabled = true
        }
    }

    override fun onMapReady(googleMap: GoogleMap) {
        map = googleMap

        // Save stays disabled until a point is known, which keeps it from finishing with no
        // result.
        if (selectedLocation == null) {
            viewBinding.btSave.isEnabled = false
        } else {
            addMarker()
        }
        map!!.setOnMapClickListener { latLng ->
            selectedLocation = latLng
            addMarker()
        }
    }

    override fun onResume() {
        super.onResume()
        // -9999.0 marks a missing extra; real latitudes lie in -90..90, so it cannot collide with
        // a valid value.
        val latitude = intent.getDoubleExtra("LATITUDE", -9999.0)
        val longitude = intent.getDoubleExtra("LONGITUDE", -9999.0)

        if (latitude == -9999.0) {
            return
        }

        if (longitude == -9999.0) {
            return
        }

        // Seeds only when nothing is selected yet, so a point chosen by tapping survives a later
        // resume.
        if (selectedLocation == null) {
            selectedLocation = LatLng(latitude, longitude)
        }
    }

    override fun onStart() {
        super.onStart()

        addDisposable(viewBinding.btSave.clicks().doOnNext {
            // With no selection no result is set, so the caller sees the default cancelled result.
            if (selectedLocation != null) {
                val returnIntent = Intent()
                returnIntent.putExtra("LATITUDE", selectedLocation!!.latitude)
                returnIntent.putExtra("LONGITUDE", selectedLocation!!.longitude)
                setResult(Activity.RESULT_OK, returnIntent)
            }

            finish()
        }.subscribe())
    }
}
