/*
 * Tells whether an event's value is a single sample or a sum.
 */
package ch.evtevex.common.tracking.model

import androidx.annotation.Keep

@Keep
enum class TrackingMetricType {
  SAMPLE,
  SUM
}
