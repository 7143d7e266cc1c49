/*
 * Sorts the sections by their index in the order that createSectionOrderWithPromotedSections
 * builds from newSectionOrder and the current sections, and breaks ties by name.
 */
package ch.evtevex.bring.core.listcontent.store.reducer

import ch.evtevex.bring.core.listcontent.BringListContentChangeReducer
import ch.evtevex.bring.core.listcontent.model.BringListContent
import ch.evtevex.bring.core.listcontent.model.BringSection
import ch.evtevex.bring.utils.BringTicToc

/**
 * Reorders the sections to match the user's preferred order.
 */
class ReorderSectionsReducer(
    val newSectionOrder: List<String>,
) : BringListContentChangeReducer {

    override fun reduce(previousState: BringListContent): BringListContent {
        val startTime = System.currentTimeMillis()
        val tictoc = BringTicToc(startTime, null, "reorderSections")

        val promoteSectionsToTop = createSectionOrderWithPromotedSections(newSectionOrder, previousState.sections)
        // indexOf gives -1 for an id that is not listed, so such sections sort before every listed
        // one. With order [A, B], an unlisted C comes first.
        val newSections = previousState.sections.sortedWith(
            compareBy<BringSection>({ section -> promoteSectionsToTop.indexOf(section.sectionId) }, BringSection::name)
        )
        tictoc.toc()

        return previousState.copy(sections = newSections)
    }
}
