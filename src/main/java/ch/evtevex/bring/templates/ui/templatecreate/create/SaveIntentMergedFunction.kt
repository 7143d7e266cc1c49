package ch.evtevex.bring.templates.ui.templatecreate.create

import ch.evtevex.bring.templates.ui.templatecreate.TemplateState
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function

/**
 * Saves the template being created or edited: its content (and a newly chosen image) is stored as
 * a new user template, or replaces the edited one. On success the screen closes with the template
 * uuid as result; a failure shows the generic error.
 */
class SaveIntentMergedFunction(private val interactor: BringTemplateCreateInteractor) : Function<TemplateState, Observable<String>> {
	override fun apply(state: TemplateState): Observable<String> {
		return Observable.just(state)
			.map(SaveTemplateContentMapFunction(interactor))
			.flatMapSingle { content -> interactor.saveTemplate(state, content) }
			.doOnNext(SaveTemplateSuccessConsumer(interactor, state.templateUuid))
			.doOnError(SaveTemplateErrorConsumer(interactor))
			.map(SaveTemplateResultMapFunction)
	}
}
