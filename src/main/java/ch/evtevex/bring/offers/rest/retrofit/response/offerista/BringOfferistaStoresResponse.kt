/*
 * Models a payload whose result object wraps a list of stores, each carrying only an id; none of
 * these properties has a default, so each must appear in the JSON.
 */
package ch.evtevex.bring.offers.rest.retrofit.response.offerista

import ch.evtevex.bring.networking.BringR8Keeper
import com.squareup.moshi.JsonClass

/**
 * "result":{
 *   "stores":[
 *      {
 *         "id":...
 *      }, ...
 *   ]
 * }
 */
@JsonClass(generateAdapter = true)
data class BringOfferistaStoresResponse(
    val result: Result
) : BringR8Keeper {

    @JsonClass(generateAdapter = true)
    data class Result(
        val stores: List<OfferistaStore>
    ) : BringR8Keeper

    @JsonClass(generateAdapter = true)
    data class OfferistaStore(
        val id: Long
    ) : BringR8Keeper
}
