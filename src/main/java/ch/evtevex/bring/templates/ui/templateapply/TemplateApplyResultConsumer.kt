package ch.evtevex.bring.templates.ui.templateapply

import ch.evtevex.bring.base.dialogs.ToastDialogType

import io.reactivex.rxjava3.functions.Consumer


/**
 * The id picks the branch. With 0, owner must be a BringTemplateApplyInteractor; with any other
 * id, a BringPremiumRewardedInteractor. A mismatch throws ClassCastException.
 */
/** The template was applied: the progress closes and a success toast shows. */
class TemplateApplyResultConsumer(private val interactor: BringTemplateApplyInteractor) : Consumer<Any> {
    override fun accept(result: Any) {
        val navigator = interactor.templateApplyNavigator
        navigator.dismissProgressDialog()
        navigator.activity.showToastDialog(ToastDialogType.GENERIC_SUCCESS)
    }
}
