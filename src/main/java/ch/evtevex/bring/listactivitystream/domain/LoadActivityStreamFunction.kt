/*
 * Turns a list uuid into a reducer stream. It emits the given start reducer first, then one
 * reducer built from the loaded activity stream. The last-seen timestamp is saved in doOnSuccess
 * before the map, so it is written before the loaded reducer is emitted.
 */
package ch.evtevex.bring.listactivitystream.domain

import ch.evtevex.bring.listactivitystream.presentation.BringListActivitystreamReducer

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function

internal class LoadActivityStreamFunction(
   private val interactor: BringListActivitystreamInteractor,
   private val startWithReducer: BringListActivitystreamReducer
) : Function<String, Observable<BringListActivitystreamReducer>> {
   /**
    * concatArray subscribes to the load only after startWithReducer has been emitted, so that
    * reducer always comes first.
    */
   override fun apply(listUuid: String): Observable<BringListActivitystreamReducer> = Observable.concatArray(
      Observable.just(startWithReducer),
      interactor.listActivitystreamManager
         .loadListActivitystream(listUuid)
         .doOnSuccess(LastSeenUpdater(interactor, listUuid))
         .map(ActivityStreamResultMapper(interactor, listUuid))
         .toObservable()
   )
}
