package ch.evtevex.bring.listactivitystream.presentation.viewmodel

import androidx.lifecycle.viewmodel.internal.CloseableCoroutineScope

import ch.evtevex.bring.base.mvi.IntentConnector
import ch.evtevex.bring.base.mvi.toFlow
import ch.evtevex.bring.base.mvi.toObservable
import ch.evtevex.bring.listactivitystream.domain.BringListActivitystreamInteractor
import ch.evtevex.bring.listactivitystream.domain.OnToastDismissedMapper

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharedFlowImpl

class ToastDismissedIntentConnector(private val interactor: BringListActivitystreamInteractor) : IntentConnector {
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
		// Each OnToastDismissed maps to exactly one result, synchronously. Unlike the load
		// connectors, no scheduler switch is applied.
		return scope.toObservable(dispatcher, ToastDismissedIntentFlow(intentFlow))
			.map(OnToastDismissedMapper)
			.toFlow(dispatcher)
	}
}
