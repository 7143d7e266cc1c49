/*
 * Turns the basket screen's intent streams into navigation side effects, tracking calls and
 * view-state reducers. loadBasket emits a loading reducer at subscription and then one reducer per
 * loaded basket. changeQuantity applies each quantity delta, waits for a quiet second, then
 * reloads through the same reduceLoadedBasket transformer, so both paths share its error handling.
 * confirmBasket, openProductDetail and clearBasket navigate and emit label strings. Every method
 * reads connectManager's current model at emission time rather than caching it.
 */
package ch.evtevex.bring.connect.ui.basket

import ch.evtevex.bring.connect.trackBasketView

import ch.evtevex.bring.connect.BringConnectManager
import ch.evtevex.bring.connect.BringConnectTracking
import ch.evtevex.bring.connect.model.BringConnectBasket
import ch.evtevex.bring.connect.model.ConnectProduct
import ch.evtevex.bring.connect.ui.AddRemoveConnectProductEvent
import ch.evtevex.bring.connect.ui.AddRemoveProductMode
import ch.evtevex.bring.connect.ui.BringConnectNavigator
import ch.evtevex.bring.featuretoggles.FeatureToggle
import ch.evtevex.bring.tracking.appsflyer.BringAppsFlyerTracker
import ch.evtevex.bring.tracking.firebase.BringFirebaseAnalyticsTracker
import ch.evtevex.bring.utils.extensions.isNotNullOrBlank
import ch.evtevex.bring.wallet.common.model.BringBarcodeType
import ch.evtevex.bring.wallet.common.rest.service.BringLocalWalletStore
import hu.akarnokd.rxjava3.bridge.RxJavaBridge
import io.reactivex.Observable
import io.reactivex.ObservableTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import timber.log.Timber
import java.io.IOException
import java.util.concurrent.TimeUnit

class BringConnectBasketInteractor constructor(
	private val connectManager: BringConnectManager,
	private val connectTracking: BringConnectTracking,
	private val connectNavigator: BringConnectNavigator,
	private val firebaseAnalyticsTracker: BringFirebaseAnalyticsTracker,
	private val appsFlyerTracker: BringAppsFlyerTracker,
	private val localWalletStore: BringLocalWalletStore,
	private val bringCampaign: String?,
	private val basketVoucherFeature: FeatureToggle,
	private val basketProminentNextFeature: FeatureToggle
) {

	fun confirmBasket(intent: Observable<Boolean>): Observable<String> {
		return intent
			.flatMap {
				// With no voucher on the current model, or with the voucher feature off, the chain
				// goes on with true and saves nothing.
				val productRewardVoucher = connectManager.currentConnectModel.voucher ?: return@flatMap Observable.just(true)
				if (!basketVoucherFeature.isEnabled()) {
					return@flatMap Observable.just(true)
				}

				// The wallet store's RxJava 3 single is bridged to v2 here. The emitted boolean
				// says whether a card came back, but the following steps ignore it and continue
				// either way. An error from the save is not caught, so it terminates the returned
				// stream.
				RxJavaBridge.toV2Single(localWalletStore.saveNewLoyaltyCard(
					productRewardVoucher.voucherName,
					productRewardVoucher.voucherCode,
					BringBarcodeType.TEXT_PLAIN,
					connectManager.partnerConfig.partnerId,
					false,
					null,
					null,
				).map { it.isPresent }).toObservable()
			}
			.doOnNext {
				firebaseAnalyticsTracker.trackExperimentEvent("connect_event_next_basket")
				// Runs once per flatMap emission, so navigation only happens after any voucher
				// save has finished.
				connectNavigator.gotoLoginOptionsFromBasket()
			}
			.doOnNext { connectTracking.trackBasketContinueEvent(connectManager.currentConnectModel.mappingSummary) }
			.map { "basketConfirmed" }
	}

	fun openProductDetail(intent: Observable<ConnectProduct>): Observable<String> {
		return intent
			.doOnNext { product -> connectNavigator.gotoProductDetails(product, AddRemoveProductMode.MAPPING_PERSISTED, null) }
			.map { "openProductDetail" }
	}

	fun loadBasket(intent: Observable<Boolean>): Observable<BringConnectBasketReducer> {
		return intent
			.flatMap {
				// Each trigger starts a fresh load. reduceLoadedBasket turns its errors into
				// BasketNoopReducer inside this inner stream, so the outer intent stream survives
				// a failed load.
				connectManager.loadBasket()
					.toObservable()
					.doOnNext { basket ->
						connectTracking.trackEventWithBringTracking("Basket", "View", basket.partnerBasketProducts.size.toString())
						connectTracking.trackEventWithBringTracking("Basket", "Basket-Value", basket.subtotal.toString())
						firebaseAnalyticsTracker.trackExperimentEvent("connect_event_enter_basket")
						// Source tracking only happens when a non-blank campaign was passed to the
						// constructor.
						if (bringCampaign.isNotNullOrBlank()) {
							connectTracking.trackViewSource("Basket", bringCampaign)
						}
						appsFlyerTracker.trackBasketView(basket.costInformation.totalPrice)
					}
					.compose(reduceLoadedBasket())
			}
			.startWith(object : BringConnectBasketReducer {
				// startWith emits this once at subscription, not before each later reload, and it
				// replaces any previous state with BasketLoading.
				override fun reduce(previousState: BringConnectBasketViewState): BringConnectBasketViewState {
					return BringConnectBasketViewState.BasketLoading
				}
			})
	}

	/**
	 * Shared by initial load and quantity changes, applied to each load's own stream. Errors open a
	 * dialog, then become BasketNoopReducer, so later loads are still handled.
	 */
	private fun reduceLoadedBasket(): ObservableTransformer<BringConnectBasket, BringConnectBasketReducer> {
		// The prominent-next flag is read for each basket. observeOn moves the emission and the
		// error dialog to the main thread.
		return ObservableTransformer { flowable ->
			flowable
				.map { basket -> BasketLoadReducer(connectManager.currentConnectModel, basket, basketProminentNextFeature.isEnabled()) }
				.cast(BringConnectBasketReducer::class.java)
				.observeOn(AndroidSchedulers.mainThread())
				.doOnError(::showErrorDialog)
				.onErrorReturnItem(BasketNoopReducer)
		}
	}

	private fun showErrorDialog(throwable: Throwable) {
		// An IOException shows the offline dialog. Any other error shows a dialog and leaves the
		// screen.
		if (throwable is IOException) {
			connectNavigator.showOfflineDialog()
		} else {
			connectNavigator.showErrorDialogAndGoBack()
		}
	}

	/**
	 * doOnEach dismisses the progress dialog on success, error or completion. goBack only runs on
	 * success, and a failed clear ends the stream.
	 */
	fun clearBasket(intent: Observable<Boolean>): Observable<String> {
		return intent
			.doOnNext { connectNavigator.showProgressDialog() }
			.flatMapSingle { connectManager.clearBasket() }
			.observeOn(AndroidSchedulers.mainThread())
			.doOnEach { connectNavigator.dismissProgressDialog() }
			.doOnNext { connectNavigator.goBack() }
			.map { "clear basket" }
	}

	/**
	 * For taps at 0 s, 0.4 s and 0.8 s, each change is applied at once. Only the last result
	 * passes the one-second debounce, so one reload runs at about 1.8 s, counted from when that
	 * change finished.
	 */
	fun changeQuantity(intent: Observable<AddRemoveConnectProductEvent>): Observable<BringConnectBasketReducer> {
		return intent
			.doOnNext { connectTracking.trackAddRemoveProduct(AddRemoveProductMode.BASKET, it.connectProduct, it.amount) }
			.flatMapMaybe {
				// A failed change shows the same dialog as a failed load but is then skipped, so
				// later quantity changes are still handled.
				connectManager.addRemoveConnectProductWithDelta(it.connectProduct, amount = it.amount)
					.toMaybe()
					.observeOn(AndroidSchedulers.mainThread())
					.doOnError { throwable ->
						Timber.e(throwable)
						showErrorDialog(throwable)
					}
					.onErrorComplete()
			}
			.debounce(1, TimeUnit.SECONDS)
			.doOnNext { Timber.d("Reloading basket") }
			.flatMap { connectManager.loadBasket().toObservable().compose(reduceLoadedBasket()) }
	}

}
