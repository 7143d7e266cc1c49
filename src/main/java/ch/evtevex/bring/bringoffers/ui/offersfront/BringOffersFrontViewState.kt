/*
 * Holds the offers front state that reducers copy forward: cells to draw, the separate full
 * brochure cell list, favourite-company and read-brochure string sets, refresh and city-detection
 * flags, and nullable discount configuration, industry and city name.
 */
package ch.evtevex.bring.bringoffers.ui.offersfront

import ch.evtevex.bring.base.recyclerview.BringRecyclerViewCell
import ch.evtevex.bring.discounts.model.BringDiscountProviderConfiguration
import ch.evtevex.common.offers.model.Industry
import ch.evtevex.common.offers.ui.BrochureCell
import ch.evtevex.common.offersfront.model.OffersFront

data class BringOffersFrontViewState(
    val cells: List<BringRecyclerViewCell>,
    val allBrochureCells: List<BrochureCell>,
    val favouriteCompanies: Set<String>,
    val readBrochures: Set<String>,
    val currentOffersFront: OffersFront,
    val refreshing: Boolean,
    val discountProviderConfiguration: BringDiscountProviderConfiguration?,
    val selectedIndustry: Industry?,
    val detectedCityName: String?,
    val isDetectingCityName: Boolean,
)
