/*
 * Maps connect manager results and view events for the account screen into reducer streams or
 * side-effect strings. Adding or deleting a loyalty card shows a progress dialog and calls the
 * manager, then both go through handelLoyaltyUpdates: false shows an error dialog, true reloads
 * the user, and the progress dialog is dismissed afterwards.
 */
package ch.evtevex.bring.connect.ui.account

import ch.evtevex.bring.connect.BringConnectManager
import ch.evtevex.bring.connect.BringConnectTracking
import ch.evtevex.bring.connect.model.ConnectNavigationWithTracking
import ch.evtevex.bring.connect.ui.BringConnectNavigator
import ch.evtevex.bring.ui.recyclerview.cells.BringStaticCell
import ch.evtevex.bring.wallet.common.model.BringLoyaltyCard
import io.reactivex.Observable
import io.reactivex.ObservableTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit

class BringConnectAccountInteractor(
  private val navigator: BringConnectNavigator,
  private val connectManager: BringConnectManager,
  connectTracking: BringConnectTracking
) {
  fun loadOrderHistory(): Observable<out BringConnectAccountReducer> {
    return connectManager
      .loadOrderHistory()
      .toObservable()
      .map { OrderHistoryLoadedReducer(it) }
  }

  fun loadUser(): Observable<out BringConnectAccountReducer> {
    return connectManager.loadUser()
      .toObservable()
      .map { UserLoadedReducer(it) }
  }

  fun navigate(intent: Observable<ConnectNavigationWithTracking>): Observable<String> {
    return intent
      .doOnNext { navigator.goto(it.navDirections) }
      .map { "Navigating" }
  }

  fun getInitialValue(): BringConnectAccountViewState {
    return BringConnectAccountViewState(
      listOf(),
      BringStaticCell(3),
      null
    )
  }

  fun openLoyaltyCardIntent(intent: Observable<Boolean>): Observable<String> {
    return intent
      .doOnNext { navigator.gotoWalletScreen() }
      .map { "" }
  }

  /**
   * Keeps only letters and digits, so a code like "12-34 5" becomes "12345" before it reaches the
   * manager.
   */
  private fun cleanUpCode(code: String) = code.filter { it.isLetterOrDigit() }

  fun deleteLoyaltyCard(intent: Observable<Boolean>): Observable<out BringConnectAccountReducer> {
    return intent
      .doOnNext { navigator.showProgressDialog() }
      .flatMapSingle {
        // A failed removal becomes false, so the intent stream is not terminated and the error
        // dialog path runs instead.
        connectManager.removeConnectLoyaltyCard()
          .onErrorReturnItem(false)
      }
      .compose(handelLoyaltyUpdates())
  }

  /**
   * throttleFirst drops further cards for three seconds after one is accepted, so taps at 0s and
   * 1s start only one add request.
   */
  fun addLoyaltyCardIntent(intent: Observable<BringLoyaltyCard>): Observable<out BringConnectAccountReducer> {
    return intent
      .throttleFirst(3, TimeUnit.SECONDS)
      .doOnNext { navigator.showProgressDialog() }
      .flatMapSingle {
        connectManager.addConnectLoyaltyCard(
          cleanUpCode(it.code),
          "deutschlandcard"
        ).onErrorReturnItem(false)
      }
      .compose(handelLoyaltyUpdates())
  }

  private fun handelLoyaltyUpdates(): ObservableTransformer<Boolean, out BringConnectAccountReducer> {
    return ObservableTransformer { emitter ->
      emitter
        .observeOn(AndroidSchedulers.mainThread())
        .doOnNext {
          if (!it) {
            navigator.showErrorDialog()
          }
        }
        .flatMap { deleteLoyaltyCardSuccessful ->
          if (deleteLoyaltyCardSuccessful) {
            loadUser()
          } else {
            // Noop is emitted so that a failed update still reaches the dismiss step below.
            Observable.just(Noop)
          }
        }
        .observeOn(AndroidSchedulers.mainThread())
        .doOnNext {
          // Each outcome yields one item here, either the reloaded user reducer or Noop, so the
          // dialog shown before the request is dismissed once.
          navigator.dismissProgressDialog()
        }
    }
  }
}
