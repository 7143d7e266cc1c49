/*
 * Declares the wallet screen's view contract. The view renders BringWalletViewState and exposes
 * four relays, one per kind of event, which the presenter reads in buildIntents to drive the
 * interactor.
 */
package ch.evtevex.bring.wallet.ui

import ch.evtevex.bring.base.mvi.BringMviView
import ch.evtevex.bring.wallet.ui.model.BringCustomizeWalletItemEvent
import ch.evtevex.bring.wallet.ui.model.BringScanCardEvent
import ch.evtevex.bring.wallet.ui.model.BringWalletOverviewEvent
import ch.evtevex.bring.wallet.ui.model.BringWalletScreenOpenEvent

import com.jakewharton.rxrelay3.PublishRelay

interface BringWalletView : BringMviView<BringWalletViewState> {

  val screenOpenEvent: PublishRelay<BringWalletScreenOpenEvent>
  val overviewEvent: PublishRelay<BringWalletOverviewEvent>
  val scanCardEvent: PublishRelay<BringScanCardEvent>
  val customizeCardEvent: PublishRelay<BringCustomizeWalletItemEvent>
}
