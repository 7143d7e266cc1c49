/*
 * Models the companies response as a result object wrapping the list of companies, each class read
 * through its own JSON adapter.
 */
package ch.evtevex.bring.offers.rest.retrofit.response.offerista

import ch.evtevex.bring.networking.BringR8Keeper
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BringOfferistaCompaniesResponse(
        val result: Result) : BringR8Keeper {

    @JsonClass(generateAdapter = true)
    data class Result(
            val companies: List<BringOfferistaCompany>) : BringR8Keeper
}
