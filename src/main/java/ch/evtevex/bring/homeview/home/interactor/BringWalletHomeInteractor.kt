/*
 * Supplies the home view with a stream of wallet updates and turns wallet events from the view
 * into side effects and a navigation key. The injected collaborators are public so that helper
 * functions built with this interactor can reach them.
 */
package ch.evtevex.bring.homeview.home.interactor

import ch.evtevex.bring.core.listcontent.BringListContentManager
import ch.evtevex.bring.homeview.BringHomeViewNavigator
import ch.evtevex.bring.homeview.home.event.BringWalletOnMainEvent
import ch.evtevex.bring.lib.preferences.BringUserSettings
import ch.evtevex.bring.share.invitations.WalletReducerForEmail
import ch.evtevex.bring.wallet.common.BringWalletManager
import ch.evtevex.bring.wallet.common.BringWalletTrackingManager
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject

/**
 * provides the wallet dependencies used by the home-view
 */
public class BringWalletHomeInteractor @Inject constructor(
    val userSettings: BringUserSettings,
    val walletManager: BringWalletManager,
    val walletTrackingManager: BringWalletTrackingManager,
    val navigator: BringHomeViewNavigator,
    val listContentManager: BringListContentManager,
) {

    /**
     * On the first run the wallet stays hidden while the list is still empty.
     */
    fun walletChanges(): Observable<Any> =
        if (userSettings.isFirstRun) {
            // The combiner receives this interactor. It first runs once both the wallet and the
            // list content stream have emitted, and then runs again on every later emission of
            // either one.
            Observable.combineLatest(
                walletManager.localWalletStore.bringWallet,
                listContentManager.listContentEventStream(),
                WalletReducerForEmail(this)
            )
        } else {
            // The first-run setting is read once, when walletChanges is called. A stream that has
            // already been built keeps its branch even if the setting changes later.
            walletManager.localWalletStore.bringWallet.map(WalletReducerMapper)
        }

    /**
     * Each event first runs its side effects in WalletOnMainEventConsumer and is then mapped to
     * the fixed key "WalletNavigation", so downstream gets one identical string per event,
     * whatever the event type.
     */
    fun walletEvents(intent: Observable<BringWalletOnMainEvent>): Observable<String> =
        intent.doOnNext(WalletOnMainEventConsumer(this))
            .map(WalletNavigationKeyMapper)
}
