package ch.evtevex.bring.bringoffers.ui.offersfront

import ch.evtevex.common.offers.ui.BrochureCell

/**
 * Marks a brochure read when its identifier is in readStatus. This covers standalone cells and
 * cells inside brochure lists.
 */
class OffersFrontReadStatusUpdateReducer(val readStatus: Set<String>) : BringOffersFrontReducer {

   override fun reduce(previousState: Any): BringOffersFrontViewState {
      previousState as BringOffersFrontViewState
      return previousState.copy(
            cells = previousState.cells.map {
               // Every brochure also loses its selection, and the set itself is stored in the
               // state.
               when (it) {
                  is BringBrochureListCell -> BringBrochureListCell(
                        it.brochureList,
                        it.brochureCells.map { cell -> if (cell is BrochureCell) cell.copy(isRead = readStatus.contains(cell.brochure.identifier), isSelected = false) else cell }
                  )
                  is BrochureCell          -> it.copy(isRead = readStatus.contains(it.brochure.identifier), isSelected = false)
                  else                     -> it
               }
            },
            readStatus = readStatus)
   }
}
