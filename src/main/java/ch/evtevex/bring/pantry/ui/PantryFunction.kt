/*
 * Sends HIDDEN feedback to the statistics service and maps the single result to a reducer that
 * removes the item from the screen.
 */
package ch.evtevex.bring.pantry.ui

import ch.evtevex.bring.prediction.pantry.model.BringPredictionFeedbackType
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function

/**
 * Hides a pantry item.
 */
internal class PantryFunction(
  private val interactor: BringPantryInteractor,
) : Function<BringPantryItemViewModel, Observable<PantryStateReducers>> {
  override fun apply(t: BringPantryItemViewModel): Observable<PantryStateReducers> {
    // The analytics event is tracked only on success. Any error from the call becomes
    // OfflineReducer, so no error reaches the caller's stream. For itemId "Milch" the event is
    // "HIDE_PREDICTION_Milch".
    return interactor.statisticsService.createPredictionFeedback(t.listUuid, t.itemId, BringPredictionFeedbackType.HIDDEN, t.lastPurchase)
      .doOnSuccess {
        interactor.firebaseAnalyticsTracker.trackGAEvent("PantryView", format("%s_%s", "HIDE_PREDICTION", t.itemId), null)
      }
      .map<PantryStateReducers> { HideChangeReducer(t) }
      .onErrorReturn { OfflineReducer }
      .toObservable()
  }
}
