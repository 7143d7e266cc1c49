/*
 * Removes the purchase-list item with the given uuid from the current list and emits a String for
 * the next step.
 */
package ch.evtevex.bring.bringoffers.ui.viewer.offerista

import ch.evtevex.bring.bringoffers.ui.viewer.add2list.AddToListEvent
import ch.evtevex.bring.core.listcontent.model.BringListContent


import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function

import timber.log.Timber

internal class PerformRemoveActionFunction(
    private val interactor: BringBrochureGalleryInteractor,
    private val event: AddToListEvent,
    private val existingItemUuid: String?,
) : Function<BringListContent, Single<String>> {
  override fun apply(listContent: BringListContent): Single<String> {
    // Only the purchase list is searched. A null existingItemUuid matches only an item whose uuid
    // is also null.
    val itemToRemove = listContent.purchase.firstOrNull { it.uuid == existingItemUuid }
    if (itemToRemove != null) {
      val listContentManager = interactor.listContentManager
      val currentListUuid = listContentManager.bringUserSettings.bringListUuid
      val removeSingle =
          when (currentListUuid) {
            // Without a current list uuid nothing is removed, and false goes through the same
            // mapping as a real removal result.
            null -> Single.just(false)
            else ->
                listContentManager.removeUserBringItem(
                    itemToRemove,
                    currentListUuid,
                )
          }
      return removeSingle.map(AddToListEventMapper(event))
    } else {
      Timber.d(
          "Add2List: Item '${event.discount.name}' with UUID '$existingItemUuid' not found in list, treating as already removed"
      )
      // A missing item still succeeds and emits the discount name, so the stream completes as it
      // would after a removal.
      return Single.just(event.discount.name)
    }
  }
}
