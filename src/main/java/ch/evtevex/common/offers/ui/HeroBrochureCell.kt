/*
 * Shows a hero brochure slide as list view type 1. Cells count as the same item when their
 * brochure identifiers match, including when both are null, and as unchanged only when the slides
 * are equal.
 */
package ch.evtevex.common.offers.ui

import ch.evtevex.bring.base.recyclerview.BringRecyclerViewCell
import ch.evtevex.common.offers.model.Slide

data class HeroBrochureCell(val brochureHero: Slide.HeroBrochure) : BringRecyclerViewCell {
    override val viewType: Int = 1
    override fun areItemsTheSame(other: BringRecyclerViewCell): Boolean = other is HeroBrochureCell && brochureHero.brochure?.identifier == other.brochureHero.brochure?.identifier
    override fun contentsTheSame(other: BringRecyclerViewCell): Boolean = other is HeroBrochureCell && brochureHero == other.brochureHero
}
