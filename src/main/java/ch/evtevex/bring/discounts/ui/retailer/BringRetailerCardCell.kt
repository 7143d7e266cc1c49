/*
 * Bundles a mapping digest and a discount provider as a list cell, with view type 0 by default
 * against the action cell's 1.
 */
package ch.evtevex.bring.discounts.ui.retailer

import ch.evtevex.bring.base.recyclerview.BringListCell
import ch.evtevex.bring.discounts.model.BringDiscountProvider
import ch.evtevex.bring.discounts.model.BringMappingDigest

data class BringRetailerCardCell(
    val mappingDigest: BringMappingDigest,
    val provider: BringDiscountProvider,
    override val viewType: Int = 0
) : BringListCell
