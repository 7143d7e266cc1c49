/*
 * Wraps the Retrofit specials endpoint and turns its raw response into a network result, with the
 * body passed through by the identity mapper.
 */
package ch.evtevex.bring.specials.rest

import ch.evtevex.bring.networking.NetworkResult
import ch.evtevex.bring.networking.mapNetworkResponse
import ch.evtevex.bring.specials.rest.response.BringSpecialsFrontResponse
import io.reactivex.rxjava3.core.Single
import javax.inject.Inject

/**
 * The Retrofit service is a public val, so callers can also reach the raw endpoint.
 */
class BringSpecialsService @Inject
constructor(val retrofitService: RetrofitBringSpecialsService) {

    /**
     * The landing page of the given specials uuid, passed on unchanged.
     */
    fun fetchSpecialsFront(uuid: String): Single<NetworkResult<BringSpecialsFrontResponse>> =
        retrofitService.fetchSpecialsFront(uuid).mapNetworkResponse { BringSpecialsFrontResponseIdentity().invoke(this) }
}
