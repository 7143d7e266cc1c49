/*
 * Reacts to a quantity change by asking the template content service for the template rescaled
 * from its base quantity to the new one, then turning that network result into a reducer through
 * QuantityChangeReducerFunction.
 */
package ch.evtevex.bring.templates.ui.templateapply

import ch.evtevex.bring.networking.mapNetworkResponse

import ch.evtevex.bring.templates.common.rest.service.BringTemplateService
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function

internal class QuantityChangeFunction(private val interactor: BringTemplateApplyInteractor) : Function<TemplateApplyQuantityChangeEvent, Single<TemplateApplyViewReducer>> {
    override fun apply(quantityChangeEvent: TemplateApplyQuantityChangeEvent): Single<TemplateApplyViewReducer> {
        val bringTemplateService = interactor.localTemplateStore.bringTemplateService
        return bringTemplateService.retrofitTemplateContentService
            .getTemplateWithNewQuantity(quantityChangeEvent.contentSrcUrl, quantityChangeEvent.baseQuantity, quantityChangeEvent.newQuantity)
            .mapNetworkResponse { BringTemplateService.mapTemplateContent(this) }
            .map(QuantityChangeReducerFunction(quantityChangeEvent))
    }
}
