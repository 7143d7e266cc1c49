/*
 * Maps every inspiration post event to the fixed label "Deeplink"; the event itself is not read,
 * so all posts get the same label.
 */
package ch.evtevex.bring.specials.ui.specialslanding

import ch.evtevex.bring.specials.ui.event.SpecialsEvent

import io.reactivex.rxjava3.functions.Function

object ImpressionPostLabelMapper : Function<SpecialsEvent.SpecialsInspirationPostEvents, String> {

  override fun apply(specialInspirationPostEvents: SpecialsEvent.SpecialsInspirationPostEvents): String {
    return "Deeplink"
  }
}
