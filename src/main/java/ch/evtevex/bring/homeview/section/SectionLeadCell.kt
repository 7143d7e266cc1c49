/*
 * A recycler cell that wraps one section lead and shows it with the SECTION_LEAD view type. Any
 * other cell counts as the same item, so diffing compares it only through contentsTheSame, which
 * checks for equal leads.
 */
package ch.evtevex.bring.homeview.section

import ch.evtevex.bring.ad.sectionlead.model.BringSectionLead
import ch.evtevex.bring.base.recyclerview.BringRecyclerViewCell

data class SectionLeadCell(val sectionLead: BringSectionLead) : BringRecyclerViewCell {

    override val viewType: Int = BringSectionViewType.SECTION_LEAD.ordinal

    override fun areItemsTheSame(other: BringRecyclerViewCell): Boolean = true
    override fun contentsTheSame(other: BringRecyclerViewCell): Boolean = other is SectionLeadCell && sectionLead == other.sectionLead
}
