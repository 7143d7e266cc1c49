/*
 * Declares two Retrofit calls for a user's bundles: the overview list and one bundle's content,
 * each emitting once with the whole HTTP response so callers can check the status.
 */
package ch.evtevex.bring.bundles.common.retrofit

import ch.evtevex.bring.bundles.common.model.BringBundleContent
import io.reactivex.rxjava3.core.Single
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Path

interface RetrofitBringBundleService {

    /**
     * The custom Accept header asks the server for the v2 bundle media type.
     */
    @Headers("Accept: application/com.nordadex.bring.bundles-v2+json")
    @GET("v2/bringusers/{userUuid}/bundles/{bundleId}")
    fun getBundleContent(@Path("userUuid") userUuid: String,
                         @Path("bundleId") bundleId: String): Single<Response<BringBundleContent>>

    @Headers("Accept: application/com.nordadex.bring.bundles-v2+json")
    @GET("v2/bringusers/{userUuid}/bundles")
    fun getBundleOverview(@Path("userUuid") userUuid: String): Single<Response<BringBundlesResponse>>
}
