package ch.evtevex.bring.itemdetails.ui.bottomsheet

import ch.evtevex.bring.discounts.model.BringDiscount
import ch.evtevex.bring.discounts.model.BringDiscountProvider
import ch.evtevex.bring.itemdetails.ui.bottomsheet.model.ItemDetailsDiscountData
import ch.evtevex.bring.premium.activator.ui.rewarded.BringPremiumRewardedInteractor

import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function

import java.util.Optional

/**
 * discount is cast to a BringPremiumRewardedInteractor in accept and to an Optional holding a
 * BringDiscount in apply.
 */
internal class LoadDiscountHandler constructor(private val discount: Any
) : Function<Any, Any>, Consumer<Any> {
    override fun accept(o: Any) {
        (discount as BringPremiumRewardedInteractor).apply {
            trackEvent("rewardConfirmationDismiss", trackingReplacements)
        }
    }

    override fun apply(o: Any): Any {
        o as Optional<*>
        // An empty discount Optional throws NoSuchElementException.
        val discountOptional = discount as Optional<*>
        // The result is always present. A missing provider yields a null provider instead of an
        // empty Optional.
        return if (o.isPresent) {
            val optional = Optional.of(ItemDetailsDiscountData(discountOptional.get() as BringDiscount, o.get() as BringDiscountProvider))
            optional

        } else {
            val optional = Optional.of(ItemDetailsDiscountData(discountOptional.get() as BringDiscount, null))
            optional
        }
    }
}
