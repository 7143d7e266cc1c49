/*
 * A no-argument callback that calls the manager's onRequestSelection with false and the FINE
 * permission type.
 */
package ch.evtevex.android_platform.permissions

class FineDenyAction(private val manager: PermissionDispatcherLocationPermissionManager) :
    Function0<Unit> {
    override fun invoke() {
        manager.onRequestSelection(false, PermissionDispatcherLocationPermissionManager.PermissionType.FINE)
    }
}
