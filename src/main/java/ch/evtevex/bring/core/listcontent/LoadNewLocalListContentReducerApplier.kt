/*
 * Applies a combined reducer to the list content currently held in the manager's store and returns
 * the reduced result, leaving the store itself unchanged.
 */
package ch.evtevex.bring.core.listcontent

import ch.evtevex.bring.core.listcontent.model.BringListContent
import ch.evtevex.bring.core.listcontent.store.reducer.BringCombineReducer
import io.reactivex.rxjava3.functions.Function

internal class LoadNewLocalListContentReducerApplier(private val mgr: BringListContentManager) :
    Function<BringCombineReducer, BringListContent> {

    override fun apply(combineReducer: BringCombineReducer): BringListContent {
        return combineReducer.reduce(mgr.listContentStore.listContent)
    }
}
