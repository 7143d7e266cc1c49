/*
 * Records a save-template tracking event on every save tap, before validation, so blocked and
 * failed saves are counted as well.
 */
package ch.evtevex.bring.templates.ui.templatecreate.create

import io.reactivex.rxjava3.functions.Consumer

class SaveIntentTrackConsumer(private val interactor: BringTemplateCreateInteractor) : Consumer<BringTemplateCreateViewState> {
	override fun accept(it: BringTemplateCreateViewState) {
		interactor.templateTracker.userBehaviourTracker.trackInspirationSaveTemplate()
	}
}
