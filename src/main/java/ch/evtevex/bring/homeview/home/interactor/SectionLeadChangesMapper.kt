/*
 * Ignores the emitted value and rebuilds the list-content reducer from a blocking snapshot, so the
 * calling thread waits for the content.
 */
package ch.evtevex.bring.homeview.home.interactor

import io.reactivex.rxjava3.functions.Function

internal class SectionLeadChangesMapper(private val interactor: BringHomeListInteractor) :
    Function<Any, Any> {
    override fun apply(t: Any): Any {
        return interactor.getListContentChangedReducer(
            interactor.listContentManager.listContentSnapshotBlocking
        )
    }
}
