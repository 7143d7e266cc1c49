/*
 * Builds the loaded overview state from brochure categories and the location permission state.
 * reduce puts at most one location prompt cell first. It then adds one empty-state cell when there
 * are no categories, or else one category cell per category wrapping that category's brochure
 * cells. The list is wrapped in Offers. Each brochure cell takes its category's index as row and
 * its own index as column.
 */
package ch.evtevex.bring.offers.ui.overview

import ch.evtevex.bring.offers.model.BringBrochureCategory
import ch.evtevex.bring.offers.model.BringBrochure
import ch.evtevex.bring.offers.ui.overview.LocationPermissionState.*
import ch.evtevex.bring.ui.recyclerview.cells.BringEmptyStateCell
import ch.evtevex.bring.ui.recyclerview.cells.BringRecyclerViewCell

class OffersLoadedReducer(
        private val data: List<BringBrochureCategory>,
        private val nextMap : Map<Long, Long>,
        private val locationPermissionState: LocationPermissionState) : BringOffersStateReducer {

    override fun reduce(previousState: BringOffersViewState): BringOffersViewState {
        val viewStateCells: MutableList<BringRecyclerViewCell> = mutableListOf()

        // DEFERRED and DENIED share the small activator; GRANTED adds no location cell, so the
        // list starts with content.
        when (locationPermissionState){
            LOCATION_PREMISSION_NOT_GIVEN -> {
                viewStateCells.add(BringOffersLocationActivatorCell)
            }
            LOCATION_PERMISSION_DEFERRED -> {
                viewStateCells.add(BringOffersLocationSmallActivatorCell)
            }
            LOCATION_PERMISSION_DENIED -> {
                viewStateCells.add(BringOffersLocationSmallActivatorCell)
            }
            LOCATION_PERMISSION_DENIED_NEVER_ASK_AGAIN -> {
                viewStateCells.add(BringOffersLocationGotoSettingsCell)
            }
            LOCATION_PERMISSION_GRANTED -> {
            }
        }

        if (data.isEmpty()) {
            viewStateCells.add(BringEmptyStateCell(7))
        } else {
			// Example: DEFERRED with two categories, the second holding three brochures, yields
			// the small activator and two category cells; the second's brochures sit at row 1,
			// columns 0, 1 and 2.
			data.withIndex().forEach { (idx, catcell) ->
				val brochureCells = getBrochureCells(catcell, idx, catcell.isPopularCategory)
				viewStateCells.add(BringOffersCategoryCell(catcell, brochureCells))
			}
        }
        return Offers(viewStateCells, locationPermissionState, nextMap)
    }

    private fun getBrochureCells(
            brochureCategory: BringBrochureCategory,
            row: Int,
            inPopularCategory: Boolean
    ): List<BringOffersBrochureCell> {
        val brochures: List<BringBrochure> = brochureCategory.brochures
        return brochures.mapIndexed { idx, brochure -> BringOffersBrochureCell(brochure, row, idx, inPopularCategory) }
    }
}
