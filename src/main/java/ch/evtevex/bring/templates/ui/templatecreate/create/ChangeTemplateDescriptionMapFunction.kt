/*
 * Wraps the description text exactly as emitted, untrimmed and unchecked, into a
 * DescriptionChangeReducer.
 */
package ch.evtevex.bring.templates.ui.templatecreate.create

import io.reactivex.rxjava3.functions.Function

object ChangeTemplateDescriptionMapFunction : Function<String, DescriptionChangeReducer> {
	override fun apply(it: String): DescriptionChangeReducer {
		val newDescription = it
		return DescriptionChangeReducer(newDescription)
	}
}
