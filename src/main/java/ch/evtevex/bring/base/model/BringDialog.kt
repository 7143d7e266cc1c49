/*
 * Models which dialog or toast a screen should show as a closed set, so callers can match every
 * case; NoDialog means nothing is shown.
 */
package ch.evtevex.bring.base.model

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import ch.evtevex.bring.R

sealed interface BringDialog {
    data object NoDialog : BringDialog
    data object ProgressToast : BringDialog
    /**
     * A title may be null, but a message is always required; durationMillis defaults to 3000,
     * three seconds.
     */
    data class ResultToast(
        @DrawableRes val iconId: Int,
        @StringRes val titleResId: Int?,
        @StringRes val messageResId: Int,
        val durationMillis: Long = 3000,
    ) : BringDialog

    /**
     * Defaults give a destructive yes/no confirmation.
     */
    data class AlertDialog(
        @StringRes val messageResId: Int,
        @StringRes val dismissText: Int = R.string.NO_CHANGED_MIND,
        @StringRes val confirmText: Int = R.string.YES,
        val isDestructive: Boolean = true,
    ) : BringDialog
}
