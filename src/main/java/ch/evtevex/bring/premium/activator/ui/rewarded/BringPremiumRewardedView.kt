/*
 * Declares the relays the presenter subscribes to: the reward mode that starts loading, a deeplink
 * to open, and a dismiss signal whose Boolean the interactor ignores.
 */
package ch.evtevex.bring.premium.activator.ui.rewarded

import ch.evtevex.bring.base.mvi.BringMviView
import ch.evtevex.bring.premium.activator.ui.common.BringPremiumActivatorViewState
import com.jakewharton.rxrelay3.PublishRelay

interface BringPremiumRewardedView : BringMviView<BringPremiumActivatorViewState> {
	val initialLoad: PublishRelay<PremiumRewardMode>
	val openConfigurationIntent: PublishRelay<String>
	val trackDismissIntent: PublishRelay<Boolean>
}
