/*
 * Wraps the whole emitted list of item view models, an empty list included, into an
 * AddMainIngredientReducer; nothing is filtered or copied here.
 */
package ch.evtevex.bring.templates.ui.templatecreate.create

import ch.evtevex.bring.templates.ui.common.TemplateItemViewModel
import io.reactivex.rxjava3.functions.Function

object ChangeMandatoryIngredientsMapFunction : Function<List<TemplateItemViewModel>, AddMainIngredientReducer> {
	override fun apply(it: List<TemplateItemViewModel>) = AddMainIngredientReducer(it)
}
