/*
 * Loads the specials front for a fixed uuid once a sync result arrives, ignoring the result's
 * content; each emitted front is tracked as a landing open and then mapped to a reducer or error
 * outcome.
 */
package ch.evtevex.bring.specials.ui.specialslanding

import ch.evtevex.bring.networking.sync.SyncResult

import io.reactivex.rxjava3.core.Observable

class LoadSpecialsFrontFlatMapper(
  private val interactor: BringSpecialsLandingInteractor,
  private val uuid: String
) : io.reactivex.rxjava3.functions.Function<SyncResult, Observable<Any>> {

  override fun apply(syncResult: SyncResult): Observable<Any> {
    return interactor.specialsManager.loadSpecialsFront(uuid)
      .doOnNext(TrackSpecialsLandingOpenConsumer(interactor, uuid))
      .map(SpecialsFrontResultMapper(interactor))
  }
}
