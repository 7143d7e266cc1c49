/*
 * Reducer that rebuilds the whole browse list from a freshly loaded brochure list and ignores the
 * previous state. Each brochure becomes a browse-type cell carrying the shared trackings and badge
 * flags. Its favourite and read flags are worked out the same way as in the favourite and
 * read-status reducers. An empty brochure list yields one static cell instead.
 */
package ch.evtevex.bring.offers.ui.browse

import ch.evtevex.bring.base.mvi.BringMviReducer
import ch.evtevex.bring.base.recyclerview.cells.BringStaticCell
import ch.evtevex.bring.offers.model.BringBrochureList
import ch.evtevex.bring.offers.model.BringCompanyFavourite
import ch.evtevex.bring.offers.ui.offersfront.BringBrochureCell
import ch.evtevex.bring.offers.ui.offersfront.BringBrochuresViewType
import ch.evtevex.bring.tracking.bringtracking.model.BringConfigurableTracking

class BringBrochuresLoadedReducer(private val brochureList: BringBrochureList,
                                  private val companyFavourites: List<BringCompanyFavourite>,
                                  private val readBrochures: Set<Long>,
                                  private val trackings: Map<String, List<BringConfigurableTracking>>,
                                  private val showUnreadBadge: Boolean,
                                  private val showNewBadge: Boolean,
                                  private val showFavouriteOffers: Boolean) : BringMviReducer<BringOffersBrowseViewState> {
	override fun reduce(previousState: BringOffersBrowseViewState): BringOffersBrowseViewState {
		// A brochure is marked favourite when its companyId.toString() is among these distinct
		// ids.
		val companyIds = companyFavourites.map { it.companyId }.distinct()
		val cells = if (brochureList.brochures.isNotEmpty()) {
			// Cells keep the order of the loaded brochure list.
			brochureList.brochures.map { brochure ->
				BringBrochureCell(
						brochure,
						trackings,
						BringBrochuresViewType.BROCHURE_BROWSE,
						companyIds.contains(brochure.companyId.toString()),
						readBrochures.contains(brochure.id),
						showUnreadBadge,
						showNewBadge,
						showFavouriteOffers)
			}
		} else {
			// Single static cell shown when there are no brochures
			listOf(BringStaticCell(4))
		}

		return BringOffersBrowseViewState(cells)
	}
}
