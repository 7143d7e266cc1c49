/*
 * Retrofit endpoints for a second brochure source, where every lookup takes a geo query string.
 * The four annotated brochure searches share one fixed query, brochures sorted by favored
 * descending with company and store and limit=0,20, and differ only in their filters. Endpoints
 * taking @Url fetch whatever path the caller hands over instead, and the companion rebuilds the
 * fixed query so paths built from it ask for the same lists. All but getCityForIP return a full
 * Response.
 */
package ch.evtevex.bring.offers.rest.retrofit

import ch.evtevex.bring.offers.rest.retrofit.response.offerista.BringOfferistaCompaniesResponse
import ch.evtevex.bring.offers.rest.retrofit.response.offerista.BringOfferistaStoresResponse
import ch.evtevex.bring.offers.rest.retrofit.response.offerista.BrochureDetailResponse
import ch.evtevex.bring.offers.rest.retrofit.response.offerista.BrochuresResponse
import ch.evtevex.bring.offers.rest.retrofit.response.offerista.CitiesResponse
import ch.evtevex.bring.offers.rest.retrofit.response.offerista.IndustriesResponse
import io.reactivex.rxjava3.core.Single
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url

interface RetrofitOfferistaService {

    @GET("offers?type=brochure&sort=favored,desc&with_company=true&with_store=true&limit=0,20")
    fun getBrochuresForIndustries(@Query("geo") geo: String, @Query("industry_id") industryId: Long): Single<Response<BrochuresResponse>>

    @GET("offers?type=brochure&sort=favored,desc&with_company=true&with_store=true&limit=0,20")
    fun getFavouriteBrochures(@Query("company_id") companyIds: List<String>, @Query("geo") geo: String): Single<Response<BrochuresResponse>>

    @GET("offers?type=brochure&sort=favored,desc&with_company=true&with_store=true&limit=0,20")
    fun getBrochuresForIds(@Query("brochure_id") brochureIds: List<String>, @Query("geo") geo: String): Single<Response<BrochuresResponse>>

    @GET("offers?type=brochure&sort=favored,desc&with_company=true&with_store=true&limit=0,20")
    fun getPopularBrochures(@Query("geo") geo: String): Single<Response<BrochuresResponse>>

    @GET
    fun getBrochuresForPath(
        @Url path: String,
        @Query("geo") geo: String,
        @Query("with_company") includeCompany: Boolean,
        @Query("with_store") includeStore: Boolean,
    ): Single<Response<BrochuresResponse>>

    @GET("industries?limit=0,20")
    fun getIndustries(@Query("geo") geo: String): Single<Response<IndustriesResponse>>

    /**
     * Overload for a caller-supplied url; the limit=0,20 of the other form applies only if that
     * url carries it.
     */
    @GET
    fun getIndustries(@Url url: String, @Query("geo") geo: String): Single<Response<IndustriesResponse>>

    @GET("offers/brochures/{id}?with_company=true&with_store=true")
    fun getBrochure(@Path("id") id: Long, @Query("geo") geo: String): Single<Response<BrochureDetailResponse>>

    /**
     * limit=0,1 asks for a single store of the given company.
     */
    @GET("stores?limit=0,1")
    fun getStoreForCompany(@Query("company_id") companyId: String, @Query("geo") geo: String): Single<Response<BringOfferistaStoresResponse>>

    @GET
    fun getCompaniesForPath(@Url path: String, @Query("geo") geo: String): Single<Response<BringOfferistaCompaniesResponse>>

    /**
     * Returns the body directly, so a non-2xx reply arrives as an error in the Single instead of
     * as a Response.
     */
    @GET("cities")
    fun getCityForIP(@Query("geo") geo: String, @Query("limit") limit: String, @Query("country_code") countryCode: String, @Query("sort") sort: String): Single<CitiesResponse>

    companion object {
        // Must match the query in the @GET annotations above, since paths built from it are meant
        // to request the same brochure lists.
        private const val BROCHURES_QUERY = "offers?type=brochure&sort=favored,desc&with_company=true&with_store=true&limit=0,20"

        /**
         * The query of getPopularBrochures, for lists that are reloaded by path.
         */
        fun getPopularBrochuresUrl(): String = BROCHURES_QUERY

        /**
         * The query of getFavouriteBrochures for these companies, e.g. ids 4 and 9 append
         * "&company_id=4&company_id=9".
         */
        fun getFavouriteBrochuresUrl(companyIds: List<String>): String =
            BROCHURES_QUERY + companyIds.joinToString("", transform = FavouriteBrochuresCompanySuffix)
    }
}
