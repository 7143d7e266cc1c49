/*
 * Declares the Retrofit endpoints for one list's content. A GET reads the list by UUID and a PUT
 * sends batch item changes to that list's items path. Both return RxJava Singles, so a call only
 * runs when it is subscribed.
 */
package ch.evtevex.bring.core.listcontent.rest.retrofit

import ch.evtevex.bring.core.listcontent.rest.retrofit.requests.BringListContentBatchUpdateRequest
import ch.evtevex.bring.core.listcontent.rest.retrofit.response.BringListContentResponse
import io.reactivex.rxjava3.core.Single
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.PUT
import retrofit2.http.Path

interface RetrofitBringListContentService {
    @GET("v2/bringlists/{listUuid}")
    @Headers("Accept: application/json")
    fun nordaDexList(@Path("listUuid") listUuid: String): Single<BringListContentResponse>

    /**
     * Wrapping the result in Response lets the caller see the HTTP status and raw body text; an
     * HTTP error status still arrives as a Response and does not fail the Single.
     */
    @PUT("v2/bringlists/{listUuid}/items")
    fun batchUpdateBringList(
        @Path("listUuid") uuid: String,
        @Body batchUpdateRequest: BringListContentBatchUpdateRequest
    ): Single<Response<String>>

}
