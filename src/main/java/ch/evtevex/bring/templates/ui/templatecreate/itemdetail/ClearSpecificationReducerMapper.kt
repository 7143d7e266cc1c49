/*
 * Maps every clear event to the single ClearSpecificationReducer object, whatever the Boolean
 * value, so true and false both clear.
 */
package ch.evtevex.bring.templates.ui.templatecreate.itemdetail

import io.reactivex.rxjava3.functions.Function

internal object ClearSpecificationReducerMapper : Function<Boolean, TemplateItemDetailStateReducer> {

	@Throws(Exception::class)
	override fun apply(it: Boolean): ClearSpecificationReducer {
		return ClearSpecificationReducer
	}
}
