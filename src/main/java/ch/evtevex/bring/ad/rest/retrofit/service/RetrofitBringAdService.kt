/*
 * Declares the ad endpoints as parameterless Retrofit GET calls. Each call returns an RxJava
 * Single that emits the whole Retrofit Response, so callers can check the status before reading
 * the body. The paths are relative and resolve against the Retrofit base URL.
 */
package ch.evtevex.bring.ad.rest.retrofit.service

import ch.evtevex.bring.ad.recommendations.rest.retrofit.response.BringPromotedSectionsResponse
import ch.evtevex.bring.ad.rest.retrofit.response.BringSponsoredProductsResponse
import ch.evtevex.bring.ad.sectionlead.rest.BringSectionLeadsResponse
import ch.evtevex.bring.ad.spotlight.rest.response.BringSpotlightResponse
import io.reactivex.rxjava3.core.Single
import retrofit2.Response
import retrofit2.http.GET

interface RetrofitBringAdService {
    @GET("v1/sectionleads")
    fun getAllSectionLeads(): Single<Response<BringSectionLeadsResponse>>

    @GET("v1/sponsoredproducts")
    fun getAllSponsoredProducts(): Single<Response<BringSponsoredProductsResponse>>

    @GET("v1/promotedsections")
    fun getPromotedSections(): Single<Response<BringPromotedSectionsResponse>>

    @GET("v1/productspotlight/")
    fun getSpotlights(): Single<Response<BringSpotlightResponse>>
}
