/*
 * Sends UNSUBSCRIBED feedback to the statistics service. On success it tracks
 * "UNSUBSCRIBE_PREDICTION_<itemId>" and emits the same HideChangeReducer that hiding uses, so the
 * screen updates the same way. Any error becomes OfflineReducer, and nothing is tracked.
 */
package ch.evtevex.bring.pantry.ui

import ch.evtevex.bring.prediction.pantry.model.BringPredictionFeedbackType
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function

/**
 * Unsubscribes a pantry item: it is no longer predicted and is hidden from the screen.
 */
internal class UnsubscribePantryItemFunction(
  private val interactor: BringPantryInteractor,
) : Function<BringPantryItemViewModel, Observable<PantryStateReducers>> {
  override fun apply(t: BringPantryItemViewModel): Observable<PantryStateReducers> {
    return interactor.statisticsService
      .createPredictionFeedback(t.listUuid, t.itemId, BringPredictionFeedbackType.UNSUBSCRIBED,
        t.lastPurchase)
      .doOnSuccess {
        interactor.firebaseAnalyticsTracker
          .trackGAEvent("PantryView",
            format("%s_%s", "UNSUBSCRIBE_PREDICTION", t.itemId), null)
      }
      .map<PantryStateReducers> { HideChangeReducer(t) }
      .onErrorReturn { OfflineReducer }
      .toObservable()
  }
}
