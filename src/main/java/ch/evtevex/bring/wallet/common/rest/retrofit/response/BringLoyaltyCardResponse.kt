/*
 * Holds one loyalty card as read from JSON. Only backgroundColor and logoImage may be null, and
 * order is an integer.
 */
package ch.evtevex.bring.wallet.common.rest.retrofit.response

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class BringLoyaltyCardResponse(
    val uuid: String,
    val name: String,
    val code: String,
    val retailer: String,
    val codeType: String,
    val showOnMain: Boolean,
    val backgroundColor: String?,
    val logoImage: String?,
    val order: Int
)
