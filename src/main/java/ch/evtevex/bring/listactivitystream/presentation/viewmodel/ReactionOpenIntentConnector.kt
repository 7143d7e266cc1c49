package ch.evtevex.bring.listactivitystream.presentation.viewmodel

import androidx.lifecycle.viewmodel.internal.CloseableCoroutineScope

import ch.evtevex.bring.base.mvi.IntentConnector
import ch.evtevex.bring.base.mvi.toFlow
import ch.evtevex.bring.base.mvi.toObservable
import ch.evtevex.bring.listactivitystream.domain.BringListActivitystreamInteractor
import ch.evtevex.bring.templates.ui.templatecreate.create.TemplateCreateSaveIntentMapper

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharedFlowImpl

class ReactionOpenIntentConnector(private val interactor: BringListActivitystreamInteractor) : IntentConnector {
	// only the scoped overload is supported
	override fun buildIntentStream(intentFlow: Flow<Any>): Flow<Any> {
		// This overload always throws. The connector only works when given a scope and a
		// dispatcher.
		throw IllegalStateException("connectIntentObservable requires a coroutine scope; ensure BringMviViewModel invokes the scoped overload.")
	}

	override fun buildIntentStream(
		intentFlow: SharedFlowImpl<Any>,
		scope: CloseableCoroutineScope,
		dispatcher: CoroutineDispatcher,
	): Flow<Any> {
		// Because this uses map, each OnReactionOpenPressed yields exactly one result. One mapper
		// instance serves every intent, and no scheduler switch is applied, unlike the load
		// connectors.
		return scope.toObservable(dispatcher, ReactionOpenIntentFlow(intentFlow))
			.map(TemplateCreateSaveIntentMapper(1, interactor))
			.toFlow(dispatcher)
	}
}
