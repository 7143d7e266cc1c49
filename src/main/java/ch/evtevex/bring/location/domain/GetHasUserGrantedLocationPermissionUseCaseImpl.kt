/*
 * Answers whether location permission is granted by asking BringLocationManager for its current
 * state on every call.
 */
package ch.evtevex.bring.location.domain

import ch.evtevex.bring.location.BringLocationManager
import ch.evtevex.bring.location.model.LocationPermissionState
import ch.evtevex.common.location.domain.GetHasUserGrantedLocationPermissionUseCase
import javax.inject.Inject

class GetHasUserGrantedLocationPermissionUseCaseImpl @Inject
constructor(val bringLocationManager: BringLocationManager) : GetHasUserGrantedLocationPermissionUseCase {

    // Any state other than GRANTED, including a denied or unknown one, yields false.
    override operator fun invoke(): Boolean = bringLocationManager.getLocationPermissionState() == LocationPermissionState.GRANTED
}
