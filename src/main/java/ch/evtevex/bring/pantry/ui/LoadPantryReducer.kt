/*
 * Builds the pantry screen state from fresh pantry data and ignores the previous state. Items
 * already on the to-be-purchased list are dropped, and the rest become item view models sorted by
 * ratio, highest first. Cycle-time predictions take priority and are split into three sections by
 * ratio. Only when no prediction survives does the reducer fall back to cycle-time suggestions.
 * With neither, it yields the empty state.
 */
package ch.evtevex.bring.pantry.ui

import ch.evtevex.bring.R
import ch.evtevex.bring.core.listcontent.model.BringListContent
import ch.evtevex.bring.lib.preferences.BringUserSettings
import ch.evtevex.bring.prediction.pantry.model.BringListPantry
import org.joda.time.DateTime
import kotlin.math.roundToInt

class LoadPantryReducer(
  val listContent: BringListContent,
  val bringListPantry: BringListPantry,
  val userSettings: BringUserSettings,
  val columnCount: Int
) : PantryStateReducers {

  override fun reduce(previousState: BringPantryViewState): BringPantryViewState {
    val pantryPredictions = bringListPantry.cycleTimePredictions.asSequence()
      .filterNot { listContent.isInToBePurchased(it.itemId) }
      .mapNotNull { bringListPredictionsPerUsr ->
        val ratio = bringListPredictionsPerUsr.ratio
        // The ratio becomes a fill percentage capped at 100. For example, 0.834 gives 83, and 1.3
        // gives 130, which is capped to 100.
        val percent = (ratio * 100).roundToInt().coerceAtMost(100)
        // These color thresholds match the section split below: 0.75 and up is overdue, 0.25 up to
        // 0.75 is due soon, and anything lower is in stock.
        val labelColor = when {
          ratio >= 0.75 -> R.color.pantry_color_out_of_stock
          ratio >= 0.25 -> R.color.pantry_color_out_soon
          else -> R.color.pantry_color_in_stock
        }
        // A prediction whose item is not found in the list content is dropped by mapNotNull.
        listContent.getItemByItemId(bringListPredictionsPerUsr.itemId)?.let {
          BringPantryItemViewModel(
            itemId = bringListPredictionsPerUsr.itemId,
            itemName = it.name,
            listUuid = bringListPredictionsPerUsr.listUuid,
            ratio = ratio, fillLevel = percent, colorRes = labelColor,
            lastPurchase = bringListPredictionsPerUsr.lastPurchase,
            itemSpecification = null, isSuggestedItem = false
          )
        }
      }
      .toList()
      .sortedByDescending {
        it.ratio
      }

    val pantrySuggestions = bringListPantry.cycleTimeSuggestion.asSequence()
      .filterNot { listContent.isInToBePurchased(it.itemId) }
      .mapNotNull { suggestion ->

        val listUuid = userSettings.bringListUuid!!

        listContent.getItemByItemId(suggestion.itemId)?.let {
          // Every suggestion gets ratio 1.0, so the descending sort below finds all ratios equal
          // and keeps the incoming order.
          BringPantryItemViewModel(
            itemId = suggestion.itemId,
            itemName = it.name,
            listUuid = listUuid,
            ratio = 1.0,
            fillLevel = 0,
            colorRes = R.color.pantry_color_out_of_stock,
            lastPurchase = DateTime(0), itemSpecification = suggestion.specifications, isSuggestedItem = true
          )
        }
      }
      .toList()
      .sortedByDescending {
        it.ratio
      }

    // Predictions win whenever at least one exists; suggestions are used only if none do.
    return when {
      pantryPredictions.isNotEmpty() -> {
        // Each prediction lands in exactly one section, keeping the descending order. For example,
        // ratios 0.9, 0.5 and 0.1 go to overdue, due soon and in stock respectively.
        val predictionsViewState = BringPantryPredictionsViewState(
          columnCount = columnCount,
          overduePredictions = pantryPredictions.filter { it.ratio >= 0.75 },
          dueSoonPredictions = pantryPredictions.filter { it.ratio >= 0.25 && it.ratio < 0.75 },
          inStockPredictions = pantryPredictions.filter { it.ratio < 0.25 })

        BringPantryViewState.Predictions(predictionsViewState, predictionsViewState.getPantryPredictionCells())
      }
      // All suggestions go into the single overduePredictions list of the suggestions state.
      pantrySuggestions.isNotEmpty() -> {
        val suggestionsState = BringPantrySuggestionsViewState(
          columnCount = columnCount,
          overduePredictions = pantrySuggestions
        )
        BringPantryViewState.Suggestions(suggestionsState, suggestionsState.getPantrySuggestionCells())
      }
      else -> BringPantryViewState.PredictionsNowEmpty(listOf(PantryNoMorePredictionsCell()))
    }
  }

}
