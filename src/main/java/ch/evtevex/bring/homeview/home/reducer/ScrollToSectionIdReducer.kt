/*
 * Opens a promoted section so it can be scrolled to. The state changes only when a promoted
 * section holder with the given id exists and is closed. An already open or unknown id returns the
 * previous state unchanged.
 */
package ch.evtevex.bring.homeview.home.reducer

import ch.evtevex.bring.base.mvi.BringMviReducer
import ch.evtevex.bring.homeview.home.viewstate.BringHomeViewState
import ch.evtevex.bring.homeview.home.viewstate.SectionHolder

class ScrollToSectionIdReducer(
        private val sectionId: String,
) : BringMviReducer<BringHomeViewState> {

    public override fun reduce(previousState: BringHomeViewState): BringHomeViewState {

        val sectionHolder = previousState.cellsHolder.promotedSections.firstOrNull { sectionHolder ->
            sectionHolder.sectionId == sectionId && !sectionHolder.section.isOpen
        }

        if (sectionHolder == null) {
            return previousState
        } else {
            // Every holder with a matching id is opened, not only the first one found above; other
            // holders are kept as they are.
            val newPromotedSectionsHolders: List<SectionHolder> = previousState.cellsHolder.promotedSections
                    .map { sectionHolder ->
                        if (sectionHolder.sectionId == sectionId) {
                            sectionHolder.copy(section = sectionHolder.section.updateOpenState(true))
                        } else {
                            sectionHolder
                        }
                    }

            return previousState.copy(
                    cellsHolder = previousState.cellsHolder.copy(
                            promotedSections = newPromotedSectionsHolders,
                    ),
            )
        }

    }
}
