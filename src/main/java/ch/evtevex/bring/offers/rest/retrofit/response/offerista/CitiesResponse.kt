/*
 * Models the cities payload that Moshi decodes with generated adapters: a Result holding a total
 * and a list of CitiesItem entries.
 */
package ch.evtevex.bring.offers.rest.retrofit.response.offerista

import ch.evtevex.bring.networking.BringR8Keeper
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CitiesResponse(val result: Result) : BringR8Keeper {

    @JsonClass(generateAdapter = true)
    data class CitiesItem(
        val id: Int = 0,
        val href: String = "",
        val resource: String = "",
        val distance: String = "",
        val title: String = "",
        val uniqueTitle: String = "",
        val latitude: String = "",
        val longitude: String = "",
    ) : BringR8Keeper

    /**
     * cities has no default, so a result without it fails to decode, while a missing total reads
     * as 0.
     */
    @JsonClass(generateAdapter = true)
    data class Result(val total: Int = 0, val cities: List<CitiesItem>) : BringR8Keeper

}
