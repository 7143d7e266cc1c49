/*
 * Handles a failed share by logging the error, showing the generic offline toast and dismissing
 * the progress dialog that ShareTemplateIntentFunction opened.
 */
package ch.evtevex.bring.templates.ui.templateapply

import ch.evtevex.bring.base.dialogs.ToastDialogType

import io.reactivex.rxjava3.functions.Consumer

import timber.log.Timber

class ShareTemplateErrorConsumer(private val interactor: BringTemplateApplyInteractor) : Consumer<Throwable> {
    override fun accept(error: Throwable) {
        Timber.e(error, "failed to share")
        // Every share error gets the offline toast, whatever its cause.
        interactor.templateApplyNavigator.activity.showToastDialog(ToastDialogType.GENERIC_OFFLINE)
        interactor.templateApplyNavigator.dismissProgressDialog()
    }
}
