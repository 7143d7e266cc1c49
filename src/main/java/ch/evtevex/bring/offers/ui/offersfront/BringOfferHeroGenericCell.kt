/*
 * Wraps one generic hero slide as a recycler-view cell: list diffing treats two cells as the same
 * item when their slides share a deeplink, and compares the whole slide to decide whether the
 * content changed.
 */
package ch.evtevex.bring.offers.ui.offersfront

import ch.evtevex.bring.base.recyclerview.BringRecyclerViewCell
import ch.evtevex.bring.offers.model.BringOffersfront

class BringOfferHeroGenericCell(
	val genericHero: BringOffersfront.ModuleContent.Slide.HeroContent.Generic,
) : BringRecyclerViewCell {
	override val viewType
		get() = 0

	/**
	 * Every instance returns view type 0 and item id -1, so neither value can tell two hero cells
	 * apart.
	 */
	override val itemId: Long
		get() = -1

	override fun areItemsTheSame(other: BringRecyclerViewCell): Boolean {
		return other is BringOfferHeroGenericCell && genericHero.deeplink == other.genericHero.deeplink
	}

	override fun contentsTheSame(other: BringRecyclerViewCell): Boolean {
		return other is BringOfferHeroGenericCell && genericHero == other.genericHero
	}

	override fun toString(): String {
		return genericHero.title + genericHero.deeplink
	}

	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is BringOfferHeroGenericCell) return false

		// Equality and hashCode both depend only on genericHero, so cells holding equal slides are
		// equal and hash alike.
		if (genericHero != other.genericHero) return false

		return true
	}

	override fun hashCode(): Int {
		return genericHero.hashCode()
	}

}
