/*
 * Maps the store result to a reducer: a success passes the saved user template to
 * TemplateSavedReducer, and every other result becomes TemplateNoopReducer.
 */
package ch.evtevex.bring.templates.ui.templateapply

import ch.evtevex.bring.networking.NetworkResult
import ch.evtevex.bring.templates.common.model.BringUserTemplate

import io.reactivex.rxjava3.functions.Function

internal object SavedTemplateReducerFunction : Function<NetworkResult<BringUserTemplate>, TemplateApplyViewReducer> {
    override fun apply(networkResult: NetworkResult<BringUserTemplate>): TemplateApplyViewReducer {
        return when (networkResult) {
            is NetworkResult.Success -> TemplateSavedReducer(networkResult.data)
            else -> TemplateNoopReducer
        }
    }
}
