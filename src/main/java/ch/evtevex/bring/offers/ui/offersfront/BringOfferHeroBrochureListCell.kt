/*
 * Describes a brochure-list hero slide together with the cell-level data its holder needs to open
 * the browse view: trackings keyed by string and three display flags. View type 2 selects the
 * brochure-list holder, items are matched by navigation path, and only the hero takes part in the
 * content comparison.
 */
package ch.evtevex.bring.offers.ui.offersfront

import android.os.Bundle

import androidx.recyclerview.widget.RecyclerView

import ch.evtevex.bring.base.recyclerview.BringRecyclerViewCell
import ch.evtevex.bring.offers.model.BringOffersfront
import ch.evtevex.bring.tracking.bringtracking.model.BringConfigurableTracking

data class BringOfferHeroBrochureListCell(val brochureListHero: BringOffersfront.ModuleContent.Slide.HeroContent.BrochureList,
                                          val browseViewTrackings: Map<String, List<BringConfigurableTracking>>,
                                          val showUnreadBadge: Boolean,
                                          val showNewBadge: Boolean,
                                          val showFavouriteOffers: Boolean) :
    BringRecyclerViewCell {

    override val viewType: Int = 2

    override fun toString(): String {
        // Used as the view tag and built from the title alone, so a hero titled Deals gives
        // HeroBrochureList_Deals, and two heroes with the same title get the same tag.
        return "HeroBrochureList_${brochureListHero.title}"
    }

    override val itemId: Long
        get() = RecyclerView.NO_ID

    override fun getChangePayload(cell: BringRecyclerViewCell): Bundle? = null

    override fun areItemsTheSame(other: BringRecyclerViewCell): Boolean {
        return other is BringOfferHeroBrochureListCell && brochureListHero.navigation.path == other.brochureListHero.navigation.path
    }

    /**
     * browseViewTrackings and the three flags are not compared, so a change in any of them alone
     * does not count as changed content.
     */
    override fun contentsTheSame(other: BringRecyclerViewCell) =
        other is BringOfferHeroBrochureListCell && brochureListHero == other.brochureListHero
}
