package ch.evtevex.bring.itemdetails.ui.bottomsheet

import android.content.Intent

import ch.evtevex.bring.itemdetails.ui.bottomsheet.model.ItemDetailsDeleteUserEvent
import ch.evtevex.bring.premium.activator.ui.rewarded.BringPremiumRewardedInteractor
import ch.evtevex.bring.premium.configuration.ui.BringPremiumConfigurationActivity

import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function

import kotlin.Pair

/**
 * accept expects a BringPremiumRewardedInteractor and a String type. apply expects a
 * BringItemDetailsInteractor and an ItemDetailsDeleteUserEvent.
 */
internal class DeleteUserItemHandler(private val owner: Any) : Function<Any, Any>, Consumer<Any> {
    override fun accept(o: Any) {
        val type = o as String
        (owner as BringPremiumRewardedInteractor).apply {
            // The event type is added as the "{type}" replacement on top of the shared
            // replacements.
            trackEvent("rewardConfirmationAction", trackingReplacements + Pair("{type}", type))
            navigator.activity.apply {
                startActivity(Intent(this, BringPremiumConfigurationActivity::class.java))
            }
        }
    }

    override fun apply(o: Any): Any {
        o as ItemDetailsDeleteUserEvent
        // Details are only cleared after removeUserBringItem succeeds. An error there skips the
        // cleanup.
        return ((owner as BringItemDetailsInteractor)).listContentManager.removeUserBringItem(o.item, o.listUuid).flatMap(DeleteUserItemFunction(owner, o))
    }
}
