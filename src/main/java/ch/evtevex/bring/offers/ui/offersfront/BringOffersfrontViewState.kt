/*
 * Immutable snapshot the offers front renders: its cells, favourite company and read brochure IDs,
 * the loaded offers front, an implementation that may be null, and a refreshing flag.
 */
package ch.evtevex.bring.offers.ui.offersfront

import ch.evtevex.bring.base.recyclerview.BringRecyclerViewCell
import ch.evtevex.bring.offers.manager.BringOffersImplementationDecider
import ch.evtevex.bring.offers.model.BringOffersfront

data class BringOffersfrontViewState(
    val cells: List<BringRecyclerViewCell>,
    val favouriteCompanies: Set<Long>,
    val readBrochures: Set<Long>,
    val currentOffersfront: BringOffersfront,
    val offersImplementation: BringOffersImplementationDecider.Implementation?,
    val refreshing: Boolean
)
