/*
 * Removes every template cell whose uuid matches the given template and keeps all other cells. It
 * then runs updateBackToTopCellIfNeeded on the shorter list before copying it into the state.
 */
package ch.evtevex.bring.inspirations.ui.stream

import ch.evtevex.bring.inspirations.model.BringInspirationStreamContent
import ch.evtevex.bring.inspirations.ui.common.TemplateCell

class RemoveTemplateReducer(val template: BringInspirationStreamContent.BringInspirationStreamTemplate) : BringInspirationStreamReducer {
    override fun reduce(previousState: BringInspirationStreamViewState): BringInspirationStreamViewState {
        val streamCells = previousState.streamCells.filter { it !is TemplateCell || (it.uuid != template.uuid) }
        val updatedStreamCells = streamCells.updateBackToTopCellIfNeeded()
        return previousState.copy(streamCells = updatedStreamCells)
    }

}
