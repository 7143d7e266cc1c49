/*
 * Turns UI intent streams from the delivery options screen into reducer objects, and runs side
 * effects such as progress dialogs, navigation and error dialogs. The initial load, the reload
 * after a zip change and "load more" all pass through reduceLoadedDeliverySlots. That step wraps
 * the fetched days in a DeliverySlotsLoadedReducer and turns any failure into Noop, so the intent
 * stream keeps running. Slot selection writes into connectManager.currentConnectModel, and
 * confirmDeliverySlot later reads that model to decide whether to reserve the slot. Each progress
 * dialog shown before a request is dismissed on both success and error.
 */
package ch.evtevex.bring.connect.ui.deliveryoptions

import ch.evtevex.bring.base.activities.base.BringCanShowProgressDialog
import ch.evtevex.bring.connect.BringConnectManager
import ch.evtevex.bring.connect.BringConnectTracking
import ch.evtevex.bring.connect.R
import ch.evtevex.bring.connect.model.BringConnectDeliveryDay
import ch.evtevex.bring.connect.model.BringConnectDeliverySelection
import ch.evtevex.bring.connect.rest.retrofit.response.BringStoreResponse
import ch.evtevex.bring.connect.ui.BringConnectNavigator
import ch.evtevex.bring.lib.preferences.BringUserSettings
import ch.evtevex.bring.networking.NetworkResult
import io.reactivex.Observable
import io.reactivex.ObservableTransformer
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import org.joda.time.DateTime
import java.io.IOException
import javax.inject.Inject

/**
 * All collaborators are injected; every public method takes an intent stream and returns a derived
 * stream without subscribing to it.
 */
class BringConnectDeliveryOptionsInteractor @Inject constructor(private val connectManager: BringConnectManager, private val connectTracking: BringConnectTracking, private val connectNavigator: BringConnectNavigator, private val userSettings: BringUserSettings, private val progressDialogHandler: BringCanShowProgressDialog) {

    fun loadDeliveryOptions(intent: Observable<Boolean>): Observable<BringConnectDeliveryOptionsReducer> {
        // The intent is moved to the main thread first, because showing the progress dialog
        // touches the UI.
        return intent.observeOn(AndroidSchedulers.mainThread())
                .doOnNext { progressDialogHandler.showProgressDialog() }
                .flatMap {
                    // Fetching starts at the current time, and the previous-day list is empty, so
                    // the resulting reducer holds only the freshly fetched days.
                    connectManager.loadDeliveryOptions(DateTime.now(), 5)
                            .toObservable()
                            .compose(reduceLoadedDeliverySlots(listOf()))
                }
    }

    /**
     * The Pair's first string is passed through unchanged, and the fetched days are appended to
     * previousDeliveryDays; for example, 5 existing days plus 3 loaded days give a reducer with 8
     * days in order.
     */
    private fun reduceLoadedDeliverySlots(previousDeliveryDays: List<BringConnectDeliveryDay>): ObservableTransformer<Pair<String, List<BringConnectDeliveryDay>>, BringConnectDeliveryOptionsReducer> {
        return ObservableTransformer { emitter ->
            emitter.map {
                DeliverySlotsLoadedReducer(
                        connectManager.partnerConfig.partnerDefaultCurrency,
                        it.first, previousDeliveryDays + it.second)
            }
                    .cast(BringConnectDeliveryOptionsReducer::class.java)
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnNext { progressDialogHandler.dismissProgressDialog() }
                    .doOnError {
                        // doOnError runs before onErrorReturnItem, so the dialog is dismissed and
                        // the user is notified before the error is swallowed into Noop.
                        progressDialogHandler.dismissProgressDialog()
                        // An IOException shows the offline dialog and leaves the screen open; any
                        // other error shows an error dialog and navigates back.
                        if (it is IOException) {
                            connectNavigator.showOfflineDialog()
                        } else {
                            connectNavigator.showErrorDialogAndGoBack()
                        }
                    }
                    .onErrorReturnItem(Noop)
        }
    }

    /**
     * Day and hour selection only produce reducers and never touch currentConnectModel; only slot
     * selection updates the shared model.
     */
    fun deliveryDaySelected(intent: Observable<DateTime>): Observable<BringConnectDeliveryOptionsReducer> =
            intent.map { DeliveryDaySelectedReducer(it, connectManager.partnerConfig.partnerDefaultCurrency) }
                    .cast(BringConnectDeliveryOptionsReducer::class.java)

    fun deliveryHourSelected(intent: Observable<String>): Observable<BringConnectDeliveryOptionsReducer> =
            intent.map { DeliveryHourSelectedReducer(it, connectManager.partnerConfig.partnerDefaultCurrency) }
                    .cast(BringConnectDeliveryOptionsReducer::class.java)

    fun deliverySlotSelected(intent: Observable<String>): Observable<BringConnectDeliveryOptionsReducer> =
            intent.doOnNext {
                val deliverySelection = connectManager.currentConnectModel.deliverySelection
                // An existing selection is copied so its other fields survive and only the slot id
                // changes; without one, a new selection is built with a null first field and the
                // chosen id.
                val newSelection: BringConnectDeliverySelection = if (deliverySelection != null) {
                    deliverySelection.copy(currentlySelectedSlotId = it)
                } else {
                    BringConnectDeliverySelection(null, it)
                }
                // The model is updated before the reducer is emitted, so confirmDeliverySlot sees
                // the latest slot id.
                connectManager.updateModelWithSelectedSlot(newSelection)
            }
                    .map { DeliverySlotSelectedReducer(it, connectManager.partnerConfig.partnerDefaultCurrency) }
                    .cast(BringConnectDeliveryOptionsReducer::class.java)

    fun confirmDeliverySlot(intent: Observable<Boolean>): Observable<String> =
            intent.doOnNext {
                progressDialogHandler.showProgressDialog()
                connectTracking.trackEventWithBringTracking("DeliverySlot", "Next")
            }
                    .flatMapSingle { navigateBackInsteadToPaymentOptions ->
                        val deliverySelection = connectManager.currentConnectModel.deliverySelection
                        val single = run {
                            // A reservation request is sent only when a slot id exists and the
                            // selection reports a change; otherwise a local Success lets
                            // navigation proceed without a network call.
                            if (deliverySelection?.currentlySelectedSlotId != null && deliverySelection.hasChanged()) {
                                connectManager.reserveDeliverySlot(deliverySelection.currentlySelectedSlotId)
                            } else {
                                Single.just(NetworkResult.Success("Success"))
                            }
                        }
                        single.observeOn(AndroidSchedulers.mainThread())
                                .doOnSuccess {
                                    progressDialogHandler.dismissProgressDialog()
                                    // Success navigates back or to payment options, depending on
                                    // the boolean from the intent; a NetworkException shows the
                                    // offline dialog, an HttpError reports that the time is
                                    // unavailable, and any other result shows a generic error.
                                    when (it) {
                                        is NetworkResult.Success -> {
                                            if (navigateBackInsteadToPaymentOptions) {
                                                connectNavigator.goBack()
                                            } else {
                                                connectNavigator.goToPaymentOptions()
                                            }
                                        }
                                        is NetworkResult.Failure.NetworkException -> connectNavigator.showOfflineDialog()
                                        is NetworkResult.Failure.HttpError<*> -> connectNavigator.showErrorDialog(R.string.CONNECT_DELIVERY_TIME_NOT_AVAILABLE)
                                        else -> connectNavigator.showErrorDialog()
                                    }
                                }
                                .doOnError {
                                    // An error signalled by the Single itself, as opposed to a
                                    // Failure result, also dismisses the dialog; onErrorReturnItem
                                    // then emits the fail label instead of ending the stream.
                                    progressDialogHandler.dismissProgressDialog()
                                    connectNavigator.showErrorDialog()
                                }
                                .map { "ReserveDeliverySlot" }
                                .onErrorReturnItem("ReserveDeliverySlotFail")
                    }

    fun onChangedZip(intent: Observable<Boolean>): Observable<BringConnectDeliveryOptionsReducer> {
        return intent.flatMap {
            // Without a saved postal code nothing is checked, and Noop is emitted.
            val userPostalCode = userSettings.userPostalCode
            if (userPostalCode != null) {
                return@flatMap connectManager.isZipCodeSupported(userPostalCode)
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnSuccess {
                            // NOT_SUPPORTED shows the area-unavailable dialog; SUPPORTED does
                            // nothing here and is handled by the flatMapObservable below.
                            when (it) {
                                BringStoreResponse.StoreStatus.NOT_SUPPORTED -> connectNavigator.showErrorDialog(R.string.CONNECT_AREA_UNAVAILABLE_TEXT_BRINGMEISTER)
                                BringStoreResponse.StoreStatus.SUPPORTED -> Unit
                            }
                        }
                        .flatMapObservable {
                            when (it) {
                                // A supported zip triggers a full reload through
                                // loadDeliveryOptions, which shows its own progress dialog and
                                // replaces the day list.
                                BringStoreResponse.StoreStatus.SUPPORTED -> loadDeliveryOptions(Observable.just(true))
                                else -> Observable.just(Noop)
                            }
                        }
                        .onErrorReturnItem(Noop)
            } else {
                return@flatMap Observable.just(Noop)
            }
        }
    }

    fun loadMoreDays(intent: Observable<List<BringConnectDeliveryDay>>): Observable<BringConnectDeliveryOptionsReducer> {
        return intent.observeOn(AndroidSchedulers.mainThread())
                .doOnNext { progressDialogHandler.showProgressDialog() }
                .flatMap {
                    // The next request starts one day after the last loaded day; for example, if
                    // the last day is the 10th, loading starts on the 11th. An empty list falls
                    // back to now.
                    val lastDay = it.lastOrNull()?.date?.plusDays(1) ?: DateTime.now()
                    // The current list is handed to reduceLoadedDeliverySlots, so the new days are
                    // appended after the existing ones rather than replacing them.
                    connectManager.loadDeliveryOptions(lastDay, 3)
                            .toObservable()
                            .compose(reduceLoadedDeliverySlots(it))
                }
    }
}
