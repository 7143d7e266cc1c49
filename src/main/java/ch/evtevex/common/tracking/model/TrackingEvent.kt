/*
 * Holds one tracking event: its time, whether it is a sample or a sum, and four non-null strings.
 */
package ch.evtevex.common.tracking.model

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass
import org.joda.time.DateTime

@Keep
@JsonClass(generateAdapter = true)
data class TrackingEvent(
  val timestamp: DateTime,
  val metricType: TrackingMetricType,
  val category: String,
  val action: String,
  val label: String,
  val value: String,
)
