/*
 * Bundles a permission string with per-outcome callbacks, each defaulting to a no-op lambda.
 */
package ch.evtevex.android_platform.permissions

data class PermissionRequest(
	val permission: String,
	val onPermissionNeeded: () -> Unit = {},
	val onPermissionGranted: () -> Unit = {},
	val onPermissionDenied: () -> Unit = {},
	val showPermissionRationale: () -> Unit = {},
	val onNeverAskAgain: () -> Unit = {}
)
