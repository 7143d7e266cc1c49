/*
 * Builds the reducer stream for the initial load. OnDataLoad intents are filtered from the shared
 * intent flow, bridged into RxJava and reduced to a list uuid. They are then loaded through the
 * interactor and bridged back into a Flow. This differs from the reload connector only in the
 * intent type, the mapper and the NoOpReducer given to the load function.
 */
package ch.evtevex.bring.listactivitystream.presentation.viewmodel

import ch.evtevex.bring.base.mvi.BringMviOnMvvmReducer
import ch.evtevex.bring.base.mvi.IntentConnector
import ch.evtevex.bring.base.mvi.UserIntent
import ch.evtevex.bring.base.mvi.toFlow
import ch.evtevex.bring.base.mvi.toObservable
import ch.evtevex.bring.listactivitystream.domain.BringListActivitystreamInteractor
import ch.evtevex.bring.listactivitystream.domain.LoadActivityStreamFunction
import ch.evtevex.bring.listactivitystream.domain.OnDataLoadListUuidMapper
import ch.evtevex.bring.listactivitystream.presentation.BringListActivitystreamReducer
import ch.evtevex.bring.listactivitystream.presentation.NoOpReducer
import ch.evtevex.bring.listactivitystream.presentation.model.BringListActivitystreamScreenState
import ch.evtevex.bring.listactivitystream.presentation.model.BringListActivitystreamUserIntent
import io.reactivex.rxjava3.schedulers.Schedulers
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * Loading the stream of the list when the screen opens (the progress stays as it is meanwhile).
 */
class DataLoadIntentConnector(private val interactor: BringListActivitystreamInteractor) :
	IntentConnector<UserIntent, BringListActivitystreamScreenState> {

	/**
	 * Throws instead of building a stream, because bridging into RxJava needs a scope and
	 * dispatcher. The base view model must call the scoped overload.
	 */
	override fun buildIntentStream(intents: Flow<UserIntent>): Flow<BringMviOnMvvmReducer<BringListActivitystreamScreenState>> {
		throw IllegalStateException("connectIntentObservable requires a coroutine scope; ensure BringMviViewModel invokes the scoped overload.")
	}

	override fun buildIntentStream(
		intentFlow: MutableSharedFlow<UserIntent>,
		scope: CoroutineScope,
		dispatcher: CoroutineDispatcher,
	): Flow<BringMviOnMvvmReducer<BringListActivitystreamScreenState>> {
		// Filtering comes before cast, so cast never meets another intent type. subscribeOn moves
		// the upstream subscription to the io scheduler wherever it sits in the chain. flatMap
		// lets overlapping loads run together, and their reducers arrive in whatever order they
		// emit.
		return DataLoadIntentFlow(intentFlow).toObservable(scope, dispatcher)
			.cast(BringListActivitystreamUserIntent.OnDataLoad::class.java)
			.map(OnDataLoadListUuidMapper)
			.subscribeOn(Schedulers.io())
			.flatMap(LoadActivityStreamFunction(interactor, NoOpReducer))
			.map<BringMviOnMvvmReducer<BringListActivitystreamScreenState>> { it }
			.toFlow(dispatcher)
	}
}
