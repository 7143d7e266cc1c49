/*
 * Puts startScan behind the camera permission. startScanWithPermissionCheck scans at once if the
 * permission is held and otherwise requests it; onRequestPermissionsResult scans only for this
 * request code and only when the results verify as granted.
 */
@file:JvmName("BringLoyaltyCardScanFragmentPermissionsDispatcher")

package ch.evtevex.bring.wallet.ui.addedit

import android.Manifest
import permissions.dispatcher.PermissionUtils

private val PERMISSION_STARTSCAN = arrayOf(Manifest.permission.CAMERA)

internal fun BringLoyaltyCardScanFragment.startScanWithPermissionCheck() {
    if (PermissionUtils.hasSelfPermissions(requireActivity(), *PERMISSION_STARTSCAN)) {
        startScan()
    } else {
        requestPermissions(PERMISSION_STARTSCAN, REQUEST_STARTSCAN)
    }
}

internal fun BringLoyaltyCardScanFragment.onRequestPermissionsResult(requestCode: Int, grantResults: IntArray) {
    // Replies carrying any other request code fall through the when and are ignored.
    when (requestCode) {
        REQUEST_STARTSCAN -> {
            if (PermissionUtils.verifyPermissions(*grantResults)) {
                startScan()
            }
        }
    }
}

private const val REQUEST_STARTSCAN = 0
