/*
 * Declares Retrofit GET calls that load template content from an absolute URL given at call time.
 * Each call returns a Single wrapping the raw Response, so callers must check for success
 * themselves.
 */
package ch.evtevex.bring.templates.common.rest.retrofit.service

import ch.evtevex.bring.templates.common.rest.retrofit.common.BringTemplateContentPayload
import io.reactivex.rxjava3.core.Single
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Query
import retrofit2.http.Url

interface RetrofitBringTemplateContentService {
    @Headers("X-BRING-TEMPLATE_APPLY-JSON-VERSION:1")
    @GET
    fun loadTemplateContentFromUrl(@Url contentSrcUrl: String): Single<Response<BringTemplateContentPayload>>

    /**
     * Adds baseQuantity and requestedQuantity to the given URL's query string and sends the same
     * version header as the plain load.
     */
    @Headers("X-BRING-TEMPLATE_APPLY-JSON-VERSION:1")
    @GET
    fun getTemplateWithNewQuantity(@Url contentSrcUrl: String, @Query("baseQuantity") baseQuantity: Int, @Query("requestedQuantity") newQuantity: Int): Single<Response<BringTemplateContentPayload>>
}
