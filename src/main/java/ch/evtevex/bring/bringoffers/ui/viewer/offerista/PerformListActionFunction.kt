package ch.evtevex.bring.bringoffers.ui.viewer.offerista

import ch.evtevex.bring.bringoffers.ui.viewer.add2list.AddToListEvent
import ch.evtevex.bring.bringoffers.ui.viewer.add2list.ListActionType
import ch.evtevex.bring.bringoffers.ui.viewer.add2list.formatDiscountSpecification
import ch.evtevex.bring.core.listcontent.model.BringItem
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import java.util.Optional

/**
 * Runs the list action the product detail sheet reported: a removal deletes the linked list item,
 * anything else adds the discount's item (with quantity and price as specification). A successful
 * action is tracked and shows the list action banner; a failure shows the error banner.
 */
internal class PerformListActionFunction(
    private val interactor: BringBrochureGalleryInteractor,
) : Function<AddToListEvent, Observable<BringBrochureGalleryReducer>> {
  override fun apply(event: AddToListEvent): Observable<BringBrochureGalleryReducer> {
    val actionResult: Single<String> = when (event.actionType) {
      ListActionType.REMOVE ->
          interactor.listContentManager.getListContentSnapshotAsync()
              .flatMap(PerformRemoveActionFunction(interactor, event, event.existingItemUuid))
      else ->
          Single.just(Optional.empty<BringItem>())
              .flatMap(PerformAddActionFunction(interactor, event, formatDiscountSpecification(event.discount, null, event.quantity)))
              .map(AddToListEventMapper(event))
    }
    return actionResult
        .doOnSuccess(AddToListTrackingConsumer(interactor, event))
        .map<BringBrochureGalleryReducer> { itemName -> ShowListActionBannerReducer(event.actionType, itemName) }
        .onErrorReturn(AddToListErrorFunction(event))
        .toObservable()
  }
}
