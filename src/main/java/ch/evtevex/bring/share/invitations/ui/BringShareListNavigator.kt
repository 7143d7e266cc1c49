package ch.evtevex.bring.share.invitations.ui

import android.content.Intent
import ch.evtevex.bring.base.dialogs.ToastDialogType
import javax.inject.Inject

/**
 * Screen actions of the share list that the interactor triggers: the share sheet of a social app
 * and the result toasts.
 */
class BringShareListNavigator @Inject constructor(val activity: BringShareListActivity) {

    fun startShareIntent(shareIntent: Intent) {
        activity.startActivity(shareIntent)
    }

    fun showToast(toastDialogType: ToastDialogType) {
        activity.showToastDialog(toastDialogType)
    }
}
