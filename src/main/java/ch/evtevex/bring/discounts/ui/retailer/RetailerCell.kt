/*
 * Two kinds of retailer list row: a card pairing a mapping digest with a discount provider, and
 * one stateless action row.
 */
package ch.evtevex.bring.discounts.ui.retailer

import ch.evtevex.bring.discounts.model.BringDiscountProvider
import ch.evtevex.bring.discounts.model.BringMappingDigest

sealed interface RetailerCell {

    data class BringRetailerCardCell(
        val mappingDigest: BringMappingDigest,
        val provider: BringDiscountProvider,
    ) : RetailerCell
    data object BringRetailerActionCell : RetailerCell
}
