package ch.evtevex.bring.inspirations.ui.stream

import ch.evtevex.bring.inspirations.model.BringInspirationStream
import ch.evtevex.bring.inspirations.ui.common.NavigateBackToTopCell

class InspirationStreamContentMoreLoadedReducer(
    private val inspirationStream: BringInspirationStream
) : BringInspirationStreamReducer {

    /**
     * Appends the new page to the cells already shown: 20 existing plus 10 loaded gives 30. The
     * loaded count grows by the latest stream's count.
     */
    override fun reduce(previousState: BringInspirationStreamViewState): BringInspirationStreamViewState {
        return previousState.copy(
            streamCells = (previousState.streamCells.filterNot { it is NavigateBackToTopCell } +
                    inspirationStream.content.mapStreamCells()).updateBackToTopCellIfNeeded(),
            loadedEntries = previousState.loadedEntries + inspirationStream.count
        )
    }
}
