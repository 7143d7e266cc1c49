/*
 * Row model for one catalog section, pairing the section with an optional lead, an optional
 * attribution and its Position among neighbouring rows. Identity comes from the section id, and
 * toString returns that same id.
 */
package ch.evtevex.bring.homeview.home.cell

import ch.evtevex.bring.ad.sectionlead.model.BringSectionLead
import ch.evtevex.bring.base.recyclerview.BringRecyclerViewCell
import ch.evtevex.bring.core.listcontent.model.BringSection

data class CatalogSectionCell(val attribution: String? = null,
                              val sectionLead: BringSectionLead?,
                              val section: BringSection,
                              val position: Position) : BringRecyclerViewCell {

	override val viewType = BringHomeViewType.CATALOG_SECTION.ordinal

	override fun areItemsTheSame(other: BringRecyclerViewCell): Boolean {
		return other is CatalogSectionCell && section.sectionId == other.section.sectionId
	}

	override fun contentsTheSame(other: BringRecyclerViewCell): Boolean {
		// Only name and position are compared, so a change to attribution or sectionLead alone
		// does not count as new content.
		return other is CatalogSectionCell && (section.name == other.section.name) && position == other.position
	}

	override fun toString(): String {
		return section.sectionId
	}

	enum class Position {
		TOP, CENTER, BOTTOM, TOP_BOTTOM
	}
}
