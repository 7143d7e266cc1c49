/*
 * Keeps only the TemplateState from the view state, so that validation, filtering and saving all
 * work on that one object.
 */
package ch.evtevex.bring.templates.ui.templatecreate.create

import ch.evtevex.bring.templates.ui.templatecreate.TemplateState
import io.reactivex.rxjava3.functions.Function

object SaveIntentTemplateStateMapFunction : Function<BringTemplateCreateViewState, TemplateState> {
	override fun apply(it: BringTemplateCreateViewState) = it.templateState
}
