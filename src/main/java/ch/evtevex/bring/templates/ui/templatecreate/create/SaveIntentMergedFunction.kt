package ch.evtevex.bring.templates.ui.templatecreate.create

import ch.evtevex.bring.core.lists.rest.service.CreateUserBringListFunction
import ch.evtevex.bring.listactivitystream.domain.BringListActivitystreamInteractor
import ch.evtevex.bring.listactivitystream.presentation.ListActivitystreamToggleReactionViewReducer
import ch.evtevex.bring.listactivitystream.presentation.model.BringListActivitystreamUserIntent
import ch.evtevex.bring.templates.ui.templatecreate.TemplateState
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function

// classId 0 saves a template for the interactor; any other id toggles an activity stream reaction
class SaveIntentMergedFunction(val classId: Int, val owner: Any) : Function<Any, Any> {
	override fun apply(it: Any): Any {
		return when (classId) {
			0 -> {
				// A wrong classId or owner type fails here with ClassCastException.
				val state = it as TemplateState
				(owner as BringTemplateCreateInteractor).run {
					// Returns an Observable, not a value, so the caller must flatten it. doOnError
					// reports the failure, but the error still propagates downstream.
					Observable.just(state)
						.map(SaveTemplateContentMapFunction(this))
						.flatMap(CreateUserBringListFunction(state, 1, this))
						.doOnError(SaveTemplateErrorConsumer(this))
						.map(SaveTemplateResultMapFunction)
				}
			}
			else -> {
				// Any input other than OnReactionOpenPressed throws ClassCastException.
				val pressed = it as BringListActivitystreamUserIntent.OnReactionOpenPressed
				ListActivitystreamToggleReactionViewReducer(pressed.moduleUuid, (owner as BringListActivitystreamInteractor).trackingManager)
			}
		}
	}
}
