/*
 * Declares the sealed reducer family for the pantry screen and the helpers that flatten a section
 * view state into recycler cells. Each non-empty section contributes a header cell followed by its
 * item cells. Every item cell gets a grid index from calculateIndexForGridRecycleView and a column
 * of index modulo columnCount. reducePantryListByOne is the removal step shared by the hide and
 * select reducers.
 */
package ch.evtevex.bring.pantry.ui

import ch.evtevex.bring.R
import ch.evtevex.bring.base.mvi.BringMviReducer
import ch.evtevex.bring.base.recyclerview.BringRecyclerViewCell
import ch.evtevex.bring.base.recyclerview.calculateIndexForGridRecycleView

/**
 * Because the interface is sealed, its implementations must sit in this package and module.
 */
sealed interface PantryStateReducers : BringMviReducer<BringPantryViewState>

/**
 * Sections come in the fixed order overdue, due soon, in stock, and only the overdue header gets
 * true as its flag. Empty sections add nothing, so all-empty input yields an empty list.
 */
internal fun BringPantryPredictionsViewState.getPantryPredictionCells(): List<BringRecyclerViewCell> {
  var allCells = emptyList<BringRecyclerViewCell>()

  val columnCount = columnCount

  if (overduePredictions.isNotEmpty()) {
    allCells = allCells.plus(BringPantrySectionCell(R.string.PANTRY_SECTION_OVERDUE, true))

    // The column is index % columnCount, so with 3 columns item 4 sits in column 1. A columnCount
    // of zero makes the modulo throw.
    allCells = allCells.plus(overduePredictions.mapIndexed { index, item ->
      BringPantryItemCell(item, false, calculateIndexForGridRecycleView(index, overduePredictions.size, columnCount), index % columnCount)
    })
  }

  if (dueSoonPredictions.isNotEmpty()) {
    allCells = allCells.plus(BringPantrySectionCell(R.string.PANTRY_SECTION_DUESOON, false))

    allCells = allCells.plus(dueSoonPredictions.mapIndexed { index, item ->
      BringPantryItemCell(item, false, calculateIndexForGridRecycleView(index, dueSoonPredictions.size, columnCount), index % columnCount)
    })
  }

  if (inStockPredictions.isNotEmpty()) {
    allCells = allCells.plus(BringPantrySectionCell(R.string.PANTRY_SECTION_INSTOCK, false))

    allCells = allCells.plus(inStockPredictions.mapIndexed { index, item ->
      BringPantryItemCell(item, false, calculateIndexForGridRecycleView(index, inStockPredictions.size, columnCount), index % columnCount)
    })
  }

  return allCells
}

internal fun BringPantrySuggestionsViewState.getPantrySuggestionCells(): List<BringRecyclerViewCell> {
  // The activator cell always comes first, even when there are no suggestions and no header
  // follows.
  var allCells = listOf<BringRecyclerViewCell>(BringPantryEmptyActivatorCell())

  if (overduePredictions.isNotEmpty()) {
    allCells = allCells.plus(BringPantrySectionCell(R.string.PANTRY_SECTION_SUGGESTIONS, true))
  }

  // Suggestion item cells pass true where prediction item cells pass false.
  allCells = allCells.plus(overduePredictions.mapIndexed { index, item ->
    BringPantryItemCell(item, true, calculateIndexForGridRecycleView(index, overduePredictions.size, columnCount), index % columnCount)
  })

  return allCells
}

/**
 * Removes every entry whose itemId matches, not only the first. If no entry matches, an equal new
 * list is returned.
 */
fun List<BringPantryItemViewModel>.reducePantryListByOne(selectedItemId: String) =
  filterNot { it.itemId == selectedItemId }
