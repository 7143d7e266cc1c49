package ch.evtevex.bring.activities.members

import ch.evtevex.bring.discounts.ui.providerchooser.BringDiscountProviderInteractor
import ch.evtevex.bring.premium.activator.ui.common.BringPremiumActivatorInteractor

import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function

// Shared callback: classId 0 serves the members screen, any other id the discount provider chooser;
// apply() restores all purchases for the premium activator.
class ManageMembersClickHandler(
        private val classId: Int,
        private val target: Any,
) : Consumer<Any>, Function<Any, Any> {

    /**
     * Casts target by classId; a target of the other type throws ClassCastException.
     */
    override fun accept(value: Any) {
        when (classId) {
            0 -> (target as ManageMembersInteractor).navigator.activity.dismissProgressDialog()
            else -> (target as BringDiscountProviderInteractor).navigator.activity.showProgressDialog()
        }
    }

    /**
     * Ignores value; target must be a BringPremiumActivatorInteractor whatever classId holds.
     */
    override fun apply(value: Any): Any {
        return (target as BringPremiumActivatorInteractor).billingManager.restoreAllPurchases()
    }
}
