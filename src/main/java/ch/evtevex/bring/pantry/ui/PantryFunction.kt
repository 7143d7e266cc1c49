package ch.evtevex.bring.pantry.ui

import ch.evtevex.bring.common.sync.BringMainSyncManager
import ch.evtevex.bring.homeview.section.BringCatalogSectionInteractor
import ch.evtevex.bring.homeview.section.CatalogSectionLoadMapper
import ch.evtevex.bring.prediction.pantry.model.BringPredictionFeedbackType
import io.reactivex.rxjava3.functions.Function

// classId 0 hides a pantry item, 1 resets the core model after a sync, any other loads a catalog section.
internal class PantryFunction(
  private val classId: Int,
  private val outer: Any,
) : Function<Any, Any> {
  override fun apply(t: Any): Any {
    return when (classId) {
      0 -> {
        t as BringPantryItemViewModel
        val outer = outer as BringPantryInteractor
        // Hiding is reported to the server first, and the event is tracked only after that call
        // succeeds. Any failure becomes OfflineReducer, so this inner stream never errors.
        outer.statisticsService.createPredictionFeedback(t.listUuid, t.itemId, BringPredictionFeedbackType.HIDDEN, t
        .lastPurchase)
        .doOnSuccess {
          // For example, itemId "Milk" gives the label "HIDE_PREDICTION_Milk".
          outer.firebaseAnalyticsTracker.trackGAEvent("PantryView", format("%s_%s", "HIDE_PREDICTION", t.itemId), null)
        }
        .map { HideChangeReducer(t) }
        .cast(PantryStateReducers::class.java)
        .onErrorReturn { OfflineReducer }
        .toObservable()
      }

      // The input is ignored here, and the reset result is returned as is.
      1 -> (outer as BringMainSyncManager).coreModelResetter.resetBringModel()

      else -> {
        // Here the input must be a String, which goes to CatalogSectionLoadMapper together with
        // the interactor.
        t as String
        (outer as BringCatalogSectionInteractor).listContentManager.listContentSnapshotAsync.map(
          CatalogSectionLoadMapper(outer, t)
        )
      }
    }
  }
}
