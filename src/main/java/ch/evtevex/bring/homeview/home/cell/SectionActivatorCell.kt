/*
 * Describes a list cell of view type 5 that links a promoted-section activator to a section id and
 * a campaign name.
 */
package ch.evtevex.bring.homeview.home.cell

import ch.evtevex.bring.ad.promotedsections.model.BringPromotedSectionConfiguration
import ch.evtevex.bring.base.recyclerview.BringRecyclerViewCell

data class SectionActivatorCell(
	val activator: BringPromotedSectionConfiguration.Activator,
	val sectionId: String,
	val campaign: String
) : BringRecyclerViewCell {

	/**
	 * Identity rests on sectionId alone, so two cells with the same id match even if their
	 * activators differ.
	 */
	override fun areItemsTheSame(other: BringRecyclerViewCell): Boolean {
		return other is SectionActivatorCell && other.sectionId == sectionId
	}

	/**
	 * Only the activator is compared, so a change to campaign alone reports unchanged contents.
	 */
	override fun contentsTheSame(other: BringRecyclerViewCell): Boolean {
		return other is SectionActivatorCell && other.activator == activator
	}

	override val viewType: Int
		get() = 5
}
