/*
 * Wraps the whole emitted list of item view models, an empty list included, into an
 * AddStockIngredientReducer; nothing is filtered or copied here.
 */
package ch.evtevex.bring.templates.ui.templatecreate.create

import ch.evtevex.bring.templates.ui.common.TemplateItemViewModel
import io.reactivex.rxjava3.functions.Function

object ChangeOnStockIngredientsMapFunction : Function<List<TemplateItemViewModel>, AddStockIngredientReducer> {
	override fun apply(it: List<TemplateItemViewModel>) = AddStockIngredientReducer(it)
}
