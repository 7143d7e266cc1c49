package ch.evtevex.bring.location.rest.service

import ch.evtevex.bring.location.rest.response.BringGeoLookupResponse
import ch.evtevex.bring.location.rest.retrofit.RetrofitBringDeviceService
import ch.evtevex.bring.utils.extensions.nullIfBlank
import ch.evtevex.bring.utils.extensions.orDefaultIfBlank
import ch.evtevex.common.location.model.ServerLocation
import java.util.Optional
import javax.inject.Inject

class BringDeviceService @Inject constructor(
    val retrofitBringDeviceService: RetrofitBringDeviceService,
) {

    companion object {
        @JvmStatic
        fun convertToBringServerLocation(response: BringGeoLookupResponse): Optional<ServerLocation> {
            // Both coordinates are required. If either is null, the result is empty rather than a
            // partial location.
            return if (response.latitude != null && response.longitude != null) {
                // A missing radius becomes 0.0, a blank source falls back to "api", and a blank
                // postal code becomes null.
                val serverLocation = ServerLocation(
                    latitude = response.latitude!!,
                    longitude = response.longitude!!,
                    radius = response.accuracyRadius ?: 0.0,
                    type = response.source.orDefaultIfBlank("api"),
                    postalCode = response.postalCode.nullIfBlank(),
                )
                Optional.of(serverLocation)
            } else {
                Optional.empty()
            }
        }
    }
}
