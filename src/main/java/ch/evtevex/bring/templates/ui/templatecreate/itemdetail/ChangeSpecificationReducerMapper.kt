package ch.evtevex.bring.templates.ui.templatecreate.itemdetail

import io.reactivex.rxjava3.functions.Function

/**
 * Wraps each new specification text in a reducer for the view state.
 */
internal object ChangeSpecificationReducerMapper : Function<String, Any> {

	@Throws(Exception::class)
	override fun apply(it: String): Any {
		return SpecificationReducer(it)
	}
}
