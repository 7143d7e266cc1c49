/*
 * Describes one brochure hero slide for the adapter: view type 1 selects the brochure holder, the
 * diff callbacks identify the item by brochure id, and the content check compares the hero
 * together with the favourites flag.
 */
package ch.evtevex.bring.offers.ui.offersfront

import android.os.Bundle

import androidx.recyclerview.widget.RecyclerView

import ch.evtevex.bring.base.recyclerview.BringRecyclerViewCell
import ch.evtevex.bring.offers.model.BringOffersfront

data class BringOfferHeroBrochureCell(val brochureHero: BringOffersfront.ModuleContent.Slide.HeroContent.Brochure,
                                      val showFavouriteOffers: Boolean) :
    BringRecyclerViewCell {

    override val viewType: Int = 1

    /**
     * Used as the view tag: a hero titled Sale with brochure id 42 gives Sale_42, and a missing
     * brochure gives Sale_null.
     */
    override fun toString(): String {
        return "${brochureHero.title}_${brochureHero.brochure?.id}"
    }

    override val itemId: Long
        get() = RecyclerView.NO_ID

    override fun getChangePayload(cell: BringRecyclerViewCell): Bundle? = null

    override fun areItemsTheSame(other: BringRecyclerViewCell): Boolean {
        // Two cells that both have no brochure count as the same item, since both sides of the
        // comparison are null.
        return other is BringOfferHeroBrochureCell && brochureHero.brochure?.id == other.brochureHero.brochure?.id
    }

    /**
     * The hero and showFavouriteOffers are compared, so a change in either counts as changed
     * content.
     */
    override fun contentsTheSame(other: BringRecyclerViewCell) =
        other is BringOfferHeroBrochureCell && brochureHero == other.brochureHero &&
            showFavouriteOffers == other.showFavouriteOffers
}
