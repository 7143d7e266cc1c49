/*
 * Wraps each specification string the view emits in a SpecificationReducer for the presenter's
 * specification intent.
 */
package ch.evtevex.bring.templates.ui.templatecreate.itemdetail

import io.reactivex.rxjava3.functions.Function

internal object ChangeSpecificationReducerMapper : Function<String, TemplateItemDetailStateReducer> {

	@Throws(Exception::class)
	override fun apply(it: String): TemplateItemDetailStateReducer {
		return SpecificationReducer(it)
	}
}
