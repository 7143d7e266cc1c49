/*
 * Wraps the name exactly as emitted into a NameChangeReducer; a blank name passes here and is only
 * rejected when saving.
 */
package ch.evtevex.bring.templates.ui.templatecreate.create

import io.reactivex.rxjava3.functions.Function

object ChangeTemplateNameMapFunction : Function<String, NameChangeReducer> {
	override fun apply(it: String): NameChangeReducer {
		val newName = it
		return NameChangeReducer(newName)
	}
}
