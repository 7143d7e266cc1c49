/*
 * Sealed navigation requests raised from list items, section leads, sections and the sorting
 * control.
 */
package ch.evtevex.bring.homeview.home.event

import ch.evtevex.bring.ad.sectionlead.model.BringSectionLead
import ch.evtevex.bring.core.listcontent.model.BringItem

sealed class NavigationEvent {
    data class LongClicked(val bringItem: BringItem) : NavigationEvent()

    data class SectionLeadLinkout(val sectionLead: BringSectionLead) : NavigationEvent()

    /**
     * Sections are addressed by string id, as in ItemEvent.SectionClicked.
     */
    data class OpenSection(val sectionId: String) : NavigationEvent()

    data object SortingClicked : NavigationEvent()
}
