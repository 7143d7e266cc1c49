/*
 * Turns the checkout screen's intent streams into streams of reducers or placeholder strings,
 * doing navigation, tracking and dialog work as side effects. Loading pushes the chosen payment
 * method to the manager, reads the wallet, fetches the checkout and wraps everything in a
 * CheckoutLoadReducer. Ordering shows a progress dialog and then goes one of two ways: PayPal
 * fetches a token and opens a login, while other methods place a new order or reuse one already
 * started, then run order tracking. Failures are logged and shown as dialogs, then replaced by
 * fallback items so the caller's stream completes or continues without an error.
 */
package ch.evtevex.bring.connect.ui.checkout

import ch.evtevex.bring.connect.trackCheckoutView

import android.net.Uri

import androidx.navigation.NavDirections

import ch.evtevex.bring.base.activities.base.BringCanShowProgressDialog
import ch.evtevex.bring.connect.BringConnectManager
import ch.evtevex.bring.connect.BringConnectTracking
import ch.evtevex.bring.connect.model.BringConnectCheckout
import ch.evtevex.bring.connect.model.ConnectCheckoutPaymentInformation
import ch.evtevex.bring.connect.model.ConnectProduct
import ch.evtevex.bring.connect.persistence.BringConnectSettings
import ch.evtevex.bring.connect.ui.AddRemoveProductMode
import ch.evtevex.bring.connect.ui.BringConnectNavigator
import ch.evtevex.bring.connect.ui.getValidationErrorSummary
import ch.evtevex.bring.connect.ui.getValidationErrorTitle
import ch.evtevex.bring.featuretoggles.experiments.BringExperiment
import ch.evtevex.bring.featuretoggles.experiments.BringExperimentManager
import ch.evtevex.bring.tracking.appsflyer.BringAppsFlyerTracker
import ch.evtevex.bring.tracking.firebase.BringFirebaseAnalyticsTracker
import ch.evtevex.bring.wallet.common.model.BringLoyaltyCard
import ch.evtevex.bring.wallet.common.model.BringWallet
import ch.evtevex.bring.wallet.common.rest.service.BringLocalWalletStore

import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.io.IOException

import timber.log.Timber

class BringConnectCheckoutInteractor constructor(
    private val connectManager: BringConnectManager,
    private val connectSettings: BringConnectSettings,
    private val connectTracking : BringConnectTracking,
    private val connectNavigator: BringConnectNavigator,
    private val localWalletStore: BringLocalWalletStore,
    private val progressDialogHandler : BringCanShowProgressDialog,
    private val appsFlyerTracker: BringAppsFlyerTracker,
    private val firebaseAnalyticsTracker: BringFirebaseAnalyticsTracker,
    private val experimentManager: BringExperimentManager
) {

    /**
     * Each emission runs the whole chain again: it updates the payment method, reads the wallet
     * with blockingFirst on the emitting thread, and fetches the checkout. An empty checkout Maybe
     * produces no reducer for that emission. An error anywhere shows a dialog and ends the stream
     * with the single item Noop.
     */
    fun loadCheckout(intent : Observable<Boolean>) : Observable<BringConnectCheckoutReducer> {
        return intent
            .doOnNext { connectManager.updatePaymentMethod(getSelectedPaymentMethod()) }
            .map { localWalletStore.bringWallet.blockingFirst() }
            .flatMapMaybe { wallet ->
                connectManager.checkout()
                    .doOnSuccess { checkout ->
                        // track user's arrival on checkout
                        // this is only done, if we acquired the checkout information from the server -> no tracking for offline use
                        firebaseAnalyticsTracker.trackExperimentEvent("connect_event_enter_checkout")
                        // This sits inside doOnSuccess, so both tracking calls run only when the
                        // server actually returned a checkout.
                        appsFlyerTracker.trackCheckoutView(checkout.costInformation.totalPrice)
                    }
                    .map { checkout -> reduceCheckoutResponse(checkout, wallet) }
            }
            .observeOn(AndroidSchedulers.mainThread())
            .doOnError { error ->
                Timber.e(error, "Could not load checkout")
                // An IOException is treated as being offline and keeps the user on the screen. Any
                // other error shows a dialog and leaves the screen.
                if (error is IOException) {
                    connectNavigator.showOfflineDialog()
                } else {
                    connectNavigator.showErrorDialogAndGoBack()
                }
            }
            .onErrorReturnItem(Noop)
    }

    /**
     * The stored setting wins. The partner's default option is used only while no method has been
     * saved.
     */
    private fun getSelectedPaymentMethod(): ConnectCheckoutPaymentInformation.PaymentMethod {
        return connectSettings.paymentMethod ?: connectManager.partnerConfig.defaultPaymentOption
    }

    /**
     * getSelectedPaymentMethod is read again here rather than passed down, so the reducer matches
     * the value sent at load time only if the setting has not changed in between.
     */
    private fun reduceCheckoutResponse(checkout : BringConnectCheckout, wallet: BringWallet): BringConnectCheckoutReducer = CheckoutLoadReducer(
        connectManager.currentConnectModel.persistedSkuProducts,
        checkout,
        connectManager.partnerConfig,
        connectManager.isGuestCheckout(),
        getSelectedPaymentMethod(),
        wallet,
        experimentManager.getVariantForExperiment(BringExperiment.ConnectDirectCheckout)
    )

    /**
     * The conversion event and the progress dialog run before the branch for every tap. The branch
     * reads the payment method from the current connect model, not from the settings. Both
     * branches end with onErrorReturnItem, so an order failure never terminates this outer stream.
     */
    fun order(intent : Observable<Boolean>): Observable<String> {
        return intent
            .doOnNext {
                experimentManager.trackConversionEvent(BringExperiment.ConnectDirectCheckout)
                progressDialogHandler.showProgressDialog()
            }
            .flatMapMaybe {
                if (connectManager.currentConnectModel.paymentMethod == ConnectCheckoutPaymentInformation.PaymentMethod.PAYPAL) {
                    orderWithPayPal()
                } else {
                    orderOtherPaymentMethod()
                }
            }

    }

    /**
     * A token equal to Uri.EMPTY counts as failure and leaves the screen. Either way the success
     * path emits "ignore" and then dismisses the dialog. Errors are routed to showOrderError,
     * which also dismisses it.
     */
    private fun orderWithPayPal(): Maybe<String> {
        return connectManager.getPayPalToken().observeOn(AndroidSchedulers.mainThread())
            .doOnSuccess { token ->
                if (token != Uri.EMPTY) {
                    connectTracking.trackEventWithBringTracking("PaymentMethodPaypal", "View")
                    connectNavigator.openPayPalLogin(token)
                } else {
                    connectNavigator.showErrorDialogAndGoBack()
                }
            }
            // return a placeholder string, we don't need the data in the UI.
            // the progress dialog will be dismissed as usual
            .map { "ignore" }
            .doOnSuccess { progressDialogHandler.dismissProgressDialog() }
            .toMaybe()
            .doOnError { showOrderError(it) }
            .onErrorReturnItem("error while ordering")
    }

    /**
     * This is the shared failure handler for both order branches. It closes the dialog before
     * showing another one, so the two are not stacked.
     */
    private fun showOrderError(error: Throwable) {
        progressDialogHandler.dismissProgressDialog()
        if (error is IOException) {
            connectNavigator.showOfflineDialog()
        } else {
            connectNavigator.showErrorDialog()
        }
        Timber.e(error)
    }

    /**
     * A new order is placed only when there is no order identification and orderStarted is false.
     * Otherwise the order counts as successful. For example, with identification "abc",
     * Maybe.just("abc") maps to true, tracking runs, and the success screen opens without a second
     * order being placed.
     */
    private fun orderOtherPaymentMethod(): Maybe<String> {
        val connectModel = connectManager.currentConnectModel

        // check, if the order process was started or not
        var flow: Maybe<Boolean> = if (connectModel.orderIdentification.isNullOrBlank() && !connectModel.orderStarted) {
            // order wasn't started. start the process
            placeOrder()
        } else {
            // order process was started. check for success
            Maybe.just(connectModel.orderIdentification.orEmpty())
                .map { true }
        }

        // we now have the result, what happened (success or error)
        // track the order step
        return flow
            .observeOn(Schedulers.io())
            .compose(BringOrderTrackingTransformer(connectTracking, connectManager, appsFlyerTracker))
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSuccess { orderWasSuccessful ->
                progressDialogHandler.dismissProgressDialog()
                // A false result means placeOrder has already shown its validation dialog, so the
                // code only dismisses the progress dialog and stays on this screen.
                if (orderWasSuccessful) {
                    connectNavigator.gotoOrderSuccessful()
                }
            }
            .doOnError { showOrderError(it) }
            // return a placeholder string, we don't need the data in the UI.
            // the progress dialog will be dismissed as usual
            .map { "order done" }
            // if any error occurred with the order, make sure we don't propagate that error to the caller
            .onErrorReturnItem("error while ordering")
    }

    /**
     * connectManager.order() emits an optional error. If it is present, a dialog is shown: a
     * generic one when the error list is null or empty, otherwise one with a title and summary
     * built from the errors. The final map flips this into success, so an absent error becomes
     * true.
     */
    private fun placeOrder(): Maybe<Boolean> {
        return connectManager.order()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSuccess { error ->
                if (error.isPresent()) {
                    connectManager.currentConnectModel.orderIdentification
                    val fullError = error.get()
                    val errors = fullError.errors
                    if (errors.isNullOrEmpty()) {
                        connectNavigator.showErrorDialog()
                    } else {
                        connectNavigator.showErrorDialog(
                            getValidationErrorTitle(fullError.errorType),
                            getValidationErrorSummary(errors)
                        )
                    }
                }
            }
            // check the error and flip the value
            .map { error ->
                !error.isPresent()
            }
    }

    /**
     * Navigation to the transfer screen happens before the mapping summary is tracked, and both
     * happen for every emission.
     */
    fun mappingTransfer(intent : Observable<Boolean>) : Observable<String> {
        return intent
            .doOnNext { connectNavigator.gotoTransfer() }
            .map { "mappingTransfer" }
            .doOnNext { connectTracking.trackMappingTransferEvent(connectManager.currentConnectModel.mappingSummary) }
    }

    /**
     * Products are always opened in MAPPING_PERSISTED mode, with null passed as the third
     * argument.
     */
    fun openProductDetail(intent: Observable<ConnectProduct>): Observable<String> {
        return intent
            .doOnNext { connectProduct ->
                connectNavigator.gotoProductDetails(connectProduct, AddRemoveProductMode.MAPPING_PERSISTED, null)
            }.map { "openProductDetail" }
    }

    fun openView(intent: Observable<NavDirections>): Observable<String> {
        return intent
            .doOnNext { connectNavigator.goto(it) }
            .map { "openView" }
    }

    fun openWallet(intent: Observable<Boolean>): Observable<String> {
        return intent
            .doOnNext { connectNavigator.gotoWalletScreen() }
            .map { "openWallet" }
    }

    /**
     * After the card is added under the fixed key "deutschlandcard", the whole checkout is
     * reloaded through loadCheckout. This means the payment-method update and the checkout-entry
     * tracking run again for each added card.
     */
    fun addLoyaltyCard(intent: Observable<BringLoyaltyCard>): Observable<BringConnectCheckoutReducer> {
        return intent
            .flatMapSingle { connectManager.addConnectLoyaltyCard(it.code, "deutschlandcard") }
            .flatMap { loadCheckout(Observable.just(true)) }
    }
}
