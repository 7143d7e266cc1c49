package ch.evtevex.bring.itemdetails.ui.bottomsheet

import ch.evtevex.bring.core.listcontent.model.BringListContent
import ch.evtevex.bring.premium.activator.model.BringPremiumActivatorConfig
import ch.evtevex.bring.premium.activator.ui.rewarded.BringPremiumRewardedInteractor
import ch.evtevex.bring.premium.activator.ui.rewarded.BringPremiumRewardedReducer
import ch.evtevex.bring.premium.activator.ui.rewarded.PremiumRewardMode

import io.reactivex.rxjava3.functions.Function

import java.util.Optional

/**
 * Both fields change type with classId. For 0, it is the Int sheet state and owner is the
 * BringItemDetailsInteractor. Otherwise it is a BringPremiumRewardedInteractor and owner is a
 * PremiumRewardMode.
 */
internal class BottomSheetStateChangedFunction constructor(private val it: Any, private val classId: Int, private val owner: Any) : Function<Any, Any> {
    override fun apply(o: Any): Any {
        when (classId) {
            0 -> {
            o as BringListContent
            it as Int
            return it.toInt().let {
            // Discount details are read when each list content arrives, not at construction.
            BottomSheetStateChangedReducer(it, o, (owner as BringItemDetailsInteractor).discountsManager.itemDetailsForCurrentList , (owner as BringItemDetailsInteractor).itemPurchaseConditionsToggle)
            }
            }
            else -> {
            o as Optional<*>
            // An empty Optional throws NoSuchElementException here.
            val config = o.get() as BringPremiumActivatorConfig
            val me = (it as BringPremiumRewardedInteractor).localUserStore.me
            return ((owner as PremiumRewardMode))
            .let {
            BringPremiumRewardedReducer(config, me, it)
            }
            }
        }
    }
}
