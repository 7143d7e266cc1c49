/*
 * Wraps tracking events in one events list, the JSON body that the tracking service posts.
 */
package ch.evtevex.bring.tracking.bringtracking.rest.retrofit

import ch.evtevex.bring.networking.BringR8Keeper
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class BringTrackingRequest(
    val events: List<BringTrackingEventRequest>
) : BringR8Keeper
