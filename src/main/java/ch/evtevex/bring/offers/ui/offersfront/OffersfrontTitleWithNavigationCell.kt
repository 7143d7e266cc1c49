/*
 * Cell for a section title that may offer navigation to more brochures. Diffing treats it as the
 * same item when the title matches and as the same content when the navigation type matches.
 */
package ch.evtevex.bring.offers.ui.offersfront

import ch.evtevex.bring.base.SafeText
import ch.evtevex.bring.base.recyclerview.BringRecyclerViewCell
import ch.evtevex.bring.offers.ui.common.BringOffersNavigationType
import ch.evtevex.bring.tracking.bringtracking.model.BringConfigurableTracking

data class OffersfrontTitleWithNavigationCell(val title: SafeText, val moreBrochuresLoadingType: BringOffersNavigationType?, val trackings: Map<String, List<BringConfigurableTracking>>) : BringRecyclerViewCell {

    override val viewType: Int = BringOffersfrontViewType.TITLE_WITH_NAVIGATION.ordinal

    /**
     * The more link is shown only when a navigation type is given.
     */
    val showMore: Boolean = moreBrochuresLoadingType != null

    override fun areItemsTheSame(other: BringRecyclerViewCell): Boolean = other is OffersfrontTitleWithNavigationCell && title == other.title

    /**
     * Title and trackings are ignored here, so a change in trackings alone does not count as
     * changed content.
     */
    override fun contentsTheSame(other: BringRecyclerViewCell): Boolean = other is OffersfrontTitleWithNavigationCell && moreBrochuresLoadingType == other.moreBrochuresLoadingType
}
