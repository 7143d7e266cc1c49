/*
 * Turns a catalog reducer into one combined reducer for a list by pairing the first persisted-list
 * reducer with the first item-details reducer. If either source fails, the fallback builds a
 * combined reducer from only the catalog and restricted-section reducers.
 */
package ch.evtevex.bring.core.listcontent

import ch.evtevex.bring.core.listcontent.store.reducer.BringCombineReducer
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function

internal class LoadNewLocalListContentReducerLoader(private val mgr: BringListContentManager,
                                                    private val listUuid: String) :
    Function<BringListContentChangeReducer, Observable<BringCombineReducer>> {

    override fun apply(catalogReducer: BringListContentChangeReducer): Observable<BringCombineReducer> {
        with(mgr) {
          // take(1) on both sources makes zip emit a single combined reducer and complete, instead
          // of pairing every later change.
          return Observable.zip(
            localShoppingListStore.observeLocalBringListChanges(listUuid)
              .take(1),
            listItemDetailManager.getAllListItemDetailsReducer(listUuid)
              .take(1),
            LoadOtherContentForInitialReducerZip(mgr, listUuid, catalogReducer)
          )
            .onErrorReturn(LoadOtherContentForInitialReducerFallback(mgr, listUuid, catalogReducer))
        }
    }
}
