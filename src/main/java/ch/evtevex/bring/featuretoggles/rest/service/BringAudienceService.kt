/*
 * Answers whether the stored user belongs to a named audience, reducing every outcome to a single
 * Boolean.
 */
package ch.evtevex.bring.featuretoggles.rest.service

import ch.evtevex.bring.featuretoggles.rest.retrofit.response.BringIsUserInAudienceResponse
import ch.evtevex.bring.featuretoggles.rest.retrofit.service.BringRetrofitAudienceService
import ch.evtevex.bring.lib.preferences.BringUserSettings
import ch.evtevex.bring.networking.NetworkResult
import ch.evtevex.bring.networking.mapNetworkResponse
import io.reactivex.rxjava3.core.Single
import javax.inject.Inject

class BringAudienceService @Inject constructor(private val retrofitAudienceService: BringRetrofitAudienceService, private val userSettings: BringUserSettings) {
    /**
     * The user UUID is read when this method is called; if it is empty or blank, no request is
     * made and the Single emits false.
     */
    fun isUserInAudience(audienceName: String): Single<Boolean> =
        userSettings.bringUserUuid.takeIf { it.isNotBlank() }
            ?.let {
                // mapNetworkResponse reduces the reply to its isInAudicence value; a Success
                // carrying null data also ends as false.
                retrofitAudienceService.isUserInAudience(audienceName, it)
                    .mapNetworkResponse(BringIsUserInAudienceResponse::isInAudicence)
                    .map { result -> (result as? NetworkResult.Success<Boolean>)?.data ?: false } // any failure counts as not in audience
            } ?: Single.just(false)
}
