/*
 * Sends one analytics event for each completed list action, choosing the trigger from the event's
 * action type. The String emitted by the upstream step is ignored. Everything tracked comes from
 * the event captured when the consumer was built.
 */
package ch.evtevex.bring.bringoffers.ui.viewer.offerista

import ch.evtevex.bring.bringoffers.tracking.BringOffersTrigger
import ch.evtevex.bring.bringoffers.ui.viewer.add2list.AddToListEvent
import ch.evtevex.bring.bringoffers.ui.viewer.add2list.ListActionType

import io.reactivex.rxjava3.functions.Consumer

/** Fires analytics events for add/remove actions. */
internal class AddToListTrackingConsumer(
    private val interactor: BringBrochureGalleryInteractor,
    private val event: AddToListEvent,
) : Consumer<String> {
  override fun accept(result: String) {
    val tracking = interactor.offersTracking
    val a2l = event.discount
    when (event.actionType) {
      // Add sends the event's quantity together with the brochure, page number and discount
      // identifiers.
      ListActionType.ADD ->
          tracking.trackRetailProductEvent(
              BringOffersTrigger.RETAIL_PRODUCT_ADDED_FROM_BROCHURE,
              event.brochure,
              event.pageNumber,
              a2l.discountUuid,
              a2l.name,
              event.quantity,
          )
      // Remove passes null where Add passes the quantity.
      ListActionType.REMOVE ->
          tracking.trackRetailProductEvent(
              BringOffersTrigger.RETAIL_PRODUCT_REMOVED_FROM_BROCHURE,
              event.brochure,
              event.pageNumber,
              a2l.discountUuid,
              a2l.name,
              null,
          )
      // Mode banners change nothing on the list.
      ListActionType.LINKOUT, ListActionType.A2L_MODE -> {}
    }
  }
}
