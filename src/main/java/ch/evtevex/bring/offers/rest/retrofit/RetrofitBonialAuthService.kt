/*
 * Retrofit definition of the token request: a client-credentials POST authenticated by the given
 * Authorization header and tagged with the user id as partner_user_uuid. The Single emits the
 * decoded token response once.
 */
package ch.evtevex.bring.offers.rest.retrofit

import ch.evtevex.bring.offers.rest.retrofit.response.bonial.BonialTokenResponse
import io.reactivex.rxjava3.core.Single
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query

interface RetrofitBonialAuthService {

    @POST("oauth/token?grant_type=client_credentials&trackingOptOut=true")
    fun getBonialSessionToken(@Header("Authorization") basicAuth: String, @Query("partner_user_uuid") bringUserId: String): Single<BonialTokenResponse>

}
