/*
 * Runs when a save is attempted offline: it shows the generic offline toast and yields
 * TemplateNoopReducer as the save's result.
 */
package ch.evtevex.bring.templates.ui.templateapply

import ch.evtevex.bring.base.dialogs.ToastDialogType

import java.util.concurrent.Callable

internal class SaveTemplateOfflineCallable(private val interactor: BringTemplateApplyInteractor) : Callable<TemplateApplyViewReducer> {
    override fun call(): TemplateApplyViewReducer {
        interactor.templateApplyNavigator.activity.showToastDialog(ToastDialogType.GENERIC_OFFLINE)
        return TemplateNoopReducer
    }
}
