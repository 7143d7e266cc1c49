package ch.evtevex.bring.inspirations.ui.stream

import ch.evtevex.bring.base.mvi.BringMviReducer
import ch.evtevex.bring.inspirations.model.BringInspirationStream

class InspirationStreamContentMoreLoadedReducer(
    private val inspirationStream: BringInspirationStream
) : BringMviReducer<BringInspirationStreamViewState, BringInspirationStreamViewState> {

    /**
     * Appends the new page to the cells already shown: 20 existing plus 10 loaded gives 30. Count
     * is taken from the latest stream.
     */
    override fun reduce(previousState: BringInspirationStreamViewState): BringInspirationStreamViewState {
        return previousState.copy(
            streamCells = previousState.streamCells + inspirationStream.content.mapStreamCells(),
            count = inspirationStream.count
        )
    }
}
