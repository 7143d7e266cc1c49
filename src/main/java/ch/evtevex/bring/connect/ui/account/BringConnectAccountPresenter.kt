/*
 * Wires the account view's intents to the interactor for an MVI presenter base class. Navigation
 * and wallet-opening streams are side effects only, while the load, delete and add streams yield
 * reducers applied to the state, starting from the interactor's initial value.
 */
package ch.evtevex.bring.connect.ui.account

import ch.evtevex.bring.base.activities.base.BringMviBasePresenterSupportingSideeffects
import ch.evtevex.bring.firebase.crash.BringCrashReporting
import io.reactivex.Observable

class BringConnectAccountPresenter(
  crashReporting: BringCrashReporting,
  private val interactor: BringConnectAccountInteractor
) : BringMviBasePresenterSupportingSideeffects<BringConnectAccountView, BringConnectAccountViewState, BringConnectAccountReducer>(
  crashReporting,
  false
) {
  /**
   * These emit plain strings rather than reducers, so they change no view state.
   */
  override fun buildSideEffectOnlyIntents(): List<Observable<String>> {
    return listOf<Observable<String>>(
      interactor.navigate(intent { it.navigationEventsIntent }),
      interactor.openLoyaltyCardIntent(intent { it.openLoyaltyCardIntent })
    )
  }

  /**
   * Order history and user load without any view event, while card edits run per view event.
   */
  override fun buildIntents(): List<Observable<out BringConnectAccountReducer>> {
    return listOf<Observable<out BringConnectAccountReducer>>(
      interactor.loadOrderHistory(),
      interactor.loadUser(),
      interactor.deleteLoyaltyCard(intent { it.deleteLoyaltyCardIntent }),
      interactor.addLoyaltyCardIntent(intent { it.addLoyaltyCardIntent })
    )
  }

  override fun getInitialValue(): BringConnectAccountViewState {
    return interactor.getInitialValue()
  }
}
