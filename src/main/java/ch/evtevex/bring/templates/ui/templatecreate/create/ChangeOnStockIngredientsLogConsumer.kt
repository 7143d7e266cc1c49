/*
 * Logs a fixed debug line for each on-stock-ingredients reducer, before the interactor casts the
 * stream.
 */
package ch.evtevex.bring.templates.ui.templatecreate.create

import io.reactivex.rxjava3.functions.Consumer
import timber.log.Timber

object ChangeOnStockIngredientsLogConsumer : Consumer<AddStockIngredientReducer> {
	override fun accept(it: AddStockIngredientReducer) = Timber.d("Changing on stock ingredients")
}
