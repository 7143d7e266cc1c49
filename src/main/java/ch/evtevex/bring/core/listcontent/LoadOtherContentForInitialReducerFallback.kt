/*
 * Recovers from a failed load of the persisted-list or item-details reducers by logging the error
 * and returning a combined reducer of only the catalog and restricted-section reducers, so the
 * initial load can still go on.
 */
package ch.evtevex.bring.core.listcontent

import ch.evtevex.bring.core.listcontent.store.reducer.BringCombineReducer
import io.reactivex.rxjava3.functions.Function
import timber.log.Timber

internal class LoadOtherContentForInitialReducerFallback(private val mgr: BringListContentManager,
                                                         val listUuid: String,
                                                         val catalogReducer: BringListContentChangeReducer) :
  Function<Throwable, BringCombineReducer> {

  override fun apply(error: Throwable): BringCombineReducer {
    Timber.e(error, "Could not fetch other important information from reducers")
    // Fetched when the failure happens, not when this fallback object is built.
    val restrictedSectionReducer = mgr.sectionRestrictionManager.getRestrictedSectionsReducer(listUuid)
    return BringCombineReducer(catalogReducer, restrictedSectionReducer)
  }
}
