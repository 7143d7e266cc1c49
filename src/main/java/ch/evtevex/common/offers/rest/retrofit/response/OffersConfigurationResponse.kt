/*
 * Moshi-decoded offers configuration carrying a required, non-null list of providers.
 */
package ch.evtevex.common.offers.rest.retrofit.response

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class OffersConfigurationResponse(
   val providers: List<ProviderResponse>,
)
