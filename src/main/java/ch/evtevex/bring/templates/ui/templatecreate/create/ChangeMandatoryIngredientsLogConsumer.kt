/*
 * Logs a fixed debug line for each mandatory-ingredients reducer, before the interactor casts the
 * stream.
 */
package ch.evtevex.bring.templates.ui.templatecreate.create

import io.reactivex.rxjava3.functions.Consumer
import timber.log.Timber

object ChangeMandatoryIngredientsLogConsumer : Consumer<AddMainIngredientReducer> {
	override fun accept(it: AddMainIngredientReducer) = Timber.d("Changing mandatory ingredients")
}
