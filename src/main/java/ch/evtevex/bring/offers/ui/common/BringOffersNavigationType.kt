/*
 * Sealed set of navigation targets for the offers screens; a handler can switch over it
 * exhaustively, and each variant carries only the data its target needs.
 */
package ch.evtevex.bring.offers.ui.common

import ch.evtevex.bring.base.SafeText
import ch.evtevex.bring.discounts.model.BringDiscount
import ch.evtevex.bring.discounts.ui.DiscountStatus
import ch.evtevex.bring.tracking.bringtracking.model.BringConfigurableTracking

sealed class BringOffersNavigationType {

    /**
     * dataPath may be null; the badge and favourite flags are independent booleans.
     */
    data class BrochureWithDataPath(val dataPath: String?,
                                    val browseViewTrackings: Map<String, List<BringConfigurableTracking>>,
                                    val showUnreadBadge: Boolean,
                                    val showNewBadge: Boolean,
                                    val showFavouriteOffers: Boolean,
                                    val title: SafeText
    ) : BringOffersNavigationType()

    data class Discounts(val dataPath: String?) : BringOffersNavigationType()

    /**
     * Holds the discount and its status, while Discounts only holds a nullable path.
     */
    data class DiscountDetails(val discount: BringDiscount,
                               val status: DiscountStatus) : BringOffersNavigationType()

}
