/*
 * Drives the wallet screen: one stream turns each wallet the local store emits into a
 * WalletLoadedReducer that rebuilds the view state. Three side-effect streams react to view
 * intents by tracking, navigating or syncing. Each side-effect stream maps every handled event to
 * a fixed label string and changes no state itself, so within this presenter state changes come
 * only from the wallet stream.
 */
package ch.evtevex.bring.wallet.ui.wallet

import ch.evtevex.bring.base.mvi.BringMviBasePresenter
import ch.evtevex.bring.firebase.crash.BringCrashReporting
import ch.evtevex.bring.wallet.common.BringWalletManager
import ch.evtevex.bring.wallet.common.BringWalletTrackingManager
import ch.evtevex.bring.wallet.ui.BringWalletNavigator
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers
import javax.inject.Inject

class BringWalletPresenter @Inject constructor(
    crashReporting: BringCrashReporting,
    val walletTrackingManager: BringWalletTrackingManager,
    val navigator: BringWalletNavigator,
    val walletManager: BringWalletManager
) : BringMviBasePresenter<BringWalletView, BringWalletViewState>(crashReporting) {


    override val initialValue: BringWalletViewState
        get() = BringWalletViewState()

    override fun buildIntents(): List<Observable<*>> {
        val localWalletStore = walletManager.localWalletStore

        // The argument of startWithItem is evaluated when buildIntents runs, so the DAO load
        // happens on the calling thread, and subscribeOn moves only the subscription to the io
        // scheduler. The stored wallet is emitted first, then each later wallet pushed through
        // walletSubject.
        return listOf(
                localWalletStore.walletSubject
                        .startWithItem(localWalletStore.loadWalletFromDao())
                        .subscribeOn(Schedulers.io())
                        .map { WalletLoadedReducer(it) }
        )
    }

    /**
     * In the refresh stream, flatMapSingle starts a separate syncWallet call for every refresh
     * intent, so overlapping refreshes run concurrently rather than being dropped or queued.
     */
    override fun buildSideEffectOnlyIntents(): List<Observable<String>> = listOf(

            intent { it.walletEventIntent }
                    .doOnNext { event ->
                        when (event) {
                            is BringWalletEvent.OpenLoyaltyCard -> {
                                // Opening a card or a voucher is tracked before navigating, while
                                // edit events only navigate.
                                walletTrackingManager.trackOpenLoyaltyCardOnWallet()
                                navigator.gotoShowCard(event.loyaltyCard)
                            }
                            is BringWalletEvent.EditLoyaltyCard -> {
                                navigator.gotoEditCard(event.loyaltyCard)
                            }
                            is BringWalletEvent.OpenVoucher -> {
                                walletTrackingManager.trackOpenVoucherOnWallet(event.voucher)
                                navigator.gotoShowVoucher(event.voucher)
                            }
                            is BringWalletEvent.EditVoucher -> {
                                navigator.gotoEditVoucher(event.voucher)
                            }
                        }
                    }.map { "NavigationIntent" },

            intent(BringWalletView::refreshWalletIntent)
                    .flatMapSingle { walletManager.syncWallet() }
                    .map { "Refresh" },

            intent { it.addLoyaltyCard }
                    .doOnNext {
                        walletTrackingManager.trackCreateLoyaltyCard()
                        navigator.gotoScanCard()
                    }.map { "AddLoyaltyCard" }
    )

}
