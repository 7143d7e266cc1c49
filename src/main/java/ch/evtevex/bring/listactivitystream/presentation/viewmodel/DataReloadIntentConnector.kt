/*
 * Builds the reducer stream for pull-to-refresh. OnDataReLoad intents are filtered from the shared
 * intent flow, bridged into RxJava and reduced to their list uuid. They are loaded through the
 * interactor with RefreshReducer, and the result is bridged back into a Flow for the base view
 * model.
 */
package ch.evtevex.bring.listactivitystream.presentation.viewmodel

import ch.evtevex.bring.base.mvi.BringMviOnMvvmReducer
import ch.evtevex.bring.base.mvi.IntentConnector
import ch.evtevex.bring.base.mvi.UserIntent
import ch.evtevex.bring.base.mvi.toFlow
import ch.evtevex.bring.base.mvi.toObservable
import ch.evtevex.bring.listactivitystream.domain.BringListActivitystreamInteractor
import ch.evtevex.bring.listactivitystream.domain.LoadActivityStreamFunction
import ch.evtevex.bring.listactivitystream.domain.OnDataReLoadListUuidMapper
import ch.evtevex.bring.listactivitystream.presentation.RefreshReducer
import ch.evtevex.bring.listactivitystream.presentation.model.BringListActivitystreamScreenState
import ch.evtevex.bring.listactivitystream.presentation.model.BringListActivitystreamUserIntent
import io.reactivex.rxjava3.schedulers.Schedulers
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * Reloading the stream (pull to refresh), showing the refresh indicator meanwhile.
 */
class DataReloadIntentConnector(private val interactor: BringListActivitystreamInteractor) :
	IntentConnector<UserIntent, BringListActivitystreamScreenState> {

	/**
	 * Always throws, because this pipeline needs the scope and dispatcher that only the other
	 * overload receives.
	 */
	override fun buildIntentStream(intents: Flow<UserIntent>): Flow<BringMviOnMvvmReducer<BringListActivitystreamScreenState>> {
		throw IllegalStateException("connectIntentObservable requires a coroutine scope; ensure BringMviViewModel invokes the scoped overload.")
	}

	override fun buildIntentStream(
		intentFlow: MutableSharedFlow<UserIntent>,
		scope: CoroutineScope,
		dispatcher: CoroutineDispatcher,
	): Flow<BringMviOnMvvmReducer<BringListActivitystreamScreenState>> {
		// RefreshReducer is what sets this path apart from the initial load, which passes
		// NoOpReducer. subscribeOn puts the upstream subscription on the io scheduler. flatMap
		// does not cancel an earlier refresh when a new one starts.
		return DataReloadIntentFlow(intentFlow).toObservable(scope, dispatcher)
			.cast(BringListActivitystreamUserIntent.OnDataReLoad::class.java)
			.map(OnDataReLoadListUuidMapper)
			.subscribeOn(Schedulers.io())
			.flatMap(LoadActivityStreamFunction(interactor, RefreshReducer))
			.map<BringMviOnMvvmReducer<BringListActivitystreamScreenState>> { it }
			.toFlow(dispatcher)
	}
}
