/*
 * Holds the item detail activity only through a weak reference, so a pending rationale does not
 * keep it alive. proceed() then asks again for the inline camera permission under its request
 * code.
 */
package ch.evtevex.bring.activities.itemdetail

import androidx.core.app.ActivityCompat

import java.lang.ref.WeakReference

import permissions.dispatcher.PermissionRequest

internal class BringItemDetailActivityStartInlineCameraWithGrantedPermissionPermissionRequest(
        target: BringItemDetailActivity) : PermissionRequest {
    
    private val weakTarget: WeakReference<BringItemDetailActivity> = WeakReference<BringItemDetailActivity>(target)
    
    override fun proceed() {
        // Does nothing if the activity has already been collected.
        val target = weakTarget.get() ?: return
        ActivityCompat.requestPermissions(target,
                PERMISSION_STARTINLINECAMERAWITHGRANTEDPERMISSION,
                REQUEST_STARTINLINECAMERAWITHGRANTEDPERMISSION)
    }
    
}
