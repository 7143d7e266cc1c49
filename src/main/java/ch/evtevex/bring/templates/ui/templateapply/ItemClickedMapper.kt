package ch.evtevex.bring.templates.ui.templateapply

import io.reactivex.rxjava3.functions.Function

object ItemClickedMapper : Function<TemplateApplyIngredientEvent, Any> {
    public override fun apply(p0: TemplateApplyIngredientEvent): Any {
        // Wraps each ingredient event in its own reducer for the state stream.
        return TemplateItemClickedReducer(p0)
    }
}
