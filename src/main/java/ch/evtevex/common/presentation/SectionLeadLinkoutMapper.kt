/*
 * Maps a section lead cell to a navigation event carrying the cell's sectionLead, so the mapper
 * can be passed around as a plain function.
 */
package ch.evtevex.common.presentation

import ch.evtevex.bring.homeview.home.event.NavigationEvent
import ch.evtevex.bring.homeview.section.SectionLeadCell

internal class SectionLeadLinkoutMapper : (SectionLeadCell) -> NavigationEvent.SectionLeadLinkout {
  override fun invoke(sectionLeadCell: SectionLeadCell): NavigationEvent.SectionLeadLinkout {
      return NavigationEvent.SectionLeadLinkout(sectionLeadCell.sectionLead)
  }
}
