package ch.evtevex.bring.templates.ui.templatecreate.create

import androidx.annotation.StringRes
import ch.evtevex.bring.R
import ch.evtevex.bring.base.dialogs.ToastDialogType

internal class BringTemplateCreateNavigator(private val activity: BringTemplateCreateActivity) {

    /**
     * Validation and network errors show their own message. ERROR_GENERIC shows the dialog with no
     * message passed.
     */
    internal fun showError(errorType: BringTemplateCreateViewState.SaveTemplateError) {
        when (errorType) {
            BringTemplateCreateViewState.SaveTemplateError.ERROR_NO_ITEMS -> showErrorToast(R.string.TEMPLATE_CREATE_VALIDATION_NO_ITEMS)
            BringTemplateCreateViewState.SaveTemplateError.ERROR_NO_TITLE -> showErrorToast(R.string.TEMPLATE_CREATE_VALIDATION_NO_TITLE)
            BringTemplateCreateViewState.SaveTemplateError.ERROR_NETWORK -> showErrorToast(R.string.ERROR_NETWORK)
            BringTemplateCreateViewState.SaveTemplateError.ERROR_GENERIC -> {
                activity.showToastDialog(ToastDialogType.GENERIC_ERROR)
            }
        }
    }

    /**
     * Every error uses the GENERIC_ERROR dialog type, so only the text changes between cases.
     */
    private fun showErrorToast(@StringRes errorMessageRes: Int) {
        activity.showToastDialog(ToastDialogType.GENERIC_ERROR, activity.getString(errorMessageRes))
    }
}
