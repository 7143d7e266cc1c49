/*
 * On each list content change, reads the current content snapshot and the first-run flag and wraps
 * them in a reducer; the incoming Boolean is not used.
 */
package ch.evtevex.bring.homeview.home.interactor

import ch.evtevex.bring.homeview.home.reducer.ListModificationChangedReducer

import io.reactivex.rxjava3.functions.Function

internal class ListModificationReducerFunction(private val interactor: BringHomeInteractor) : Function<Boolean, ListModificationChangedReducer> {
    override fun apply(summaryChanged: Boolean): ListModificationChangedReducer {
        return ListModificationChangedReducer(
                interactor.listContentManager.listContentSnapshotBlocking,
                interactor.userSettings.isFirstRun
        )
    }
}
