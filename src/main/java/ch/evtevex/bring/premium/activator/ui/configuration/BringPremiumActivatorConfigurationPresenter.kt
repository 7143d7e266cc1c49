package ch.evtevex.bring.premium.activator.ui.configuration

import ch.evtevex.bring.base.mvi.BringMviBasePresenter
import ch.evtevex.bring.base.mvi.BringMviReducer
import ch.evtevex.bring.firebase.crash.BringCrashReporting
import ch.evtevex.bring.premium.activator.ui.common.BringPremiumActivatorInteractor
import ch.evtevex.bring.premium.activator.ui.common.BringPremiumActivatorReducer
import ch.evtevex.bring.premium.activator.ui.common.BringPremiumActivatorViewState

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable

import javax.inject.Inject

class BringPremiumActivatorConfigurationPresenter @Inject constructor(
    crashReporting: BringCrashReporting,
    val interactor: BringPremiumActivatorInteractor,
) : BringMviBasePresenter<BringPremiumActivatorConfigurationView, BringPremiumActivatorViewState, BringMviReducer<BringPremiumActivatorViewState>>(
    crashReporting,
    useWeakReference = false,
    useLooperCheck = false,
) {

    /**
     * onConfigurationLoaded runs on the thread loadConfiguration emits on, before the switch to
     * main. Tracking happens before the filter, so an empty confirmation is still tracked. It then
     * completes without a reducer, leaving the state LOADING, and onConfigurationReady is not
     * called.
     */
    override fun buildIntents(): List<Observable<out BringPremiumActivatorReducer>> {
        return listOf(
            interactor.premiumManager
                .loadConfiguration()
                .doOnSuccess { interactor.onConfigurationLoaded(it) }
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSuccess { interactor.trackConfigurationShown(it) }
                .filter { it.confirmation.isNotEmpty() }
                .map { BringPremiumActivatorConfigurationReducer(it, interactor.currentUser) }
                .doOnSuccess { interactor.onConfigurationReady() }
                .toObservable(),
        )
    }

    /**
     * For each dismiss emission, tracking runs before the interactor dismisses.
     */
    override fun buildSideEffectOnlyIntents(): List<Observable<*>> {
        return listOf(
            intent(BringPremiumActivatorConfigurationView::dismiss)
                .doOnNext { interactor.trackDismiss() }
                .doOnNext { interactor.dismiss() }
                .map { it.toString() },

            intent(BringPremiumActivatorConfigurationView::getNavigateConfigScreenIntent)
                .doOnNext { interactor.navigateToConfiguration() },
        )
    }

    override val initialValue: BringPremiumActivatorViewState = BringPremiumActivatorViewState.LOADING
}
