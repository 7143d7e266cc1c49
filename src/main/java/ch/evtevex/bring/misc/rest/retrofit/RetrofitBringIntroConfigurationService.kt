/*
 * Retrofit endpoint for the intro configuration. @GET has no relative path, so the full URL passed
 * through @Url is used.
 */
package ch.evtevex.bring.misc.rest.retrofit

import ch.evtevex.bring.misc.rest.retrofit.response.BringIntroConfigurationResponse

import io.reactivex.Single

import retrofit2.http.GET
import retrofit2.http.Url

interface RetrofitBringIntroConfigurationService {
    @GET
    fun nordaDexIntroConfiguration(@Url url: String): Single<BringIntroConfigurationResponse>
}
