/*
 * Checks and requests fine location permission for the offers fragment, then routes the outcome.
 * If permission is already held, location starts at once; otherwise a request is made with code 0.
 * The result handler reacts only to that code. It starts location when all results were granted,
 * and otherwise tells a never-ask-again refusal apart from a plain denial.
 */
@file:JvmName("BringOffersFragmentPermissionsDispatcher")

package ch.evtevex.bring.offers.ui.overview

import android.Manifest

import permissions.dispatcher.PermissionUtils

private val PERMISSION_STARTLOCATION = arrayOf(Manifest.permission.ACCESS_FINE_LOCATION)

fun BringOffersFragment.startLocationWithPermissionCheck() {
	if (PermissionUtils.hasSelfPermissions(requireActivity(), *PERMISSION_STARTLOCATION)) {
		this.startLocation()
	} else {
		this.requestPermissions(PERMISSION_STARTLOCATION, 0)
	}
}

fun BringOffersFragment.onRequestPermissionsResult(requestCode: Int, grantResults: IntArray) {
	when (requestCode) {
		0 -> {
			if (PermissionUtils.verifyPermissions(*grantResults)) {
				this.startLocation()
			} else {
				if (!PermissionUtils.shouldShowRequestPermissionRationale(this, *PERMISSION_STARTLOCATION)) {
					this.onLocationNeverAskAgain()
				} else {
					this.onLocationDenied()
				}
			}
		}
	}
}
