package ch.evtevex.bring.wallet.ui

import ch.evtevex.bring.base.mvi.BringMviReducer
import ch.evtevex.bring.wallet.common.BringWalletManager
import ch.evtevex.bring.wallet.common.BringWalletTrackingManager
import ch.evtevex.bring.wallet.ui.model.BringCustomizeWalletItemEvent
import ch.evtevex.bring.wallet.ui.model.BringScanCardEvent
import ch.evtevex.bring.wallet.ui.model.BringWalletOverviewEvent
import ch.evtevex.bring.wallet.ui.model.BringWalletScreenOpenEvent
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject

/**
 * Groups the wallet manager, navigator and tracking for the event handlers that follow, and turns
 * each screen's events into reducers of the wallet view state.
 */
class BringWalletInteractor @Inject constructor(
    val walletManager: BringWalletManager,
    val navigator: BringWalletNavigator,
    val trackingManager: BringWalletTrackingManager
) {

    /**
     * Each opened screen loads its start state.
     */
    fun handleScreenOpenEvents(events: Observable<BringWalletScreenOpenEvent>): Observable<BringMviReducer<BringWalletViewState>> =
        events.flatMapSingle(ScreenOpenEventFunction(this))

    fun handleOverviewEvents(events: Observable<BringWalletOverviewEvent>): Observable<BringMviReducer<BringWalletViewState>> =
        events.flatMapSingle(OverviewEventFunction(this))

    fun handleCardScanEvent(events: Observable<BringScanCardEvent>): Observable<BringMviReducer<BringWalletViewState>> =
        events.map(CardScanEventFunction(this))

    /**
     * The progress dialog and the tracking run first, then the save or delete.
     */
    fun handleCustomizeWalletItemEvent(events: Observable<BringCustomizeWalletItemEvent>): Observable<BringMviReducer<BringWalletViewState>> =
        events
            .doOnNext(CustomizeWalletItemEventConsumer(this))
            .flatMapSingle(CustomizeWalletItemEventFunction(this))
}
