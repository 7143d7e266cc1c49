/*
 * Location permission outcomes, from which OffersLoadedReducer picks the location prompt cell to
 * show, if any.
 */
package ch.evtevex.bring.offers.ui.overview

enum class LocationPermissionState {
    LOCATION_PREMISSION_NOT_GIVEN,
    LOCATION_PERMISSION_DEFERRED,
    LOCATION_PERMISSION_DENIED,
    LOCATION_PERMISSION_DENIED_NEVER_ASK_AGAIN,
	LOCATION_PERMISSION_GRANTED
}
