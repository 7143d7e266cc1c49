package ch.evtevex.android_platform.permissions

import android.Manifest
import androidx.fragment.app.Fragment
import timber.log.Timber

/**
 * Asks for coarse and fine location together and reports one outcome once both answers are in:
 * granted when either was granted, otherwise denied (after "never ask again" when the system no
 * longer shows the dialog).
 */
@Deprecated("in favor of RuntimePermissionManager")
class PermissionDispatcherLocationPermissionManager(
    fragment: Fragment,
    private val needsPermission: () -> Unit,
    private val onPermissionGranted: () -> Unit,
    private val onPermissionDenied: () -> Unit,
    private val onNeverAskAgain: () -> Unit,
) {

    enum class PermissionType {
        COARSE,
        FINE
    }

    private val selections = mutableMapOf<PermissionType, Boolean>()
    private var neverAskAgain = false

    val runtimeMultiPermissionsManager = PermissionDispatcherRuntimePermissionManager(
        fragment,
        listOf(
            PermissionDispatcherPermissionRequest(
                permission = Manifest.permission.ACCESS_COARSE_LOCATION,
                onNeedsPermission = needsPermission,
                onPermissionGranted = CoarseGrantAction(this),
                onPermissionDenied = CoarseDenyAction(this),
                onNeverAskAgain = { neverAskAgain = true },
                showPermissionRationale = CoarseRationaleAction(this),
            ),
            PermissionDispatcherPermissionRequest(
                permission = Manifest.permission.ACCESS_FINE_LOCATION,
                onNeedsPermission = needsPermission,
                onPermissionGranted = FineGrantAction(this),
                onPermissionDenied = FineDenyAction(this),
                onNeverAskAgain = { neverAskAgain = true },
                showPermissionRationale = FineRationaleAction(this),
            ),
        )
    )

    /**
     * Records the answer for one permission; the outcome is reported when both are known, and the
     * next request starts afresh.
     */
    fun onRequestSelection(granted: Boolean, type: PermissionType) {
        selections[type] = granted
        if (selections.size < PermissionType.entries.size) {
            return
        }
        val anyGranted = selections.values.any { it }
        val askedNeverAgain = neverAskAgain
        selections.clear()
        neverAskAgain = false
        if (anyGranted) {
            onPermissionGranted()
        } else {
            if (askedNeverAgain) {
                onNeverAskAgain()
            }
            onPermissionDenied()
        }
    }

    /**
     * The offers front explains the need for location on its own location card, so the rationale
     * is only logged here.
     */
    fun showPermissionRationale(type: PermissionType) {
        Timber.i("permission rationale for $type location")
    }
}
