package ch.evtevex.bring.location.rest.service

import ch.evtevex.bring.location.rest.response.BringChangeZipCodeResponse
import ch.evtevex.bring.location.rest.retrofit.RetrofitBringLocationService
import ch.evtevex.bring.location.rest.retrofit.request.BringChangeZipCodeRequest
import ch.evtevex.bring.location.rest.retrofit.request.PostalOverride
import ch.evtevex.bring.networking.mapNetworkResponse
import io.reactivex.rxjava3.core.Single
import java.util.Optional
import javax.inject.Inject

class BringLocationService @Inject constructor(
    val retrofitBringLocationService: RetrofitBringLocationService
) {

    /**
     * Overrides the user's location with a postal code; the backend answers with the location it
     * derived from it. Empty when the change failed.
     */
    fun changeZipCode(userUuid: String, postalOverride: PostalOverride): Single<Optional<BringChangeZipCodeResponse>> {
        return retrofitBringLocationService.changeZipCode(userUuid, BringChangeZipCodeRequest(postalOverride = postalOverride))
            .mapNetworkResponse(ChangeZipCodeResponseIdentity())
            .map(ChangeZipCodeUnwrap)
    }
}
