/*
 * Gates the item detail activity's two camera launches, external and inline, behind the CAMERA
 * permission using PermissionsDispatcher helpers. Each check function starts its camera action at
 * once when the permission is held. Otherwise it shows a rationale that carries a retry request
 * when the system asks for one, and if not, it requests the permission directly under its own
 * request code. The activity must forward permission results to onRequestPermissionsResult, which
 * maps each code back to its camera action or to the denial handlers.
 */
@file:JvmName("BringItemDetailActivityPermissionsDispatcher")

package ch.evtevex.bring.activities.itemdetail

import android.Manifest

import androidx.core.app.ActivityCompat

import permissions.dispatcher.PermissionUtils

/**
 * Permission set for the external camera path; the retry request reuses it so the re-ask matches
 * the first check.
 */
internal val PERMISSION_STARTEXTERNALCAMERAWITHGRANTEDPERMISSION = arrayOf(Manifest.permission.CAMERA)

fun BringItemDetailActivity.startExternalCameraWithGrantedPermissionWithPermissionCheck() {
    if (PermissionUtils.hasSelfPermissions(this, *PERMISSION_STARTEXTERNALCAMERAWITHGRANTEDPERMISSION)) {
    startExternalCameraWithGrantedPermission()
    } else {
    if (PermissionUtils.shouldShowRequestPermissionRationale(this,
    *PERMISSION_STARTEXTERNALCAMERAWITHGRANTEDPERMISSION)) {
    // The request object lets the rationale UI call proceed() later to re-ask under the same
    // request code.
    showRationaleForCamera(BringItemDetailActivityStartExternalCameraWithGrantedPermissionPermissionRequest(this))
    } else {
    ActivityCompat.requestPermissions(this,
            PERMISSION_STARTEXTERNALCAMERAWITHGRANTEDPERMISSION, REQUEST_STARTEXTERNALCAMERAWITHGRANTEDPERMISSION)
    }
    }
}

fun BringItemDetailActivity.startInlineCameraWithGrantedPermissionWithPermissionCheck() {
    if (PermissionUtils.hasSelfPermissions(this, *PERMISSION_STARTINLINECAMERAWITHGRANTEDPERMISSION)) {
    startInlineCameraWithGrantedPermission()
    } else {
    if (PermissionUtils.shouldShowRequestPermissionRationale(this,
    *PERMISSION_STARTINLINECAMERAWITHGRANTEDPERMISSION)) {
    showRationaleForCamera(BringItemDetailActivityStartInlineCameraWithGrantedPermissionPermissionRequest(this))
    } else {
    ActivityCompat.requestPermissions(this,
            PERMISSION_STARTINLINECAMERAWITHGRANTEDPERMISSION, REQUEST_STARTINLINECAMERAWITHGRANTEDPERMISSION)
    }
    }
}
internal val PERMISSION_STARTINLINECAMERAWITHGRANTEDPERMISSION = arrayOf(Manifest.permission.CAMERA)

/**
 * Request codes 0 and 1 must differ so the result callback can tell the two camera paths apart.
 */
internal const val REQUEST_STARTEXTERNALCAMERAWITHGRANTEDPERMISSION = 0

internal const val REQUEST_STARTINLINECAMERAWITHGRANTEDPERMISSION = 1

/**
 * When the permission is refused, a missing rationale is taken as a permanent denial, which gets
 * its own handler instead of the plain denial one.
 */
fun BringItemDetailActivity.onRequestPermissionsResult(requestCode: Int, grantResults: IntArray) {
    // Request codes other than the two defined here are ignored.
    when (requestCode) {
        REQUEST_STARTEXTERNALCAMERAWITHGRANTEDPERMISSION -> {
            // If any entry in grantResults is not granted, the request counts as refused.
            if (PermissionUtils.verifyPermissions(*grantResults)) {
                startExternalCameraWithGrantedPermission()
            } else {
                if (!PermissionUtils.shouldShowRequestPermissionRationale(this, *PERMISSION_STARTEXTERNALCAMERAWITHGRANTEDPERMISSION)) {
                    onNeverAskAgainForCameraPermission()
                } else {
                    onCameraPermissionDenied()
                }
            }
        }
        REQUEST_STARTINLINECAMERAWITHGRANTEDPERMISSION -> {
            if (PermissionUtils.verifyPermissions(*grantResults)) {
                startInlineCameraWithGrantedPermission()
            } else {
                if (!PermissionUtils.shouldShowRequestPermissionRationale(this, *PERMISSION_STARTINLINECAMERAWITHGRANTEDPERMISSION)) {
                    onNeverAskAgainForCameraPermission()
                } else {
                    onCameraPermissionDenied()
                }
            }
        }
    }
}
