/*
 * Replaces all cells with an empty-state list. It holds an optional location prompt chosen by
 * permission state, followed by the empty cell.
 */
package ch.evtevex.bring.bringoffers.ui.offersfront

import ch.evtevex.bring.base.recyclerview.BringRecyclerViewCell
import ch.evtevex.bring.location.model.LocationPermissionState

class OffersFrontEmptyReducer(val permissionState: LocationPermissionState) : BringOffersFrontReducer {

   override fun reduce(previousState: BringOffersFrontViewState): BringOffersFrontViewState =
         previousState.copy(cells = listOfNotNull<BringRecyclerViewCell>(
               // branches follow the declaration order of LocationPermissionState
               when (permissionState.ordinal) {
                  // Ordinal 0 adds no prompt, so the list holds only the empty cell.
                  0    -> null
                  1    -> BringOffersLocationGotoSettingsCell
                  2, 3 -> BringOffersLocationSmallActivatorCell
                  // The full activator gets no title or text here, unlike in the
                  // permission-changed reducer.
                  4    -> BringLocationActivatorCell(null, null)
                  else -> throw NoWhenBranchMatchedException()
               },
               BringEmptyCell
         )
         )
}
