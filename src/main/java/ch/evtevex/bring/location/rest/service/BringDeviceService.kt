/*
 * Wraps the device REST calls and turns each BringGeoLookupResponse into an Optional
 * ServerLocation through convertToBringServerLocation. getUserLocation and performFreshGeoLookup
 * hand that conversion to mapNetworkResponse and then unwrap the NetworkResult, so any result
 * other than Success ends up empty. updateUserLocation keeps the NetworkResult for its caller, so
 * that caller can still tell a failed call from a missing location.
 */
package ch.evtevex.bring.location.rest.service

import ch.evtevex.bring.location.rest.response.BringGeoLookupResponse
import ch.evtevex.bring.location.rest.retrofit.RetrofitBringDeviceService
import ch.evtevex.bring.networking.NetworkResult
import ch.evtevex.bring.networking.mapNetworkResponse
import ch.evtevex.bring.utils.extensions.nullIfBlank
import ch.evtevex.bring.utils.extensions.orDefaultIfBlank
import ch.evtevex.common.location.model.ServerLocation
import io.reactivex.rxjava3.core.Single
import java.util.Optional
import javax.inject.Inject

class BringDeviceService @Inject constructor(
    val retrofitBringDeviceService: RetrofitBringDeviceService,
) {

    /**
     * The location the backend keeps for the user; empty when it has none or the call failed.
     */
    fun getUserLocation(userUuid: String): Single<Optional<ServerLocation>> {
        // The mapper receives the BringGeoLookupResponse inside mapNetworkResponse;
        // GetUserLocationUnwrap then drops the NetworkResult wrapper.
        return retrofitBringDeviceService.getUserLocation(userUuid)
            .mapNetworkResponse(UserLocationToServerLocation(this))
            .map(GetUserLocationUnwrap)
    }

    /**
     * Asks the backend to locate the device by its IP address; empty when that failed.
     */
    fun performFreshGeoLookup(): Single<Optional<ServerLocation>> {
        return retrofitBringDeviceService.geoLookup()
            .mapNetworkResponse(FreshGeoLookupToServerLocation(this))
            .map(PerformFreshGeoLookupUnwrap)
    }

    /**
     * Sends the device location as headers; the backend answers with the location it stores for
     * the user.
     */
    fun updateUserLocation(
        userUuid: String,
        country: String?,
        latitude: Double,
        longitude: Double,
        accuracy: Double
    ): Single<NetworkResult<Optional<ServerLocation>>> {
        // Coordinates are sent as Double.toString text, e.g. latitude 47.37 becomes "47.37" and
        // accuracy 15.0 becomes "15.0".
        val headers = mutableMapOf(
            "X-BRING-LATITUDE" to latitude.toString(),
            "X-BRING-LONGITUDE" to longitude.toString(),
            "X-BRING-ACCURACY" to accuracy.toString()
        )
        // A null, empty or whitespace-only country sends no country header at all; the check also
        // smart-casts country to non-null for the put below.
        if (!country.isNullOrBlank()) {
            headers["X-BRING-COUNTRY"] = country
        }
        return retrofitBringDeviceService.updateUserLocation(userUuid, headers)
            .mapNetworkResponse(::convertToBringServerLocation)
    }

    companion object {
        @JvmStatic
        fun convertToBringServerLocation(response: BringGeoLookupResponse): Optional<ServerLocation> {
            // Both coordinates are required: latitude 47.37 with a null longitude yields empty. A
            // missing accuracyRadius becomes 0.0, so latitude 47.37, longitude 8.54 and no radius
            // still convert.
            return if (response.latitude != null && response.longitude != null) {
                val serverLocation = ServerLocation(
                    latitude = response.latitude,
                    longitude = response.longitude,
                    accuracy = response.accuracyRadius ?: 0.0,
                    provider = response.source.orDefaultIfBlank("api"),
                    postalCode = response.postalCode.nullIfBlank(),
                )
                Optional.of(serverLocation)
            } else {
                Optional.empty()
            }
        }
    }
}
