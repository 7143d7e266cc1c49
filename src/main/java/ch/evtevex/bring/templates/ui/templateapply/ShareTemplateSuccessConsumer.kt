/*
 * Runs when a share Intent is ready: it records the share with the template tracker, closes the
 * progress dialog and launches the Intent from the activity.
 */
package ch.evtevex.bring.templates.ui.templateapply

import android.content.Intent

import io.reactivex.rxjava3.functions.Consumer

class ShareTemplateSuccessConsumer(
    private val interactor: BringTemplateApplyInteractor,
    private val viewState: BringTemplateApplyViewState
) : Consumer<Intent> {
    override fun accept(shareIntent: Intent) {
        interactor.templateTracker.trackShareTemplate(
            viewState.template.uuid,
            viewState.campaign,
            viewState.template.contentOrigin,
            viewState.template.tracking
        )
        // The dialog is dismissed before startActivity, so it is gone when the share target opens.
        interactor.templateApplyNavigator.dismissProgressDialog()
        interactor.templateApplyNavigator.activity.startActivity(shareIntent)
    }
}
