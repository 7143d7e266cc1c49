/*
 * Places a location prompt matching the permission state at the top of the cell list. It drops any
 * existing LocationActivatorCell and keeps the remaining cells in their order.
 */
package ch.evtevex.bring.bringoffers.ui.offersfront

import ch.evtevex.bring.base.recyclerview.BringRecyclerViewCell
import ch.evtevex.bring.location.model.LocationPermissionState
import ch.evtevex.common.offers.model.LocationActivator

class OffersFrontLocationPermissionChangedReducer(val locationPermissionState: LocationPermissionState) : BringOffersFrontReducer {

   override fun reduce(previousState: BringOffersFrontViewState): BringOffersFrontViewState {

      // Title and text come from the first LocationActivator module of the current offers front.
      // When there is none, both are null.
      val locationActivator = previousState.currentOffersFront.modules.filterIsInstance<LocationActivator>().firstOrNull()
      val cells = listOfNotNull<BringRecyclerViewCell>(
            // branches follow the declaration order of LocationPermissionState
            when (locationPermissionState.ordinal) {
               // Ordinal 0 adds no prompt, so only the filtered old cells remain.
               0    -> null
               1    -> BringOffersLocationGotoSettingsCell
               2, 3 -> BringOffersLocationSmallActivatorCell
               4    -> BringLocationActivatorCell(locationActivator?.title, locationActivator?.text)
               else -> throw NoWhenBranchMatchedException()
            }
      )

      // Example: for old cells [activator, A, B] with ordinal 1, the result is [settings cell, A,
      // B].
      return previousState.copy(cells = cells +
            previousState.cells.mapNotNull {
               when (it) {
                  is LocationActivatorCell -> null
                  else                     -> it
               }
            })
   }
}
