/*
 * Moshi-generated adapters read a JSON body that holds a stores array under result, and keep only
 * each store's id.
 */
package ch.evtevex.bring.bringoffers.rest.response.offerista

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
internal data class BringOfferistaStoresResponse(

    val result: Result,

    ) {

    @Keep
    @JsonClass(generateAdapter = true)
    data class Result(

        val stores: List<OfferistaStore>,

        )

    /**
     * A missing or null id makes parsing fail, because the id has no default.
     */
    @Keep
    @JsonClass(generateAdapter = true)
    data class OfferistaStore(

        val id: Long,

        )

}
