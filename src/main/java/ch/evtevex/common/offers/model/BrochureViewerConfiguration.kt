/*
 * Moshi-parsed viewer settings; a missing fallbackPath becomes null and a missing
 * autoOpenBrochures an empty list.
 */
package ch.evtevex.common.offers.model

import androidx.annotation.Keep

import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class BrochureViewerConfiguration(
	val fallbackPath: String? = null,
	val autoOpenBrochures: List<String> = emptyList())
