package ch.evtevex.bring.bringoffers.ui.viewer.add2list

import ch.evtevex.android.common.offer.BrochureDiscount
import ch.evtevex.common.offers.model.Brochure

/**
 * Event for the add-to-list flow, carrying the full item context.
 */
data class AddToListEvent(
	val discount: BrochureDiscount,
	val brochure: Brochure,
	val actionType: ListActionType,
	val quantity: Int,
	val existingItemUuid: String?,
	val existingSpecification: String?,
	val pageNumber: Int,
)
