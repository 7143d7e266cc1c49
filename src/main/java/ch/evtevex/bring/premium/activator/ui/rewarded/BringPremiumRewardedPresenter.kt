/*
 * Connects the rewarded view's relays to the interactor for the MVI base presenter. Only the
 * initial load produces reducers. Opening a deeplink and dismissing are side-effect-only streams.
 */
package ch.evtevex.bring.premium.activator.ui.rewarded

import ch.evtevex.bring.base.mvi.BringMviBasePresenter
import ch.evtevex.bring.base.mvi.BringMviReducer
import ch.evtevex.bring.firebase.crash.BringCrashReporting
import ch.evtevex.bring.premium.activator.ui.common.BringPremiumActivatorReducer
import ch.evtevex.bring.premium.activator.ui.common.BringPremiumActivatorViewState
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject

class BringPremiumRewardedPresenter @Inject constructor(crashReporting: BringCrashReporting,
                                                        val interactor: BringPremiumRewardedInteractor)
	: BringMviBasePresenter<BringPremiumRewardedView, BringPremiumActivatorViewState, BringMviReducer<BringPremiumActivatorViewState>>(crashReporting, false, false) {

	/**
	 * The view starts from an empty default state until a configuration-backed reducer arrives.
	 */
	override val initialValue: BringPremiumActivatorViewState = interactor.getInitialValue()

	/**
	 * If the configuration is absent, no reducer is emitted and the state stays at initialValue.
	 */
	override fun buildIntents(): List<Observable<out BringPremiumActivatorReducer>> {
		val initialLoadIntent = interactor.loadConfigurationForConfiguration(
				intent<PremiumRewardMode> { view -> view.initialLoad })

		return listOf(initialLoadIntent)
	}

	/**
	 * These streams emit the marker strings "ConfirmAction" and "TrackConfirmationDismiss" rather
	 * than reducers.
	 */
	override fun buildSideEffectOnlyIntents(): List<Observable<String>> {
		val openConfigurationSideEffect = interactor.navigateToConfiguration(
				intent<String> { view -> view.openConfigurationIntent })

		val trackDismissSideEffect = interactor.trackDismiss(
				intent<Boolean> { view -> view.trackDismissIntent })

		return listOf(openConfigurationSideEffect, trackDismissSideEffect)
	}
}
