/*
 * Maps every long-click event to the same constant key "itemLongClicked" and ignores the event's
 * contents.
 */
package ch.evtevex.bring.templates.ui.templateapply

import io.reactivex.rxjava3.functions.Function

object ItemLongClickedKey : Function<TemplateApplyIngredientEvent, Any> {
    public override fun apply(event: TemplateApplyIngredientEvent): Any {
        return "itemLongClicked"
    }
}
