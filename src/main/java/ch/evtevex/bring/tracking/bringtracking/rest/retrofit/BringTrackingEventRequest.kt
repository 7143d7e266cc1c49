/*
 * Holds one tracking event as six required strings, serialized by a Moshi-generated adapter, and
 * implements BringR8Keeper.
 */
package ch.evtevex.bring.tracking.bringtracking.rest.retrofit

import ch.evtevex.bring.networking.BringR8Keeper
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BringTrackingEventRequest(
    val t: String,
    val mt: String,
    val c: String,
    val a: String,
    val l: String,
    val v: String
) : BringR8Keeper
