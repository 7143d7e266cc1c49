/*
 * Holds six non-null strings for one event, each serialized under a JSON key equal to its property
 * name.
 */
package ch.evtevex.common.tracking.retrofit

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class TrackingEventRequest(
	val t: String,
	val mt: String,
	val c: String,
	val a: String,
	val l: String,
	val v: String)
