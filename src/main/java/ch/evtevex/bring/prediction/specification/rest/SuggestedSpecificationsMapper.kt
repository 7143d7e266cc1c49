/*
 * Converts a raw specifications response into the domain model as a function object, so it can be
 * passed wherever a response-to-model function is expected.
 */
package ch.evtevex.bring.prediction.specification.rest

import ch.evtevex.bring.prediction.specification.model.BringSuggestedSpecificationsModel
import ch.evtevex.bring.prediction.specification.model.SuggestedSpecificationItem

class SuggestedSpecificationsMapper(private val service: BringSpecificationService) :
    (BringSpecificationsResponse) -> BringSuggestedSpecificationsModel {

  override fun invoke(response: BringSpecificationsResponse): BringSuggestedSpecificationsModel {
    // A null list becomes empty, and dropping null sets first is what keeps the !! on the next
    // step from throwing.
    return BringSuggestedSpecificationsModel(response.model.orEmpty()
        .filter { it.specifications != null }
        .map { SuggestedSpecificationItem(it.itemId, it.specifications!!) }
    )
  }
}
