/*
 * Handles a failed template removal in an Rx chain: it logs the error, then uses the interactor's
 * navigator to close the progress dialog and show the error toast.
 */
package ch.evtevex.bring.templates.ui.templateapply

import ch.evtevex.bring.base.dialogs.ToastDialogType

import io.reactivex.rxjava3.functions.Consumer

import timber.log.Timber

class DeleteTemplateErrorConsumer constructor(private val interactor: BringTemplateApplyInteractor) : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        Timber.e(t, "failed to remove template")
        interactor.templateApplyNavigator.run {
            dismissProgressDialog()
            activity.showToastDialog(ToastDialogType.RADISH_ERROR)
        }
    }
}
