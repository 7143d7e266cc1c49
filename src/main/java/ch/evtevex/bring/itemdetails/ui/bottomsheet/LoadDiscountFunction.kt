package ch.evtevex.bring.itemdetails.ui.bottomsheet

import ch.evtevex.bring.core.itemdetails.BringListItemDetail
import ch.evtevex.bring.itemdetails.ui.bottomsheet.model.ItemDetailsDiscountData
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import java.util.Optional

/**
 * The discount assigned to the item detail (its assignedTo is the discount uuid), with its
 * provider's configuration; empty when none is assigned or the discount is unknown.
 */
internal class LoadDiscountFunction(private val interactor: BringItemDetailsInteractor) :
    Function<Optional<BringListItemDetail>, Single<Optional<ItemDetailsDiscountData>>> {

    override fun apply(itemDetail: Optional<BringListItemDetail>): Single<Optional<ItemDetailsDiscountData>> {
        val discountUuid = itemDetail.orElse(null)?.assignedTo
        if (discountUuid.isNullOrBlank()) {
            return Single.just(Optional.empty())
        }
        return interactor.discountsManager.discountsService.loadDiscountForUuid(discountUuid)
            .flatMap { discount ->
                if (discount.isPresent) {
                    interactor.discountsManager.getDiscountProviderConfiguration(discount.get().providerId)
                        .map(LoadDiscountHandler(discount))
                } else {
                    Single.just(Optional.empty())
                }
            }
    }
}
