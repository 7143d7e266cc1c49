/*
 * Connects the wallet screen to the MVI base presenter. It starts from an empty overview in view
 * mode and turns each of the view's four event relays into a stream of state reducers through the
 * interactor. No side-effect-only streams are registered.
 */
package ch.evtevex.bring.wallet.ui

import ch.evtevex.bring.base.mvi.BringMviBasePresenter
import ch.evtevex.bring.base.mvi.BringMviReducer
import ch.evtevex.bring.firebase.crash.BringCrashReporting

import io.reactivex.rxjava3.core.Observable

import javax.inject.Inject

class BringWalletPresenter @Inject constructor(
  val walletInteractor: BringWalletInteractor,
  crashReporting: BringCrashReporting,
) : BringMviBasePresenter<BringWalletView, BringWalletViewState, BringMviReducer<BringWalletViewState>>(
  crashReporting = crashReporting,
  stateLogging = false,
  skipRenderOfInitialState = false,
) {

  /**
   * Because this is a getter, every read builds a new overview state with no cells and
   * OverviewMode.View.
   */
  override val initialValue: BringWalletViewState
    get() = BringWalletViewState.BringWalletOverviewViewState(emptyList(), OverviewMode.View)

  override fun buildSideEffectOnlyIntents(): List<Observable<String>> = emptyList()

  /**
   * Each relay is wrapped with intent and passed to its matching interactor handler, and the four
   * resulting reducer streams are returned together.
   */
  override fun buildIntents(): List<Observable<out BringMviReducer<BringWalletViewState>>> {
    val screenOpenSingle = walletInteractor.handleScreenOpenEvents(intent { it.screenOpenEvent })
    val overviewSingle = walletInteractor.handleOverviewEvents(intent { it.overviewEvent })
    val scannerSingle = walletInteractor.handleCardScanEvent(intent { it.scanCardEvent })
    val createWalletItemSingle = walletInteractor.handleCustomizeWalletItemEvent(intent { it.customizeCardEvent })
    return listOf(
      screenOpenSingle,
      overviewSingle,
      scannerSingle,
      createWalletItemSingle,
    )
  }
}
