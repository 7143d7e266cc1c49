/*
 * Applies a set of read brochure identifiers to the state. Each brochure cell, whether top-level
 * or nested in a brochure list cell, gets its read flag from membership in the set.
 */
package ch.evtevex.bring.bringoffers.ui.offersfront

import ch.evtevex.common.offers.ui.BrochureCell

class OffersFrontReadStatusUpdateReducer(val readStatus: Set<String>) : BringOffersFrontReducer {

   override fun reduce(previousState: BringOffersFrontViewState): BringOffersFrontViewState {
      // Identifiers missing from the set become unread. The set replaces earlier read flags rather
      // than adding to them.
      return previousState.copy(
            cells = previousState.cells.map {
               // The set itself is stored in the state.
               when (it) {
                  is BringBrochureListCell -> BringBrochureListCell(
                        it.brochureList,
                        it.brochureCells.map { cell -> if (cell is BrochureCell) cell.copy(read = readStatus.contains(cell.brochure.identifier)) else cell }
                  )
                  is BrochureCell          -> it.copy(read = readStatus.contains(it.brochure.identifier))
                  else                     -> it
               }
            },
            readBrochures = readStatus)
   }
}
