/*
 * A no-argument callback that calls the manager's onRequestSelection with false and the COARSE
 * permission type.
 */
package ch.evtevex.android_platform.permissions

class CoarseDenyAction(private val manager: PermissionDispatcherLocationPermissionManager) :
    Function0<Unit> {
    override fun invoke() {
        manager.onRequestSelection(false, PermissionDispatcherLocationPermissionManager.PermissionType.COARSE)
    }
}
