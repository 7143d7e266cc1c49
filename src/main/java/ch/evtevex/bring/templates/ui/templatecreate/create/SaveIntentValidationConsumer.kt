/*
 * Checks the state in a fixed order (offline, blank name, no mandatory items) and reports and
 * shows only the first failure; when all checks pass, it opens the progress dialog.
 * SaveIntentValidityPredicate runs right after with the same conditions and drops the rejected
 * states, so the two must change together. Example: offline with a blank name shows only OFFLINE.
 */
package ch.evtevex.bring.templates.ui.templatecreate.create

import ch.evtevex.bring.templates.ui.templatecreate.TemplateState
import ch.evtevex.bring.templates.ui.templatecreate.create.BringTemplateCreateViewState.SaveTemplateError
import io.reactivex.rxjava3.functions.Consumer

class SaveIntentValidationConsumer(private val interactor: BringTemplateCreateInteractor) : Consumer<TemplateState> {
	override fun accept(it: TemplateState) {
		val state = it
		interactor.apply {
			if (networkUtil.isOffline) {
				crashReporting.report(IllegalStateException("CreateTemplate: user offline"))
				navigator.showError(SaveTemplateError.OFFLINE)
			} else if (state.templateName.isBlank()) {
				crashReporting.report(IllegalStateException("CreateTemplate: no template name"))
				navigator.showError(SaveTemplateError.NO_NAME)
			} else if (state.itemsViewModel.mandatory.isEmpty()) {
				crashReporting.report(IllegalStateException("CreateTemplate: no mandatory items"))
				navigator.showError(SaveTemplateError.NO_ITEMS)
			} else {
				navigator.activity.showProgressDialog()
			}
		}
	}
}
