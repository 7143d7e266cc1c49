/*
 * Turns a share request's view state into a Single of the share Intent built by
 * templateIntentHelper. It shows the progress dialog first and attaches success and error
 * consumers that both close it.
 */
package ch.evtevex.bring.templates.ui.templateapply

import android.content.Intent

import ch.evtevex.bring.firebase.rest.BringShareTextWithDeeplinkCreator

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function

class ShareTemplateIntentFunction(private val interactor: BringTemplateApplyInteractor) : Function<BringTemplateApplyViewState, Single<Intent>> {
    override fun apply(viewState: BringTemplateApplyViewState): Single<Intent> {
        // The dialog opens when apply is called, before the returned Single is subscribed.
        interactor.templateApplyNavigator.activity.showProgressDialog()

        return interactor.templateIntentHelper.shareTemplate(
            viewState.template.contentSrcUrl,
            viewState.templateContent.title,
            viewState.templateContent.imageUrl,
            viewState.template.type,
            BringShareTextWithDeeplinkCreator.Feature.INSPIRATION
        )
            .doOnSuccess(ShareTemplateSuccessConsumer(interactor, viewState))
            .doOnError(ShareTemplateErrorConsumer(interactor))
    }
}
