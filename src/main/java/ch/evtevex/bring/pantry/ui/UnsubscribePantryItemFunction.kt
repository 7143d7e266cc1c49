package ch.evtevex.bring.pantry.ui

import ch.evtevex.bring.common.sync.BringMainSyncManager
import ch.evtevex.bring.prediction.pantry.model.BringPredictionFeedbackType
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function
import org.joda.time.DateTime

// As a consumer it stores the time of the last sync, as a function it unsubscribes a pantry item.
internal class UnsubscribePantryItemFunction(
  private val outer: Any,
) : Consumer<Any>, Function<Any, Any> {
  /**
   * As a consumer, the input is ignored, and outer must be the sync manager.
   */
  override fun accept(t: Any) {
    (outer as BringMainSyncManager).lastSync = DateTime.now()
  }

  /**
   * As a function, outer must be BringPantryInteractor and the input a pantry item view model.
   */
  override fun apply(t: Any): Any {
    t as BringPantryItemViewModel
    val outer = outer as BringPantryInteractor
    // Tracks the event and hides the item only after UNSUBSCRIBED feedback succeeds; any error
    // becomes OfflineReducer.
    return outer.statisticsService
      .createPredictionFeedback(t.listUuid, t.itemId, BringPredictionFeedbackType.UNSUBSCRIBED,
        t.lastPurchase)
      .doOnSuccess {
        outer.firebaseAnalyticsTracker
          .trackGAEvent("PantryView",
            format("%s_%s", "UNSUBSCRIBE_PREDICTION", t.itemId), null)
      }
      .map(UnsubscribePantryItemFunction2(t))
      .cast(PantryStateReducers::class.java)
      .onErrorReturn { OfflineReducer }
      .toObservable()
  }

  // As a consumer it stores the time of the last sync, as a function it hides the given pantry item.
  private class UnsubscribePantryItemFunction2(private val outer: Any) : Consumer<Any>, Function<Any, Any> {
    override fun accept(t: Any) {
      (outer as BringMainSyncManager).lastSync = DateTime.now()
    }

    /**
     * The feedback result is ignored; outer holds the pantry item to hide.
     */
    override fun apply(t: Any): Any {
      return HideChangeReducer(outer as BringPantryItemViewModel)
    }
  }
}
