/*
 * A no-argument callback that calls the manager's onRequestSelection with true and the FINE
 * permission type.
 */
package ch.evtevex.android_platform.permissions

class FineGrantAction(private val manager: PermissionDispatcherLocationPermissionManager) :
    Function0<Unit> {
    override fun invoke() {
        manager.onRequestSelection(true, PermissionDispatcherLocationPermissionManager.PermissionType.FINE)
    }
}
