/*
 * Declares the Retrofit call that fetches a user's personalized specification model for one
 * article language. It returns an RxJava Single of the full HTTP Response, so callers can read the
 * status and error body as well as the parsed data.
 */
package ch.evtevex.bring.prediction.specification.rest.retrofit

import ch.evtevex.bring.prediction.specification.rest.BringSpecificationsResponse
import io.reactivex.rxjava3.core.Single
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Path
import retrofit2.http.Query

interface RetrofitBringSpecificationService {

    /**
     * The Accept header asks for version two of the model media type. The user UUID fills the
     * path, and the language goes into the query string.
     */
    @GET("v1/bringusers/{userUuid}/specification/model")
    @Headers("Accept:application/com.nordadex.bring.specification.model-v2+json")
    fun getPersonalizedSpecificationModel(
        @Path("userUuid") userUuid: String,
        @Query("listArticleLanguage") listArticleLanguage: String,
    ): Single<Response<BringSpecificationsResponse>>
}
