/*
 * Wraps each clicked ingredient event in a TemplateItemClickedReducer, so that every click becomes
 * a reducer for the view state.
 */
package ch.evtevex.bring.templates.ui.templateapply

import io.reactivex.rxjava3.functions.Function

object ItemClickedMapper : Function<TemplateApplyIngredientEvent, TemplateApplyViewReducer> {
    public override fun apply(event: TemplateApplyIngredientEvent): TemplateApplyViewReducer {
        return TemplateItemClickedReducer(event)
    }
}
