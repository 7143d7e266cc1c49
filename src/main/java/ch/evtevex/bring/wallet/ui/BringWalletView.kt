package ch.evtevex.bring.wallet.ui

import ch.evtevex.bring.base.mvi.BringMviView

import com.jakewharton.rxrelay3.PublishRelay

interface BringWalletView : BringMviView<BringWalletViewState> {

  /**
   * Each relay feeds exactly one intent stream in the presenter.
   */
  val screenOpenEvent: PublishRelay<Any>
  val overviewEvent: PublishRelay<Any>
  val scanCardEvent: PublishRelay<Any>
  val customizeCardEvent: PublishRelay<Any>
}
