/*
 * Bundles one permission name with the callbacks run for its request result; every callback
 * defaults to a no-op.
 */
package ch.evtevex.android_platform.permissions

@Deprecated("in favor of RuntimePermissionRequest")
public data class PermissionDispatcherPermissionRequest(
    val permission: String,
    val onNeedsPermission: () -> Unit = {},
    val onPermissionGranted: () -> Unit = {},
    val onPermissionDenied: () -> Unit = {},
    val onNeverAskAgain: () -> Unit = DEFAULT_ON_NEVER_ASK_AGAIN_FUNCTION,
    val showPermissionRationale: () -> Unit = {},
)
