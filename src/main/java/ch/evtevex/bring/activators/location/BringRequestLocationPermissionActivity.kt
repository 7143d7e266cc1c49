/*
 * Shows the location permission prompt only when the screen is started with the deep-link flag. It
 * then starts or stops location tracking based on the answer, logs one behaviour event and closes
 * without animation. onStart either calls startLocation directly when access is already held, or
 * asks the system with request code 1. onRequestPermissionsResult picks up that code and routes to
 * startLocation or to one of two denial branches. Each of these paths ends in trackAndFinish.
 */
package ch.evtevex.bring.activators.location

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent

import androidx.core.app.ActivityCompat

import ch.evtevex.bring.base.BringDeeplink
import ch.evtevex.bring.base.BringInternalDeeplink
import ch.evtevex.bring.base.base.BringBaseActivity
import ch.evtevex.bring.location.BringLocationManager
import ch.evtevex.bring.tracking.bringtracking.BringUserBehaviourTracker

import javax.inject.Inject

import permissions.dispatcher.PermissionUtils

import timber.log.Timber

class BringRequestLocationPermissionActivity : BringBaseActivity() {

	@Inject
	lateinit var locationManager: BringLocationManager

	@Inject
	lateinit var userBehaviourTracker: BringUserBehaviourTracker

	override val screenTrackingName: String? = null

	override fun onStart() {
		super.onStart()

		// A missing extra defaults to false, so a launch without the flag ends the activity right
		// away.
		val isDeepLinkOpen = intent.getBooleanExtra("is_deep_link_flag", false)
		if (!isDeepLinkOpen) {
            finish() // Only handled when opened via deeplink
            return
		}

		val permissions = BringRequestLocationPermissionActivityPermissionsDispatcher.PERMISSION_STARTLOCATION
		if (PermissionUtils.hasSelfPermissions(this, *permissions)) {
			startLocation()
		} else {
			// Request code 1 must match the check in onRequestPermissionsResult; a result under
			// any other code is ignored and the activity stays open.
			ActivityCompat.requestPermissions(this, permissions, 1)
		}
	}

	internal fun startLocation() {
		Timber.i("startLocation()")
        locationManager.startLocationTracking()
        trackAndFinish(BringUserBehaviourTracker.BehaviourEvent.LocationPermissionGranted("Deeplink"))
	}

    @SuppressLint("NeedOnRequestPermissionsResult")
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == 1) { // Request code used in onStart
            // This counts as granted only when every entry in grantResults is granted.
            if (PermissionUtils.verifyPermissions(*grantResults)) {
                startLocation()
            } else if (!PermissionUtils.shouldShowRequestPermissionRationale(this, *BringRequestLocationPermissionActivityPermissionsDispatcher.PERMISSION_STARTLOCATION)) {
                Timber.i("onLocationNeverAskAgain")
                locationManager.stopLocationTracking()
                trackAndFinish(BringUserBehaviourTracker.BehaviourEvent.LocationPermissionDeniedNeverAskAgain("Deeplink"))
            } else {
                Timber.i("onLocationDenied")
                locationManager.stopLocationTracking()
                trackAndFinish(BringUserBehaviourTracker.BehaviourEvent.LocationPermissionDenied("Deeplink"))
            }
        }
    }

	fun trackAndFinish(locationPremission: BringUserBehaviourTracker.BehaviourEvent) {
		userBehaviourTracker.trackBehaviourEvent(locationPremission)
		finish()
		// This is called after finish so that the closing transition plays no animation.
		overridePendingTransition(0, 0) // No animation
	}

    class DeeplinkIntents {
        companion object {
            /**
             * Neither builder adds is_deep_link_flag, so onStart finishes at once unless the
             * caller puts that extra on the returned intent.
             */
            @JvmStatic
            @BringDeeplink
            fun intentForAppInvitationLinks(context: Context): Intent {
                return Intent(context, BringRequestLocationPermissionActivity::class.java)
            }

            @JvmStatic
            @BringInternalDeeplink
            fun intentForInternalAppInvitationLinks(context: Context): Intent {
                return Intent(context, BringRequestLocationPermissionActivity::class.java)
            }
        }
    }
}
