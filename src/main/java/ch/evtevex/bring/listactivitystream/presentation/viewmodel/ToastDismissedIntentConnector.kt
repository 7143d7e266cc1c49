/*
 * Builds the reducer stream for dismissing the result toast. The OnToastDismissed intent is
 * filtered from the shared flow, bridged into RxJava and mapped one to one through
 * ToastDismissedMapper to a reducer. The result is then bridged back into a Flow for the base view
 * model.
 */
package ch.evtevex.bring.listactivitystream.presentation.viewmodel

import ch.evtevex.bring.base.mvi.BringMviOnMvvmReducer
import ch.evtevex.bring.base.mvi.IntentConnector
import ch.evtevex.bring.base.mvi.UserIntent
import ch.evtevex.bring.base.mvi.toFlow
import ch.evtevex.bring.base.mvi.toObservable
import ch.evtevex.bring.listactivitystream.domain.BringListActivitystreamInteractor
import ch.evtevex.bring.listactivitystream.domain.ToastDismissedMapper
import ch.evtevex.bring.listactivitystream.presentation.model.BringListActivitystreamScreenState
import ch.evtevex.bring.listactivitystream.presentation.model.BringListActivitystreamUserIntent
import io.reactivex.rxjava3.schedulers.Schedulers
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * Dismissing the result toast.
 */
class ToastDismissedIntentConnector(private val interactor: BringListActivitystreamInteractor) :
	IntentConnector<UserIntent, BringListActivitystreamScreenState> {

	/**
	 * Throws, because bridging needs the scope and dispatcher that only the other overload
	 * receives.
	 */
	override fun buildIntentStream(intents: Flow<UserIntent>): Flow<BringMviOnMvvmReducer<BringListActivitystreamScreenState>> {
		throw IllegalStateException("connectIntentObservable requires a coroutine scope; ensure BringMviViewModel invokes the scoped overload.")
	}

	override fun buildIntentStream(
		intentFlow: MutableSharedFlow<UserIntent>,
		scope: CoroutineScope,
		dispatcher: CoroutineDispatcher,
	): Flow<BringMviOnMvvmReducer<BringListActivitystreamScreenState>> {
		// map emits once per intent, so each dismissal gives exactly one reducer, and repeated
		// dismissals are not merged.
		return ToastDismissedIntentFlow(intentFlow).toObservable(scope, dispatcher)
			.cast(BringListActivitystreamUserIntent.OnToastDismissed::class.java)
			.map<BringMviOnMvvmReducer<BringListActivitystreamScreenState>>(ToastDismissedMapper)
			.toFlow(dispatcher)
	}
}
