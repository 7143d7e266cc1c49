/*
 * Maps any permission request result to the constant label PermissionState, ignoring its contents.
 */
package ch.evtevex.bring.discounts.ui.storefinder

import ch.evtevex.bring.location.model.LocationPermissionParameter
import io.reactivex.rxjava3.functions.Function

object PermissionStateMapper : Function<LocationPermissionParameter, String> {
    override fun apply(parameter: LocationPermissionParameter): String {
        return "PermissionState"
    }
}
