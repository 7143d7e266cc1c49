package ch.evtevex.bring.listactivitystream.presentation.viewmodel

import androidx.lifecycle.viewmodel.internal.CloseableCoroutineScope

import ch.evtevex.bring.base.mvi.IntentConnector
import ch.evtevex.bring.base.mvi.toFlow
import ch.evtevex.bring.base.mvi.toObservable
import ch.evtevex.bring.listactivitystream.domain.BringListActivitystreamInteractor
import ch.evtevex.bring.listactivitystream.domain.LoadActivityStreamDataMapper
import ch.evtevex.bring.listactivitystream.domain.LoadActivityStreamFlatMap
import ch.evtevex.bring.listactivitystream.presentation.NoOpReducer

import io.reactivex.rxjava3.schedulers.Schedulers

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharedFlowImpl

class DataLoadIntentConnector(private val interactor: BringListActivitystreamInteractor) : IntentConnector {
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
		// RefreshReducer in DataReloadIntentConnector versus NoOpReducer here is the only
		// difference between the two connectors. With flatMap, overlapping loads run concurrently
		// and their results may arrive out of order.
		return scope.toObservable(dispatcher, DataLoadIntentFlow(intentFlow))
			.map(LoadActivityStreamDataMapper)
			.compose { upstream ->
				upstream.subscribeOn(Schedulers.io())
					.flatMap(LoadActivityStreamFlatMap(interactor, NoOpReducer))
			}
			.toFlow(dispatcher)
	}
}
