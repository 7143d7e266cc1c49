/*
 * Declares a Retrofit GET that fetches one user's bundles: userUuid fills the path, and a single
 * Single emits the whole HTTP Response.
 */
package ch.evtevex.bring.bundles.retrofit

import io.reactivex.Single
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path

interface RetrofitBringBundleService {

    @GET("v2/bringusers/{userUuid}/bundles")
    fun getBundles(@Path("userUuid") userUuid: String): Single<Response<BringBundlesResponse>>
}
