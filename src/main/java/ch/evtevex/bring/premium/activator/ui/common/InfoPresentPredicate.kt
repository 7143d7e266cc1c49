/*
 * Passes only a present configuration, so InfoReducerMapper can call get() without meeting an
 * empty Optional.
 */
package ch.evtevex.bring.premium.activator.ui.common

import ch.evtevex.bring.premium.activator.model.BringPremiumActivatorConfig
import io.reactivex.rxjava3.functions.Predicate
import java.util.Optional

object InfoPresentPredicate : Predicate<Optional<BringPremiumActivatorConfig>> {
    override fun test(t: Optional<BringPremiumActivatorConfig>): Boolean {
        return t.isPresent
    }
}
