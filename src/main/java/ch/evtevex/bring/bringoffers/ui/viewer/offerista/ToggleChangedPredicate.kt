/*
 * Lets a toggle event through only when the display mode actually changed, dropping repeats.
 */
package ch.evtevex.bring.bringoffers.ui.viewer.offerista

import io.reactivex.rxjava3.functions.Predicate

internal class ToggleChangedPredicate : Predicate<ToggleTrackingEvent> {
  override fun test(it: ToggleTrackingEvent): Boolean = it.previousMode != it.newMode
}
