/*
 * Drives the provider chooser screen through an MVI base presenter. The screen starts in a Loading
 * state holding one loading cell. One state intent turns each load request into reducers by
 * reading providers and then the discount digest. Three side-effect-only streams handle provider
 * clicks and two deeplink redirects through the interactor and its navigator. Each of these maps
 * its result to a String rather than a new view state.
 */
package ch.evtevex.bring.discounts.ui.providerchooser

import java.util.Optional
import ch.evtevex.bring.discounts.model.BringDiscountProvider
import ch.evtevex.bring.base.mvi.BringMviBasePresenter
import ch.evtevex.bring.base.mvi.BringMviReducer
import ch.evtevex.bring.base.recyclerview.cells.BringLoadingStateCell
import ch.evtevex.bring.firebase.crash.BringCrashReporting
import ch.evtevex.bring.lib.preferences.BringUserSettings

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable

import javax.inject.Inject

class BringDiscountProviderChooserPresenter @Inject constructor(
        val bringDiscountProviderInteractor: BringDiscountProviderInteractor,
        userSettings: BringUserSettings,
        crashReporting: BringCrashReporting
) : BringMviBasePresenter<BringDiscountProviderChooserView, BringDiscountProviderChooserViewState, BringMviReducer<BringDiscountProviderChooserViewState>>(crashReporting, false, false) {

    /**
     * A single BringLoadingStateCell, so the list shows the loading row before the first load
     * finishes.
     */
    override val initialValue = BringDiscountProviderChooserViewState.Loading(listOf(BringLoadingStateCell()))

    /**
     * switchMap drops a load still running when a new request arrives, so only the latest result
     * reduces the state; distinctUntilChanged skips a reducer equal to the one before.
     */
    override fun buildIntents(): List<Observable<out BringMviReducer<BringDiscountProviderChooserViewState>>> {

        // Each load (start, pull to refresh, retry) reads the provider configuration and then the
        // discount counts of the current purchase items.
        val loadDiscountProviders: Observable<out BringMviReducer<BringDiscountProviderChooserViewState>> =
                intent { it.loadDiscountProviderIntent() }
                        .doOnNext(LogLoadingProvidersConsumer)
                        .switchMap(LoadDiscountProvidersFunction(bringDiscountProviderInteractor))
                        .switchMap(LoadDiscountDigestFunction(bringDiscountProviderInteractor))
                        .distinctUntilChanged()

        return listOf(loadDiscountProviders)
    }

    /**
     * These streams never change the view state. In the single-provider redirect, observeOn moves
     * work to the main thread after the configuration Single, before OpenSingleProviderConsumer
     * may navigate. In the default-provider redirect, an empty Optional skips navigation but is
     * still mapped to a label.
     */
    override fun buildSideEffectOnlyIntents(): List<Observable<String>> {

        // The click consumer runs before the label mapping, so the interactor has already acted on
        // the event when the String is emitted.
        val providerClick: Observable<String> =
                intent { it.handleProviderChooserClickEvent }
                        .doOnNext(HandleProviderChooserClickConsumer(bringDiscountProviderInteractor))
                        .map(ProviderClickedLabelFunction)

        // A deeplink to the provider page opens the landing page when exactly one provider comes
        // into question; the progress dialog shows while the configuration is read.
        val providerLandingRedirect: Observable<String> =
                intent { it.redirectToLandingPageIntent }
                        .doOnNext(ShowProviderChooserProgressConsumer(bringDiscountProviderInteractor))
                        .flatMapSingle { bringDiscountProviderInteractor.discountsManager.providerLocalStoreManager.discountProviderConfiguration }
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnNext(OpenSingleProviderConsumer(bringDiscountProviderInteractor))
                        .map(ReceivedProviderIntentFunction)

        // A deeplink without provider opens the default provider of the user's region, once the
        // provider configuration is synced.
        val defaultProviderLandingRedirect: Observable<String> =
                intent { it.redirectToLandingPageWithDefaultProviderInTheRegion }
                        .flatMapSingle { providerId -> bringDiscountProviderInteractor.discountsManager.getDiscountProviderConfiguration(providerId) }
                        .flatMap { defaultProvider ->
                            @Suppress("UNCHECKED_CAST")
                            RefreshProviderConfigurationStep(0, bringDiscountProviderInteractor).apply(defaultProvider) as Observable<Optional<BringDiscountProvider>>
                        }
                        .doOnNext { defaultProvider ->
                            defaultProvider.orElse(null)?.let { bringDiscountProviderInteractor.navigator.openProviderLandingPage(it) }
                        }
                        .map(ReceivedDefaultProviderIntentFunction)

        // The three streams are returned together; a failure in one does not depend on input from
        // the others.
        return listOf(providerClick, providerLandingRedirect, defaultProviderLandingRedirect)
    }
}
