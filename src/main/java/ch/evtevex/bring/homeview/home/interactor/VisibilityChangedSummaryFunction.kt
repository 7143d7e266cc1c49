/*
 * Second step of visibilityChanged: it takes the snapshot fetched for a visibility event, loads
 * the digest for its purchase items, and yields the reducer for the discounts section.
 */
package ch.evtevex.bring.homeview.home.interactor

import ch.evtevex.bring.core.listcontent.model.BringListContent
import ch.evtevex.bring.discounts.model.BringDiscountsDigest
import ch.evtevex.bring.homeview.home.reducer.BringDiscountsUpdatedReducer
import ch.evtevex.bring.homeview.home.reducer.BringHideDiscountsReducer
import java.util.Optional

class VisibilityChangedSummaryFunction(private val interactor: BringHomeDiscountsInteractor) : io.reactivex.rxjava3.functions.Function<BringListContent, Any> {
    override fun apply(bringListContent: BringListContent): Any {
        return interactor.discountsManager.loadDiscountDigestForPurchaseItems(
            bringListContent.purchase
        ).map { discountDigest: Optional<BringDiscountsDigest> -> if (!interactor.retailerOnMainToggle.enableRetailerSection && discountDigest.isPresent) BringDiscountsUpdatedReducer(discountDigest.get()) else BringHideDiscountsReducer }
    }
}
