/*
 * Builds the reducer stream for pull to refresh by narrowing the shared intent flow to
 * OnPullToRefresh, converting it with toObservable, passing it to the interactor's refreshScreen
 * and converting the result back with toFlow.
 */
package ch.evtevex.bring.activities.members

import kotlinx.coroutines.CoroutineScope

import ch.evtevex.bring.activities.members.model.ManageMembersScreenState
import ch.evtevex.bring.activities.members.model.ManageMembersUserIntent
import ch.evtevex.bring.base.mvi.BringMviOnMvvmReducer
import ch.evtevex.bring.base.mvi.IntentConnector
import ch.evtevex.bring.base.mvi.toFlow
import ch.evtevex.bring.base.mvi.toObservable

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow

class ManageMembersRefreshScreenIntentConnector(
    private val interactor: ManageMembersInteractor,
) : IntentConnector<ManageMembersUserIntent, ManageMembersScreenState> {
    override fun buildIntentStream(
        intents: Flow<ManageMembersUserIntent>,
    ): Flow<BringMviOnMvvmReducer<ManageMembersScreenState>> {
        // Only the scoped overload can build the stream, since toObservable needs a scope; this
        // one throws on every call.
        throw IllegalStateException("connectIntentObservable requires a coroutine scope; ensure BringMviViewModel invokes the scoped overload.")
    }

    override fun buildIntentStream(
        intentFlow: MutableSharedFlow<ManageMembersUserIntent>,
        scope: CoroutineScope,
        dispatcher: CoroutineDispatcher,
    ): Flow<BringMviOnMvvmReducer<ManageMembersScreenState>> {
            // A shared flow never completes on its own, so this input ends only when its
            // collection is cancelled.
            val screenStateObservable = ManageMembersRefreshScreenIntentFlow(intentFlow).toObservable(scope, dispatcher)
            return interactor.refreshScreen(screenStateObservable).toFlow(dispatcher)
    }
}
