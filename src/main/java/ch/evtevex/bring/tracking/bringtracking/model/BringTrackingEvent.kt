/*
 * Describes one tracking event as it is queued and uploaded. The Moshi-generated adapter delegates
 * timestamp and metricType to adapters registered on the Moshi instance.
 */
package ch.evtevex.bring.tracking.bringtracking.model

import ch.evtevex.bring.networking.BringR8Keeper
import com.squareup.moshi.JsonClass
import org.joda.time.DateTime

@JsonClass(generateAdapter = true)
data class BringTrackingEvent(val timestamp: DateTime,
                              val metricType: TrackingMetricType,
                              val category: String,
                              val action: String,
                              val label: String,
                              val value: String) : BringR8Keeper
