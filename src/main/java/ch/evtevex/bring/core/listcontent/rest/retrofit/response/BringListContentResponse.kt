/*
 * Declares the list-content response model: a list with its uuid, status and optional items. Items
 * splits into purchase and recently lists of entries, each with a uuid, an itemId, an optional
 * specification and optional attributes.
 */
package ch.evtevex.bring.core.listcontent.rest.retrofit.response

import androidx.annotation.Keep
import ch.evtevex.bring.core.model.BringListStatus
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class BringListContentResponse(val uuid: String,
                                    val status: BringListStatus,
                                    val items: BringItemsResponse?) {
    /**
     * Kept from shrinking and marked for a Moshi-generated adapter, like the other two types here.
     */
    @Keep
    @JsonClass(generateAdapter = true)
    class BringItemResponse(val uuid: String,
                            val itemId: String,
                            val specification: String?,
                            val attributes: List<BringItemAttributeResponse>?)

    @Keep
    @JsonClass(generateAdapter = true)
    data class BringItemsResponse(val purchase: List<BringItemResponse>?,
                                  val recently: List<BringItemResponse>?)
}
