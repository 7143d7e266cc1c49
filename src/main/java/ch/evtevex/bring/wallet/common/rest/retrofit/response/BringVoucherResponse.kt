/*
 * Holds one voucher read from JSON. Every property is nullable, so a key that is missing or null
 * in the payload leaves that property null instead of failing the parse.
 */
package ch.evtevex.bring.wallet.common.rest.retrofit.response

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class BringVoucherResponse(
        val uuid: String?,
        val activeFrom: String?,
        val activeTo: String?,
        val campaign: String?,
        val code: String?,
        val codeType: String?,
        val isAd: Boolean?,
        val name: String?,
        val showOnMain: Boolean?,
        val description: String?,
        val discount: String?,
        val retailer: String?,
        val imageUrl: String?,
        val thumbImageUrl: String?,
        val linkText: String?,
        val link: String?,
        val order: Int?,
        val backgroundColor: String?
)
