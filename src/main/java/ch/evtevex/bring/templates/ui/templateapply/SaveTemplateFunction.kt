/*
 * Saves the shown template into the user's templates: offline it only shows a toast, while online
 * it shows a progress dialog, stores the template, lets SaveTemplateResultConsumer react to the
 * result, then maps that result to a reducer.
 */
package ch.evtevex.bring.templates.ui.templateapply

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.internal.operators.single.SingleFromCallable

internal class SaveTemplateFunction(private val interactor: BringTemplateApplyInteractor) : Function<BringTemplateApplyViewState, Single<TemplateApplyViewReducer>> {
    override fun apply(viewState: BringTemplateApplyViewState): Single<TemplateApplyViewReducer> {
        // The toast appears when the returned Single is subscribed, not while apply runs.
        if (interactor.bringNetworkUtil.isOffline) return SingleFromCallable(SaveTemplateOfflineCallable(interactor))

        interactor.templateApplyNavigator.activity.showProgressDialog()
        return interactor.localTemplateStore.storePromotedTemplateToMyTemplates(viewState.template.uuid, interactor.bringUserSettings.userIdentifier, viewState.template.type, viewState.template.contentSrcUrl)
            .doOnSuccess(SaveTemplateResultConsumer(interactor, viewState))
            .map(SavedTemplateReducerFunction)
    }
}
