/*
 * Declares three GET endpoints, for promoted sections, section leads and product spotlights, and
 * each one asks for its own versioned vendor media type in the Accept header. Each call returns a
 * Single of the whole Retrofit Response, so callers get the status and headers as well as the
 * parsed body.
 */
package ch.evtevex.bring.ad.rest

import ch.evtevex.bring.ad.productspotlights.rest.response.BringSpotlightResponse
import ch.evtevex.bring.ad.promotedsections.rest.retrofit.response.BringPromotedSectionsResponse
import ch.evtevex.bring.ad.sectionlead.rest.BringSectionLeadsResponse
import io.reactivex.rxjava3.core.Single
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Headers

/**
 * Retrofit service for requesting bring marketing and ad related resources.
 * All requests are asynchronous and return RX Singles.
 */
interface RetrofitBringAdService {
    @GET("v1/promotedsections")
    @Headers("Accept: application/com.nordadex.bring.ads.promotedsections-v2+json")
    fun getPromotedSections(): Single<Response<BringPromotedSectionsResponse>>

    @GET("v1/sectionleads")
    @Headers("Accept: application/com.nordadex.bring.ads.sectionleads-v2+json")
    fun getAllSectionLeads(): Single<Response<BringSectionLeadsResponse>>

    /**
     * Unlike the other two paths, this one ends with a slash, and Retrofit keeps it when resolving
     * against the base URL.
     */
    @GET("v1/productspotlights/")
    @Headers("Accept: application/com.nordadex.bring.ads.productspotlights-v2+json")
    fun getProductSpotlights(): Single<Response<BringSpotlightResponse>>
}
