package ch.evtevex.common.location.rx

import android.content.Context

/**
 * Entry to the Rx wrappers of the fused location provider and the location settings check.
 */
class RxLocation(context: Context) {

    val fusedLocation = FusedLocation(context)

    val locationSettings = LocationSettings(context)
}
