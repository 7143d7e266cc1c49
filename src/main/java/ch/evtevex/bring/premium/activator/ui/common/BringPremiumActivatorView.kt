/*
 * Adds to the MVI view contract a relay that emits Boolean dismiss events.
 */
package ch.evtevex.bring.premium.activator.ui.common

import ch.evtevex.bring.base.mvi.BringMviView
import com.jakewharton.rxrelay3.PublishRelay

interface BringPremiumActivatorView : BringMviView<BringPremiumActivatorViewState> {

    val dismiss: PublishRelay<Boolean>
}
