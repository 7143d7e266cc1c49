/*
 * Turns the view's delete and save intents into side effects only, and never changes the view
 * state. Each stream shows the progress dialog, calls the wallet manager, switches to the main
 * thread, hides the dialog, and then pops back on success or shows an error toast on failure. Each
 * stream then maps every result to a fixed tag string.
 */
package ch.evtevex.bring.wallet.ui.voucher.edit

import ch.evtevex.bring.base.base.BringCanShowProgressDialog
import ch.evtevex.bring.base.mvi.BringMviBasePresenter
import ch.evtevex.bring.firebase.crash.BringCrashReporting
import ch.evtevex.bring.tracking.firebase.BringFirebaseAnalyticsTracker
import ch.evtevex.bring.wallet.common.BringWalletManager
import ch.evtevex.bring.wallet.common.BringWalletTrackingManager
import ch.evtevex.bring.wallet.ui.BringWalletNavigator
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import javax.inject.Inject

/**
 * Handles the logic for the BringVoucherEditFragment: deleting and saving a voucher.
 */
class BringVoucherEditPresenter @Inject constructor(
        val navigator: BringWalletNavigator,
        val firebaseAnalyticsTracker: BringFirebaseAnalyticsTracker,
        val walletManager: BringWalletManager,
        val walletTrackingManager: BringWalletTrackingManager,
        val progressDialog: BringCanShowProgressDialog,
        crashReporting: BringCrashReporting)
    : BringMviBasePresenter<BringVoucherEditView, BringVoucherEditViewState>(crashReporting) {

    /**
     * The state is a single object with no data, so every render gets the same value.
     */
    override fun getInitialValue() = BringVoucherEditViewState

    override fun buildIntents(): List<Observable<*>> {
        // No intent produces a state, so the view state stays at its initial value.
        return emptyList()
    }

    override fun buildSideEffectOnlyIntents(): List<Observable<String>> {
        return listOf(
                intent(BringVoucherEditView::deleteVoucherIntent)
                        .doOnNext {
                            // Tracking and the progress dialog come before the delete call. Each
                            // click is counted even if the deletion later fails.
                            firebaseAnalyticsTracker.trackEvent(
                                    BringFirebaseAnalyticsTracker.WALLET.ACTION,
                                    BringFirebaseAnalyticsTracker.WALLET.DELETED_VOUCHER)
                            // The tracking manager receives the whole voucher emitted by the
                            // relay.
                            walletTrackingManager.trackDeleteVoucherOnWallet(it)
                            progressDialog.showProgressDialog()
                        }
                        .flatMapSingle { walletManager.deleteVoucher(it) }
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnNext { wasDeleted ->
                            progressDialog.dismissProgressDialog()
                            // A false result keeps the user on the screen and shows a toast.
                            if (wasDeleted) {
                                navigator.popBackStack()
                            } else {
                                navigator.showErrorToast()
                            }
                        }
                        .map { "DeleteVoucher" },

                intent(BringVoucherEditView::saveVoucherIntent)
                        .doOnNext { progressDialog.showProgressDialog() }
                        .flatMapSingle { event ->
                            // Only an actual change of the main screen flag needs an update.
                            if (event.voucher.showOnMain != event.showOnMain) {
                                // For example, a stored showOnMain of true and a requested false
                                // call updateVoucher. True and true skip the wallet manager and
                                // close the screen at once.
                                updateVoucher(event)
                            } else {
                                Single.just(true)
                            }
                        }
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnNext { wasSaved ->
                            progressDialog.dismissProgressDialog()
                            // The dialog is dismissed before either branch runs, so it never stays
                            // open after a result.
                            if (wasSaved) {
                                navigator.popBackStack()
                            } else {
                                navigator.showErrorToast()
                            }
                        }
                        .map { "SavedVoucher" }
        )
    }
}
