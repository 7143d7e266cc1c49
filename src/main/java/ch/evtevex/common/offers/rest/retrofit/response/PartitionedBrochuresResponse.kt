package ch.evtevex.common.offers.rest.retrofit.response

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

/**
 * A partitioned list of brochures, split into [priorityBrochures] and [additionalBrochures].
 **/
@Keep
@JsonClass(generateAdapter = true)
data class PartitionedBrochuresResponse(
	val priorityBrochures: List<PartitionedBrochure> = emptyList(),
	val additionalBrochures: List<PartitionedBrochure> = emptyList()
)
