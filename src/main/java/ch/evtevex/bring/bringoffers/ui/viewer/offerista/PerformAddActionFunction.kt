/*
 * Finds the item to add to, then performs the add as a side effect. A present Optional is used as
 * it is; an empty one triggers a list content snapshot that ItemSingleMapper searches.
 */
package ch.evtevex.bring.bringoffers.ui.viewer.offerista

import ch.evtevex.bring.bringoffers.ui.viewer.add2list.AddToListEvent
import ch.evtevex.bring.core.listcontent.model.BringItem

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function

import java.util.Optional

internal class PerformAddActionFunction(
    private val interactor: BringBrochureGalleryInteractor,
    private val event: AddToListEvent,
    private val specification: String?,
) : Function<Optional<BringItem>, Single<Optional<BringItem>>> {

  override fun apply(itemOptional: Optional<BringItem>): Single<Optional<BringItem>> {
    val item = itemOptional.orElse(null)

    val findItemSingle =
        if (item != null) {
          Single.just(Optional.of(item))
        } else {
          interactor.listContentManager
              .getListContentSnapshotAsync()
              .map(ItemSingleMapper(interactor, event))
        }

    // The Optional is passed on unchanged, so downstream sees the item found before the add, or an
    // empty Optional if a new item was created.
    return findItemSingle.doOnSuccess(
        PerformAddActionConsumer(interactor, event, specification)
    )
  }
}
