/*
 * A no-argument callback that asks the manager to show the permission rationale for the COARSE
 * type.
 */
package ch.evtevex.android_platform.permissions

class CoarseRationaleAction(private val manager: PermissionDispatcherLocationPermissionManager) :
    Function0<Unit> {
    override fun invoke() {
        manager.showPermissionRationale(PermissionDispatcherLocationPermissionManager.PermissionType.COARSE)
    }
}
