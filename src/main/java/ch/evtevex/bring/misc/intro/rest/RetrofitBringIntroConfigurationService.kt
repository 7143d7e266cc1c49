/*
 * Retrofit endpoint for intro configurations: @Url passes the address per call instead of fixing a
 * path.
 */
package ch.evtevex.bring.misc.intro.rest

import ch.evtevex.bring.misc.rest.response.BringIntroConfigurationResponse

import io.reactivex.rxjava3.core.Single

import retrofit2.http.GET
import retrofit2.http.Url

interface RetrofitBringIntroConfigurationService {
    @GET
    fun nordaDexIntroConfiguration(@Url url: String): Single<BringIntroConfigurationResponse>
}
