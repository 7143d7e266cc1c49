/*
 * Moshi-serialised payload listing item ids, each tagged as coming from list, recent or pantry.
 */
package ch.evtevex.bring.discounts.rest.request

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class BringDiscountsMappingPayload(val items: List<BringDiscountsMappingItemPayload>) {

    @Keep
    @JsonClass(generateAdapter = true)
    data class BringDiscountsMappingItemPayload(var source: BringDiscountsMappingItemSource, val itemId: String)

    @Keep
    enum class BringDiscountsMappingItemSource { LIST, RECENT, PANTRY }
}
