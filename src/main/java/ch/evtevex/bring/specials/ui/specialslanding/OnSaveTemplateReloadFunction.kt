/*
 * Once a template save yields any NetworkResult, success or failure alike, reloads the specials
 * front for the event's specials id. The result itself is never inspected.
 */
package ch.evtevex.bring.specials.ui.specialslanding

import ch.evtevex.bring.networking.NetworkResult
import ch.evtevex.bring.specials.ui.event.SpecialsEvent
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function

class OnSaveTemplateReloadFunction(
    val interactor: BringSpecialsLandingInteractor,
    val event: SpecialsEvent.SpecialsPromotedTemplateEvents,
) : Function<NetworkResult<*>, Observable<out BringSpecialsLandingReducer>> {
  override fun apply(it: NetworkResult<*>): Observable<out BringSpecialsLandingReducer> = interactor.reloadSpecialsFront(Observable.just(event.specialsId))
}
