package ch.evtevex.bring.premium.activator.ui.configuration

import ch.evtevex.bring.base.mvi.BringMviBasePresenter
import ch.evtevex.bring.base.mvi.BringMviReducer
import ch.evtevex.bring.firebase.crash.BringCrashReporting
import ch.evtevex.bring.premium.activator.ui.common.BringPremiumActivatorInteractor
import ch.evtevex.bring.premium.activator.ui.common.BringPremiumActivatorViewState

import io.reactivex.rxjava3.core.Observable

import javax.inject.Inject

class BringPremiumActivatorConfigurationPresenter @Inject constructor(
    crashReporting: BringCrashReporting,
    val interactor: BringPremiumActivatorInteractor,
) : BringMviBasePresenter<BringPremiumActivatorConfigurationView, BringPremiumActivatorViewState, BringMviReducer<BringPremiumActivatorViewState>>(
    crashReporting,
    false,
    false,
) {

    /**
     * The only state-producing stream is the single load of the confirmation configuration. An
     * absent configuration or an empty confirmation sends the user back with an error.
     */
    override fun buildIntents(): List<Observable<out BringMviReducer<BringPremiumActivatorViewState>>> {
        return listOf(
            interactor.loadConfigurationForConfiguration().toObservable(),
        )
    }

    /**
     * Dismissing and opening a configuration screen only cause side effects.
     */
    override fun buildSideEffectOnlyIntents(): List<Observable<String>> {
        return listOf(
            interactor.dismissConfiguration(intent { it.dismiss }),
            interactor.gotoConfigurationScreensFromInfo(intent { it.navigateConfigScreenIntent }),
        )
    }

    override val initialValue: BringPremiumActivatorViewState = BringPremiumActivatorViewState.LOADING
}
