/*
 * Lets a state through only when the device is online, the name is not blank and at least one
 * mandatory item exists; a name of spaces alone counts as blank.
 */
package ch.evtevex.bring.templates.ui.templatecreate.create

import ch.evtevex.bring.templates.ui.templatecreate.TemplateState
import io.reactivex.rxjava3.functions.Predicate

class SaveIntentValidityPredicate(private val interactor: BringTemplateCreateInteractor) : Predicate<TemplateState> {
	override fun test(it: TemplateState): Boolean {
		val state = it
		return interactor.let {
			!it.networkUtil.isOffline && state.templateName.isNotBlank() && state.itemsViewModel.mandatory.isNotEmpty()
		}
	}
}
