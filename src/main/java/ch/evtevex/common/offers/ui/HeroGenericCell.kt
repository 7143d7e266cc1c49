/*
 * Shows a generic hero slide as view type 0. Cells count as the same item when their deeplinks
 * match, and as unchanged only when the slides are fully equal.
 */
package ch.evtevex.common.offers.ui

import ch.evtevex.bring.base.recyclerview.BringRecyclerViewCell
import ch.evtevex.common.offers.model.Slide

data class HeroGenericCell(val genericHero: Slide.HeroGeneric) : BringRecyclerViewCell {
    override val viewType: Int = 0
    override fun areItemsTheSame(other: BringRecyclerViewCell): Boolean = other is HeroGenericCell && genericHero.deeplink == other.genericHero.deeplink
    override fun contentsTheSame(other: BringRecyclerViewCell): Boolean = other is HeroGenericCell && genericHero == other.genericHero
}
