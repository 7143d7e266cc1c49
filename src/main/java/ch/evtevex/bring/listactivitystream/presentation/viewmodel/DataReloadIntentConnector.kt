package ch.evtevex.bring.listactivitystream.presentation.viewmodel

import androidx.lifecycle.viewmodel.internal.CloseableCoroutineScope

import ch.evtevex.bring.base.mvi.IntentConnector
import ch.evtevex.bring.base.mvi.toFlow
import ch.evtevex.bring.base.mvi.toObservable
import ch.evtevex.bring.listactivitystream.domain.BringListActivitystreamInteractor
import ch.evtevex.bring.listactivitystream.domain.LoadActivityStreamFlatMap
import ch.evtevex.bring.listactivitystream.domain.ReloadActivityStreamDataMapper
import ch.evtevex.bring.listactivitystream.presentation.RefreshReducer

import io.reactivex.rxjava3.schedulers.Schedulers

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharedFlowImpl

class DataReloadIntentConnector(private val interactor: BringListActivitystreamInteractor) : IntentConnector {

	// only the scoped overload is supported
	override fun buildIntentStream(intentFlow: Flow<Any>): Flow<Any> {
		// This overload always throws. The connector only works when given a scope and a
		// dispatcher.
		throw IllegalStateException("connectIntentObservable requires a coroutine scope; ensure BringMviViewModel invokes the scoped overload.")
	}

	/**
	 * Same pipeline as DataLoadIntentConnector but with RefreshReducer. With flatMap, a reload
	 * started during another load runs concurrently, and results may arrive out of order.
	 */
	override fun buildIntentStream(
		intentFlow: SharedFlowImpl<Any>,
		scope: CloseableCoroutineScope,
		dispatcher: CoroutineDispatcher,
	): Flow<Any> =
		scope.toObservable(dispatcher, DataReloadIntentFlow(intentFlow))
			.map(ReloadActivityStreamDataMapper)
			.compose { upstream ->
				upstream.subscribeOn(Schedulers.io())
					.flatMap(LoadActivityStreamFlatMap(interactor, RefreshReducer))
			}
			.toFlow(dispatcher)
}
