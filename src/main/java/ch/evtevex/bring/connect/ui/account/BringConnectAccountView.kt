package ch.evtevex.bring.connect.ui.account

import ch.evtevex.bring.base.activities.base.BringMvpView
import ch.evtevex.bring.connect.model.ConnectNavigationWithTracking
import ch.evtevex.bring.wallet.common.model.BringLoyaltyCard
import io.reactivex.Observable

interface BringConnectAccountView : BringMvpView<BringConnectAccountViewState> {
  /**
   * DeleteIntent to delete loyalty card
   */
  val deleteLoyaltyCardIntent: Observable<Boolean>
  /**
   * Each emission navigates to its navDirections.
   */
  val navigationEventsIntent: Observable<ConnectNavigationWithTracking>

  /**
   * Loyalty Card Intent to add user loyalty card
   */
  val addLoyaltyCardIntent: Observable<BringLoyaltyCard>
  /**
   * Any emission opens the wallet screen; the value is ignored.
   */
  val openLoyaltyCardIntent: Observable<Boolean>
}
