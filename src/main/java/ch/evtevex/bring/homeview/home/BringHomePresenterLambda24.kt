package ch.evtevex.bring.homeview.home

import ch.evtevex.bring.base.mvi.BringMviView
import ch.evtevex.bring.base.mvi.MviPresenter
import io.reactivex.rxjava3.core.Observable

class BringHomePresenterLambda24 : MviPresenter.ViewIntentBinder {
    /**
     * Wallet events relay; emissions reach only currently attached subscribers.
     */
    override fun bind(view: BringMviView<*>): Observable<*> = (view as BringHomeView).getWalletEvents()
}
