/*
 * Lets the promotion presenter hand the fragment an engagement action. A null action clears the
 * tab's title and text.
 */
package ch.evtevex.bring.activities.itemdetail.pager

import ch.evtevex.bring.ad.sponsoredproduct.model.BringSponsoredProduct.SponsoredProductEngagementAction
import com.hannesdorfmann.mosby3.mvp.MvpView

interface ItemDetailsPromotionView : MvpView {
    fun showAdEngagementActionContent(sponsoredProductEngagementAction: SponsoredProductEngagementAction?)
}
