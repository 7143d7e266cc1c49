/*
 * Maps a search view state to a Single that fetches the list content asynchronously and builds a
 * SearchStateChangedReducer from it. The first-run flag is read when the snapshot arrives, not
 * when the state is received.
 */
package ch.evtevex.bring.homeview.home.interactor

import ch.evtevex.bring.homeview.home.reducer.SearchStateChangedReducer

import io.reactivex.rxjava3.functions.Function

internal class SearchViewStateMapper(private val interactor: BringHomeListInteractor) :
    Function<Any, Any> {
    /**
     * The state is cast to Int inside the map, so a wrong type fails the Single on emission rather
     * than here.
     */
    override fun apply(t: Any): Any {
        return interactor.listContentManager
            .listContentSnapshotAsync
            .map { listContent ->
                SearchStateChangedReducer(
                    listContent,
                    t as Int,
                    interactor.userSettings.isFirstRun,
                    interactor.searchStash
                )
            }
    }
}
