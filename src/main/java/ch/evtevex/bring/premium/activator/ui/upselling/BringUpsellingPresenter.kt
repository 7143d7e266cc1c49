/*
 * Wires the upselling view to the premium activator interactor. One state intent loads the
 * purchase configuration. Three side-effect intents pass purchase, restore and dismiss events from
 * the view into interactor calls. The view state starts as LOADING.
 */
package ch.evtevex.bring.premium.activator.ui.upselling

import ch.evtevex.bring.base.mvi.BringMviBasePresenter
import ch.evtevex.bring.base.mvi.BringMviReducer
import ch.evtevex.bring.firebase.crash.BringCrashReporting
import ch.evtevex.bring.premium.activator.ui.common.BringPremiumActivatorInteractor
import ch.evtevex.bring.premium.activator.ui.common.BringPremiumActivatorReducer
import ch.evtevex.bring.premium.activator.ui.common.BringPremiumActivatorView
import ch.evtevex.bring.premium.activator.ui.common.BringPremiumActivatorViewState

import io.reactivex.rxjava3.core.Observable

import javax.inject.Inject

class BringUpsellingPresenter @Inject constructor(
    crashReporting: BringCrashReporting,
    val interactor: BringPremiumActivatorInteractor,
) : BringMviBasePresenter<BringUpsellingView, BringPremiumActivatorViewState, BringMviReducer<BringPremiumActivatorViewState>>(
    crashReporting,
    false,
    false,
) {

    /**
     * The interactor's load result is converted with toObservable to fit the intent list. The
     * reducers it emits are what move the state away from LOADING.
     */
    override fun buildIntents(): List<Observable<out BringMviReducer<BringPremiumActivatorViewState>>> {
        return listOf(
            interactor.loadConfigurationForPurchase().toObservable()
        )
    }

    /**
     * These streams emit strings and do not feed the view state. Purchase and restore come from
     * the adapter relays, and dismiss comes from the common view's dismiss property.
     */
    override fun buildSideEffectOnlyIntents(): List<Observable<String>> {
        return listOf(
            interactor.purchaseProduct(intent(BringUpsellingView::getPurchaseProductIntent)),
            interactor.restorePurchases(intent(BringUpsellingView::getRestoreIntent)),
            interactor.dismissPurchase(intent { it.dismiss })
        )
    }

    /**
     * This is the state the presenter holds until the configuration load emits its first reducer.
     */
    override val initialValue: BringPremiumActivatorViewState = BringPremiumActivatorViewState.LOADING

}
