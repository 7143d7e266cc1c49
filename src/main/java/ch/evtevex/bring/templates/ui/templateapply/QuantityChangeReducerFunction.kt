/*
 * Picks the reducer for a rescaled template: a success, say for new quantity 4, becomes
 * TemplateUpdateTemplateReducer holding the new content and 4, and every other result becomes
 * TemplateNoopReducer.
 */
package ch.evtevex.bring.templates.ui.templateapply

import ch.evtevex.bring.networking.NetworkResult
import ch.evtevex.bring.templates.common.model.BringTemplateContent

import io.reactivex.rxjava3.functions.Function

internal class QuantityChangeReducerFunction(private val quantityChangeEvent: TemplateApplyQuantityChangeEvent) : Function<NetworkResult<BringTemplateContent>, TemplateApplyViewReducer> {
    override fun apply(networkResult: NetworkResult<BringTemplateContent>): TemplateApplyViewReducer {
        return when (networkResult) {
            is NetworkResult.Success -> TemplateUpdateTemplateReducer(networkResult.data, quantityChangeEvent.newQuantity)
            else -> TemplateNoopReducer
        }
    }
}
