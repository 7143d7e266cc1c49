/*
 * Declares the Retrofit call that fetches a user's catalog extensions. The user uuid fills the
 * path, the language tag goes into the query, and the fixed Accept header asks for the v2 media
 * type. The body comes wrapped in Response, so the caller can read the status code and error body
 * rather than getting an exception on non-2xx replies.
 */
package ch.evtevex.bring.core.catalogextension.rest.retrofit

import ch.evtevex.bring.core.catalogextension.rest.retrofit.response.BringCatalogExtensionsResponse

import io.reactivex.rxjava3.core.Single

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Path
import retrofit2.http.Query

interface RetrofitBringCatalogExtensionService {

    /**
     * Fetches the catalog extensions for the given list article language.
     *
     * GET /v2/bringusers/{userUuid}/catalogextensions?listArticleLanguage={listArticleLanguage}
     * Accept: application/com.nordadex.bring.catalogextensions-v2+json
     */
    @GET("v2/bringusers/{userUuid}/catalogextensions")
    @Headers("Accept: application/com.nordadex.bring.catalogextensions-v2+json")
    fun getCatalogExtensions(
        @Path("userUuid") userUuid: String,
        @Query("listArticleLanguage") listArticleLanguage: String,
    ): Single<Response<BringCatalogExtensionsResponse>>
}
