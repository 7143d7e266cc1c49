/*
 * Function1 mapper used by getUserLocation; it delegates each BringGeoLookupResponse to
 * convertToBringServerLocation, so missing coordinates give an empty Optional.
 */
package ch.evtevex.bring.location.rest.service

import ch.evtevex.bring.location.rest.response.BringGeoLookupResponse
import ch.evtevex.common.location.model.ServerLocation
import java.util.Optional

internal class UserLocationToServerLocation(
    private val service: BringDeviceService,
) : Function1<BringGeoLookupResponse, Optional<ServerLocation>> {
    override fun invoke(response: BringGeoLookupResponse): Optional<ServerLocation> {
        return BringDeviceService.convertToBringServerLocation(response)
    }
}
