/*
 * Metric kinds a tracking event carries: a sample or a sum.
 */
package ch.evtevex.bring.tracking.bringtracking.model

import ch.evtevex.bring.networking.BringR8Keeper

enum class TrackingMetricType : BringR8Keeper {
    SAMPLE,
    SUM
}
