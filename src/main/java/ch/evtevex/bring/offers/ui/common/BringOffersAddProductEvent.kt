/*
 * Models the two kinds of add-product event as a sealed hierarchy, so a when over them can be
 * exhaustive; each subclass passes its own key up as the shared id.
 */
package ch.evtevex.bring.offers.ui.common

import ch.evtevex.bring.discounts.model.BringDiscount
import ch.evtevex.bring.discounts.ui.DiscountStatus
import ch.evtevex.bring.imports.model.BringImportItem
import ch.evtevex.bring.tracking.bringtracking.model.BringConfigurableTracking
import ch.evtevex.bring.tracking.bringtracking.model.BringTrackingReplacements

sealed class BringOffersAddProductEvent(val id: String) {

    /**
     * The id comes from singleProductId, not from importItem.
     */
    data class SingleProduct(
        val importItem: BringImportItem,
        val isCurrentlyOnList: Boolean,
        val trackings: Map<String, List<BringConfigurableTracking>>,
        val externalTrackers: Map<String, Set<String>>,
        val trackingReplacements: BringTrackingReplacements,
        val singleProductId: String
    ) : BringOffersAddProductEvent(singleProductId)

    /**
     * The id is the discount's uuid, read once when the event is built.
     */
    data class Discount(
        val discount: BringDiscount,
        val currentDiscountStatus: DiscountStatus,
        val trackings: Map<String, List<BringConfigurableTracking>>
    ) : BringOffersAddProductEvent(discount.uuid)

}
