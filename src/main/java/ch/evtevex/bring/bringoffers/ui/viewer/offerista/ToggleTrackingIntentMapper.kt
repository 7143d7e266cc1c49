/*
 * Maps every toggle tracking event to the constant "ToggleTrackingIntent", ignoring the modes it
 * carries.
 */
package ch.evtevex.bring.bringoffers.ui.viewer.offerista

import io.reactivex.rxjava3.functions.Function

internal class ToggleTrackingIntentMapper : Function<ToggleTrackingEvent, String> {
  override fun apply(event: ToggleTrackingEvent): String {
    return "ToggleTrackingIntent"
  }
}
