/*
 * Maps a rendered cell list to true when it holds at least one cell; this gives the final Boolean
 * that loadYearInReview emits.
 */
package ch.evtevex.bring.settings.statistics

import ch.evtevex.bring.base.recyclerview.BringRecyclerViewCell
import io.reactivex.rxjava3.functions.Function

object NonEmptyCellListPredicate : Function<List<BringRecyclerViewCell>, Boolean> {
  override fun apply(bringRecyclerViewCells: List<BringRecyclerViewCell>): Boolean {
    return !bringRecyclerViewCells.isEmpty()
  }
}
