/*
 * Runs the transfer through the manager and moves to the next screen based on its result.
 */
package ch.evtevex.bring.connect.ui.transfer

import ch.evtevex.bring.base.activities.base.BringMvpBasePresenter
import ch.evtevex.bring.connect.BringConnectManager
import ch.evtevex.bring.connect.model.BringConnectTransfer
import ch.evtevex.bring.connect.ui.BringConnectNavigator

import io.reactivex.Maybe
import io.reactivex.android.schedulers.AndroidSchedulers

import timber.log.Timber

class BringConnectTransferPresenter(
        val connectNavigator: BringConnectNavigator,
        private val connectManager: BringConnectManager
) : BringMvpBasePresenter<BringConnectTransferView?>() {
    /**
     * Observed on the main thread so the navigator calls run there. On success it opens the
     * success screen with the transfer's URL. On error it logs, shows the error dialog and goes
     * back, and the error still reaches the subscriber.
     */
    fun transferMapping(): Maybe<BringConnectTransfer> {
        return connectManager.transfer()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSuccess { transfer: BringConnectTransfer ->
                    Timber.i("Transfer successful")
                    connectNavigator.gotoTransferSuccessful(transfer.transferUrl)
                }
                .doOnError { throwable: Throwable? ->
                    Timber.e(throwable, "Transfer failed")
                    connectNavigator.showErrorDialogAndGoBack()
                }
    }
}
