/*
 * Called by zip once both the persisted-list reducer and the item-details reducer for a list have
 * arrived. It adds the list's restricted-section reducer and the catalog reducer captured at
 * construction, then bundles all four into one combined reducer.
 */
package ch.evtevex.bring.core.listcontent

import ch.evtevex.bring.core.listcontent.store.reducer.BringCombineReducer
import ch.evtevex.bring.core.listcontent.store.reducer.PersistedListReducer
import ch.evtevex.bring.core.listcontent.store.reducer.UpdateListItemDetailsReducer
import io.reactivex.rxjava3.functions.BiFunction

internal class LoadOtherContentForInitialReducerZip(private val mgr: BringListContentManager,
                                                    val listUuid: String,
                                                    val catalogReducer: BringListContentChangeReducer) :
  BiFunction<PersistedListReducer, UpdateListItemDetailsReducer, BringCombineReducer> {

  override fun apply(persistedListReducer: PersistedListReducer,
                     itemDetailsReducer: UpdateListItemDetailsReducer): BringCombineReducer {
    // Fetched on each call, so a zip result gets the restriction state current at that moment.
    val restrictedSectionReducer = mgr.sectionRestrictionManager.getRestrictedSectionsReducer(listUuid)
    // Catalog and restricted sections come first, the same two-reducer prefix the fallback uses,
    // followed by item details and persisted list.
    return BringCombineReducer(catalogReducer, restrictedSectionReducer, itemDetailsReducer, persistedListReducer)
  }
}
