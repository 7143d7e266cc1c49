/*
 * Pairs a brochure discount with the item's list-link state.
 */
package ch.evtevex.bring.bringoffers.ui.viewer.offerista

import ch.evtevex.android.common.offer.BrochureDiscount

data class ProductDetailSheetEvent(
    val discount: BrochureDiscount,
    val linkedState: LinkedItemState,
)
