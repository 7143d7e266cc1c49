/*
 * Turns the screen's launch data into a reducer: it fetches the template content from its source
 * URL, hands the result to TemplateLoadedConsumer as a side effect, then maps it through
 * InitialLoadMapper.
 */
package ch.evtevex.bring.templates.ui.templateapply

import ch.evtevex.bring.templates.ui.common.BringTemplateIntentData

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function

internal class LoadTemplateFunction(private val interactor: BringTemplateApplyInteractor) : Function<BringTemplateIntentData, Single<TemplateApplyViewReducer>> {
    override fun apply(data: BringTemplateIntentData): Single<TemplateApplyViewReducer> {
        // Reference equality on the enum constant, so every other launch origin gives false.
        val firstLaunch = data.launchOrigin === BringTemplateApplyActivity.LaunchOrigin.FROM_APP
        return interactor.localTemplateStore.bringTemplateService
            .loadTemplateContentFromUrl(data.template.contentSrcUrl)
            .doOnSuccess(TemplateLoadedConsumer(interactor, data, firstLaunch))
            .map(InitialLoadMapper(data, interactor))
    }
}
