/*
 * Wraps an activity so the interactor can leave the activator screen, open deeplinks and show
 * purchase errors without touching Android views itself.
 */
package ch.evtevex.bring.premium.activator.ui.common

import androidx.navigation.findNavController
import ch.evtevex.common.deeplink.helpers.convertToInternalDeeplink
import ch.evtevex.bring.base.helpers.BringOpenUrlHelper
import ch.evtevex.bring.R
import ch.evtevex.bring.base.base.BringBaseActivity
import ch.evtevex.bring.base.dialogs.ToastDialogType
import com.afollestad.materialdialogs.MaterialDialog

class BringPremiumActivatorNavigator(val activity: BringBaseActivity) {

    fun goBack() {
        // popBackStack returns false when the navigation graph has nothing left to pop; in that
        // case the whole activity is finished instead.
        if (!activity.findNavController(R.id.nav_host_fragment).popBackStack()) {
            activity.finish()
        }
    }

    fun showAnErrorOccurredAndGoBack() {
        // The error toast is shown first, then the screen is left by the same route as goBack.
        activity.showToastDialog(ToastDialogType.GENERIC_ERROR)
        goBack()
    }

    /**
     * Opens the deeplink inside the app.
     */
    fun openDeeplink(deeplink: String) {
        BringOpenUrlHelper.openUrl(activity, deeplink.convertToInternalDeeplink())
    }

    fun showErrorDialog(messageId: Int) {
        // A modal dialog with the fixed purchase-error title, the caller's message resource and an
        // OK button that only closes it.
        MaterialDialog(activity).show {
            title(R.string.PURCHASE_ERROR)
            message(messageId)
            positiveButton(android.R.string.ok)
        }
    }
}
