/*
 * Moshi JSON model pairing a brochure's brochureBrn with its provider; either may be null.
 */
package ch.evtevex.common.offers.rest.retrofit.response

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class PartitionedBrochure(val brochureBrn: String?, val providerId: String?)
