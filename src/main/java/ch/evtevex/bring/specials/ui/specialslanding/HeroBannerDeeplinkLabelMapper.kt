/*
 * Maps every hero banner event to the fixed label "Deeplink"; the event passed in is never read.
 */
package ch.evtevex.bring.specials.ui.specialslanding

import ch.evtevex.bring.specials.ui.event.SpecialsEvent

import io.reactivex.rxjava3.functions.Function

object HeroBannerDeeplinkLabelMapper : Function<SpecialsEvent.SpecialsHeroBannerEvents, String> {

  override fun apply(specialHeroBannerEvents: SpecialsEvent.SpecialsHeroBannerEvents): String {
    return "Deeplink"
  }
}
