/*
 * Replaces all cells with an optional location prompt followed by the empty-state cell. No
 * activator module is passed, and listOfNotNull leaves only EMPTY when getLocationCell returns
 * null.
 */
package ch.evtevex.bring.offers.ui.offersfront

import ch.evtevex.bring.base.mvi.BringMviReducer
import ch.evtevex.bring.location.model.LocationPermissionState

class OffersfrontEmptyReducer(private val permissionState: LocationPermissionState) : BringMviReducer<BringOffersfrontViewState> {

    override fun reduce(previousState: BringOffersfrontViewState): BringOffersfrontViewState {
        return previousState.copy(
                cells = listOfNotNull(
                        getLocationCell(permissionState, null),
                        EMPTY
                )
        )
    }
}
