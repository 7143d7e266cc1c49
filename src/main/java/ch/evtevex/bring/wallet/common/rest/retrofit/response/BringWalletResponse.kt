/*
 * Top-level wallet payload holding loyalty cards and vouchers. Tracking defaults to a fresh
 * TrackingConfigurationResponse when it is omitted at construction.
 */
package ch.evtevex.bring.wallet.common.rest.retrofit.response

import androidx.annotation.Keep
import ch.evtevex.common.tracking.response.TrackingConfigurationResponse
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class BringWalletResponse(
        val loyaltyCards: List<BringLoyaltyCardResponse>,
        val vouchers: List<BringVoucherResponse>,
        val tracking: TrackingConfigurationResponse = TrackingConfigurationResponse()
)
