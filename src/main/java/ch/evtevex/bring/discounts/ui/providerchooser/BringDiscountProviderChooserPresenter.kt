package ch.evtevex.bring.discounts.ui.providerchooser

import ch.evtevex.bring.base.mvi.BringMviBasePresenter
import ch.evtevex.bring.base.mvi.BringMviReducer
import ch.evtevex.bring.base.recyclerview.cells.BringLoadingStateCell
import ch.evtevex.bring.firebase.crash.BringCrashReporting
import ch.evtevex.bring.lib.preferences.BringUserSettings

import io.reactivex.rxjava3.core.Observable

import javax.inject.Inject

/**
 * Builds the chooser view state from reducer streams. Clicks and landing-page redirects are
 * handled by separate String-emitting streams.
 */
class BringDiscountProviderChooserPresenter @Inject constructor(
        val bringDiscountProviderInteractor: BringDiscountProviderInteractor,
        userSettings: BringUserSettings,
        crashReporting: BringCrashReporting
) : BringMviBasePresenter<BringDiscountProviderChooserView, BringDiscountProviderChooserViewState, BringMviReducer<BringDiscountProviderChooserViewState>>(crashReporting, false, false) {

    /**
     * Before any intent emits, the state is Loading with a single loading cell.
     */
    override val initialValue = BringDiscountProviderChooserViewState.Loading(listOf(BringLoadingStateCell()))

    override fun buildIntents(): List<Observable<out BringDiscountProviderChooserReducer>> {

        val loadDiscountProviders: Observable<out BringDiscountProviderChooserReducer> =
                bringDiscountProviderInteractor.loadDiscountProviders(intent { it.loadProviders })
                        .distinctUntilChanged()

        val refreshProviders: Observable<out BringDiscountProviderChooserReducer> =
                bringDiscountProviderInteractor.refresh(intent { it.reloadProviders })
                        .startWithItem(LoadingReducer)

        return listOf(loadDiscountProviders, refreshProviders)
    }

    override fun buildSideEffectOnlyIntents(): List<Observable<String>> {

        // These streams emit String values rather than reducers and are returned separately from
        // buildIntents.
        val providerClick: Observable<String> =
                bringDiscountProviderInteractor.handleProviderChooserClick(intent { it.providerChooserClick })

        val providerLandingRedirect: Observable<String> =
                bringDiscountProviderInteractor.redirectToProviderLandingPage(intent { it.providerLandingPage })

        val defaultProviderLandingRedirect: Observable<String> =
                bringDiscountProviderInteractor.redirectToProviderLandingWithDefaultProviderDetails(
                        intent { it.defaultProviderLandingPage })

        return listOf(providerClick, providerLandingRedirect, defaultProviderLandingRedirect)
    }
}
