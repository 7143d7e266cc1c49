/*
 * Builds the initial-state reducer from the (uuid, content) pair produced by
 * LoadTemplateIntentDataMapFunction, swapping their order: content goes first, uuid second,
 * followed by the interactor's localization system.
 */
package ch.evtevex.bring.templates.ui.templatecreate.create

import ch.evtevex.bring.templates.common.model.BringTemplateContent
import io.reactivex.rxjava3.functions.Function
import kotlin.Pair

class InitStateCreateMapFunction(private val interactor: BringTemplateCreateInteractor) : Function<Pair<String?, BringTemplateContent?>, InitStateCreateReducer> {
	override fun apply(it: Pair<String?, BringTemplateContent?>) = InitStateCreateReducer(it.second, it.first, interactor.localizationSystem)
}
