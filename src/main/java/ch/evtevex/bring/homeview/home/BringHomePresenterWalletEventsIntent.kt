/*
 * Supplies the presenter with the home view's BringWalletOnMainEvent stream, passed through
 * without filtering, mapping or threading.
 */
package ch.evtevex.bring.homeview.home

import ch.evtevex.bring.base.mvi.MviPresenter
import ch.evtevex.bring.homeview.home.event.BringWalletOnMainEvent
import io.reactivex.rxjava3.core.Observable

/**
 * Each bind reads walletEvents from the view it is given, not from a stream cached here.
 */
class BringHomePresenterWalletEventsIntent : MviPresenter.ViewIntentBinder<BringHomeView, BringWalletOnMainEvent> {
    /**
     * Wallet events relay; emissions reach only currently attached subscribers.
     */
    override fun bind(view: BringHomeView): Observable<BringWalletOnMainEvent> = view.walletEvents
}
