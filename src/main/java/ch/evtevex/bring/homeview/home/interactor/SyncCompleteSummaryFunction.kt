/*
 * After a successful provider sync, loads the digest for the snapshot's purchase items and picks
 * the reducer the discounts section should apply.
 */
package ch.evtevex.bring.homeview.home.interactor

import ch.evtevex.bring.core.listcontent.model.BringListContent
import ch.evtevex.bring.discounts.model.BringDiscountsDigest
import ch.evtevex.bring.homeview.home.reducer.BringDiscountsUpdatedReducer
import ch.evtevex.bring.homeview.home.reducer.BringHideDiscountsReducer
import java.util.Optional

class SyncCompleteSummaryFunction(private val interactor: BringHomeDiscountsInteractor) : io.reactivex.rxjava3.functions.Function<BringListContent, Any> {
    override fun apply(list: BringListContent): Any {
        return interactor.discountsManager.loadDiscountDigestForPurchaseItems(
            list.purchase
        ).map { discountDigest: Optional<BringDiscountsDigest> -> if (!interactor.retailerOnMainToggle.enableRetailerSection && discountDigest.isPresent) BringDiscountsUpdatedReducer(discountDigest.get()) else BringHideDiscountsReducer }
    }
}
