/*
 * Turns a list chooser event into a fixed log message, ignoring the event's contents.
 */
package ch.evtevex.bring.specials.ui.specialslanding

import ch.evtevex.bring.specials.ui.event.SpecialsEvent
import io.reactivex.rxjava3.functions.Function

object OpenListChooserLogMapper : Function<SpecialsEvent.SpecialsListChooserModuleEvents, Any> {
  override fun apply(it: SpecialsEvent.SpecialsListChooserModuleEvents) = "Open list chooser called"
}
