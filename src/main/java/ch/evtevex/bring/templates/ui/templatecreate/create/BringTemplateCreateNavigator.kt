/*
 * Turns a failed template save into a toast dialog on the owning activity. Every case uses
 * ToastDialogType.GENERIC_ERROR. NO_ITEMS, NO_NAME and OFFLINE add a specific localized message,
 * while GENERIC_ERROR shows the dialog without any text.
 */
package ch.evtevex.bring.templates.ui.templatecreate.create

import androidx.annotation.StringRes
import ch.evtevex.bring.R
import ch.evtevex.bring.base.dialogs.ToastDialogType

class BringTemplateCreateNavigator(val activity: BringTemplateCreateActivity) {

    /**
     * Validation and network errors show their own message. GENERIC_ERROR shows the dialog with no
     * message passed.
     */
    fun showError(errorType: BringTemplateCreateViewState.SaveTemplateError) {
        when (errorType) {
            BringTemplateCreateViewState.SaveTemplateError.NO_ITEMS -> showErrorToast(R.string.TEMPLATE_CREATE_VALIDATION_NO_ITEMS)
            BringTemplateCreateViewState.SaveTemplateError.NO_NAME -> showErrorToast(R.string.TEMPLATE_CREATE_VALIDATION_NO_TITLE)
            BringTemplateCreateViewState.SaveTemplateError.OFFLINE -> showErrorToast(R.string.ERROR_NETWORK)
            BringTemplateCreateViewState.SaveTemplateError.GENERIC_ERROR -> {
                activity.showToastDialog(ToastDialogType.GENERIC_ERROR)
            }
        }
    }

    /**
     * The resource id is resolved through the activity's getString before it is passed on, so the
     * dialog receives the finished text for the activity's current configuration.
     */
    private fun showErrorToast(@StringRes errorMessageRes: Int) {
        activity.showToastDialog(ToastDialogType.GENERIC_ERROR, activity.getString(errorMessageRes))
    }
}
