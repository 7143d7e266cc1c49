/*
 * Shows a hero brochure-list slide as view type 2. Cells count as the same item when their
 * navigation paths match, and as unchanged only when the whole slides are equal.
 */
package ch.evtevex.common.offers.ui

import ch.evtevex.bring.base.recyclerview.BringRecyclerViewCell
import ch.evtevex.common.offers.model.Slide

data class HeroBrochureListCell(val brochureListHero: Slide.HeroBrochureList) : BringRecyclerViewCell {
    override val viewType: Int = 2
    override fun areItemsTheSame(other: BringRecyclerViewCell) = other is HeroBrochureListCell && brochureListHero.navigation.path == other.brochureListHero.navigation.path
    override fun contentsTheSame(other: BringRecyclerViewCell) = other is HeroBrochureListCell && brochureListHero == other.brochureListHero
}
