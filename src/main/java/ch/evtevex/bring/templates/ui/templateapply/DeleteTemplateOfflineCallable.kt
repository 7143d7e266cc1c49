/*
 * When called, it shows the generic offline toast and returns TemplateNoopReducer, so this path
 * produces no state change of its own.
 */
package ch.evtevex.bring.templates.ui.templateapply

import ch.evtevex.bring.base.dialogs.ToastDialogType

import java.util.concurrent.Callable

class DeleteTemplateOfflineCallable constructor(private val interactor: BringTemplateApplyInteractor) : Callable<TemplateApplyViewReducer> {
    override fun call(): TemplateApplyViewReducer {
        interactor.templateApplyNavigator.activity.showToastDialog(ToastDialogType.GENERIC_OFFLINE)
        // A reducer has to be returned because the callable is typed to TemplateApplyViewReducer.
        return TemplateNoopReducer
    }
}
