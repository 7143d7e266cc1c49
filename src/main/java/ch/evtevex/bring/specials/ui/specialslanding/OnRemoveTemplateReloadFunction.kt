/*
 * Turns the Boolean outcome of removing a promoted template into a reload of the specials front
 * for the event's specials id. The Boolean is ignored.
 */
package ch.evtevex.bring.specials.ui.specialslanding

import ch.evtevex.bring.specials.ui.event.SpecialsEvent
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function

class OnRemoveTemplateReloadFunction(
    val interactor: BringSpecialsLandingInteractor,
    val event: SpecialsEvent.SpecialsPromotedTemplateEvents,
) : Function<Boolean, Observable<out BringSpecialsLandingReducer>> {
  override fun apply(it: Boolean): Observable<out BringSpecialsLandingReducer> =
      interactor.reloadSpecialsFront(Observable.just(event.specialsId))
}
