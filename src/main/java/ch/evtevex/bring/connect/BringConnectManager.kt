/*
 * Keeps one in-memory shopping-partner model per list uuid and changes it only through reducers.
 * Each operation either applies a reducer at once or calls the service first and applies a reducer
 * to the affected list's model when the call succeeds. publishChangesOfModelReducing stores the
 * result, emits it on a stream and, when asked, saves the basket quantity. Most operations act on
 * the active list uuid, which switchActiveModelTo changes. Basket, checkout, slot and delivery
 * calls first make sure an access token exists, logging in as a temporary guest if needed.
 * partnerPayload goes out with most service calls.
 */
package ch.evtevex.bring.connect

import android.net.Uri

import ch.evtevex.bring.connect.model.AddRemoveConnectProductWithDeltaReducer
import ch.evtevex.bring.connect.model.AddRemoveItemMappingReducer
import ch.evtevex.bring.connect.model.ApplySearchFiltersReducer
import ch.evtevex.bring.connect.model.BringConnectAddress
import ch.evtevex.bring.connect.model.BringConnectBasket
import ch.evtevex.bring.connect.model.BringConnectCheckout
import ch.evtevex.bring.connect.model.BringConnectDeliveryDay
import ch.evtevex.bring.connect.model.BringConnectDeliverySelection
import ch.evtevex.bring.connect.model.BringConnectFilterSelection
import ch.evtevex.bring.connect.model.BringConnectMapping
import ch.evtevex.bring.connect.model.BringConnectModel
import ch.evtevex.bring.connect.model.BringConnectModelReducer
import ch.evtevex.bring.connect.model.BringConnectOrderDetail
import ch.evtevex.bring.connect.model.BringConnectOrderHistoryEntry
import ch.evtevex.bring.connect.model.BringConnectPartner
import ch.evtevex.bring.connect.model.BringConnectPaymentMethods
import ch.evtevex.bring.connect.model.BringConnectProductDetails
import ch.evtevex.bring.connect.model.BringConnectRecommendations
import ch.evtevex.bring.connect.model.BringConnectRegistrationUser
import ch.evtevex.bring.connect.model.BringConnectSearchResult
import ch.evtevex.bring.connect.model.BringConnectStorefront
import ch.evtevex.bring.connect.model.BringConnectTransfer
import ch.evtevex.bring.connect.model.BringConnectUser
import ch.evtevex.bring.connect.model.CheckoutProductsReducer
import ch.evtevex.bring.connect.model.ClearModelReducer
import ch.evtevex.bring.connect.model.ClearSearchContainerReducer
import ch.evtevex.bring.connect.model.ConnectActivator
import ch.evtevex.bring.connect.model.ConnectBasketCheckoutProduct
import ch.evtevex.bring.connect.model.ConnectCheckoutPaymentInformation.PaymentMethod
import ch.evtevex.bring.connect.model.ConnectProduct
import ch.evtevex.bring.connect.model.ConnectRecommendationsReducer
import ch.evtevex.bring.connect.model.DeliverySlotSelectedReducer
import ch.evtevex.bring.connect.model.ItemProductMapping
import ch.evtevex.bring.connect.model.MergeBasketProductsReducer
import ch.evtevex.bring.connect.model.NewMappingReducer
import ch.evtevex.bring.connect.model.OrderFailed
import ch.evtevex.bring.connect.model.OrderPerformed
import ch.evtevex.bring.connect.model.OrderStarted
import ch.evtevex.bring.connect.model.PersistedItemsFetchedReducer
import ch.evtevex.bring.connect.model.ProductsMapping
import ch.evtevex.bring.connect.model.ResetFilterReducer
import ch.evtevex.bring.connect.model.SaveSearchResultsReducer
import ch.evtevex.bring.connect.model.SearchSortOrder
import ch.evtevex.bring.connect.model.TransferReducer
import ch.evtevex.bring.connect.model.UpdateDeliveryAddressReducer
import ch.evtevex.bring.connect.model.UpdatePaymentMethodReducer
import ch.evtevex.bring.connect.model.UpdateSearchRequestDataPathReducer
import ch.evtevex.bring.connect.model.UpdateSearchRequestPromotionsReducer
import ch.evtevex.bring.connect.model.UpdateSearchRequestQueryReducer
import ch.evtevex.bring.connect.model.UpdateSearchRequestSortOrdersReducer
import ch.evtevex.bring.connect.model.VoucherReducer
import ch.evtevex.bring.connect.model.getProductOrDefault
import ch.evtevex.bring.connect.persistence.BringConnectSettings
import ch.evtevex.bring.connect.rest.okhttp.BringConnectAuthorizationInterceptor
import ch.evtevex.bring.connect.rest.retrofit.request.BringConnectBasketRequest
import ch.evtevex.bring.connect.rest.retrofit.request.BringConnectGuestLoginRequest
import ch.evtevex.bring.connect.rest.retrofit.request.BringConnectPayPalRequest
import ch.evtevex.bring.connect.rest.retrofit.response.BringConnectErrorResponse
import ch.evtevex.bring.connect.rest.retrofit.response.BringStoreResponse.StoreStatus
import ch.evtevex.bring.connect.rest.service.BringConnectService
import ch.evtevex.bring.connect.ui.paymentoptions.getDirectDebitPaymentOptionsExtra
import ch.evtevex.bring.connect.ui.paymentoptions.getInvoicePaymentOptionsExtra
import ch.evtevex.bring.connect.util.getPayPalLinks
import ch.evtevex.bring.core.listcontent.BringListContentManager
import ch.evtevex.bring.core.listcontent.model.BringItem
import ch.evtevex.bring.core.listcontent.model.BringListContent
import ch.evtevex.bring.core.listcontent.persistence.BringListDao
import ch.evtevex.bring.featuretoggles.FeatureToggle
import ch.evtevex.bring.lib.preferences.BringUserSettings
import ch.evtevex.bring.lib.rest.service.BringLocalApiTokenStore
import ch.evtevex.bring.lib.rest.service.BringLocalUserSettingsStore
import ch.evtevex.bring.networking.NetworkResult
import ch.evtevex.bring.templates.common.model.BringTemplateContent
import ch.evtevex.bring.utils.toLocale
import ch.evtevex.bring.utils.extensions.Optional
import ch.evtevex.bring.utils.rx.ApplySchedulers
import ch.evtevex.bring.wallet.common.rest.service.BringLocalWalletStore

import hu.akarnokd.rxjava3.bridge.RxJavaBridge
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.subjects.BehaviorSubject

import javax.inject.Singleton

import org.joda.time.DateTime

import timber.log.Timber

/**
 * Single holder of the per-list models and of the streams that UI code observes; all model changes
 * go through publishChangesOfModelReducing.
 */
@Singleton
class BringConnectManager(
		internal val connectService: BringConnectService,
		private val connectSettings: BringConnectSettings,
		private val listContentManager: BringListContentManager,
		private val userSettings: BringUserSettings,
		private val localApiTokenStore: BringLocalApiTokenStore,
		private val localUserSettingsStore: BringLocalUserSettingsStore,
		val partnerConfig: BringConnectPartner,
		private val localWalletStore: BringLocalWalletStore,
		private val basketVoucherFeature: FeatureToggle,
		private val supermarketToggle: FeatureToggle
) {

	/**
	 * Immutable map that is replaced by a copy on each update. A list gets an entry only after its
	 * first reduced model is stored.
	 */
	private var connectModels: Map<String, BringConnectModel> = emptyMap()
	/**
	 * As a BehaviorSubject, it replays the last model to each new subscriber, and that model may
	 * belong to any list. observeConnectModel filters it per list.
	 */
	private val connectModelEventStream: BehaviorSubject<BringConnectModel> = BehaviorSubject.create()
	/**
	 * Receives a value only when switchActiveModelTo moves to a different uuid.
	 */
	private val connectModelSwitchEventStream: BehaviorSubject<String> = BehaviorSubject.create()
	/**
	 * Receives the slot id after each successful reserveDeliverySlot call.
	 */
	private val deliverySlotSelectedStream: BehaviorSubject<String> = BehaviorSubject.create()
	/**
	 * Read afresh by most methods, so a switch takes effect for every later call, including steps
	 * of chains that are already running.
	 */
	private var currentActiveConnectModelListUuid: String

	/**
	 * Keys are only added or overwritten, never removed, because updatePartnerPayload ignores null
	 * values.
	 */
	var partnerPayload: Map<String, String> = emptyMap()
		private set
	var searchItemId: String? = null
	var temporaryAddress: BringConnectAddress? = null


	/**
	 * When the user has no delivery zip code, the payload starts empty and later zip checks treat
	 * it as missing.
	 */
	init {
		currentActiveConnectModelListUuid = userSettings.bringListUuid ?: ""
		updatePartnerPayload("zipCode", userSettings.deliveryAreaZipCode)
	}

	/**
	 * Only records and announces the new uuid; the model for that list is loaded lazily by
	 * whichever call needs it next.
	 */
	fun switchActiveModelTo(listUuid: String) {
		if (currentActiveConnectModelListUuid != listUuid) {
			Timber.d("SWITCHING (old)$currentActiveConnectModelListUuid --> (new)$listUuid")
			currentActiveConnectModelListUuid = listUuid
			connectModelSwitchEventStream.onNext(currentActiveConnectModelListUuid)
		}
	}

	/**
	 * Computed on every read. For a list with no stored entry, it returns a new empty model that
	 * is not saved.
	 */
	val currentConnectModel: BringConnectModel
		get() = getModelForList(currentActiveConnectModelListUuid)

	/**
	 * A missing entry yields an empty model built with the list's article language. It is not
	 * stored, so repeated calls build new instances.
	 */
	internal fun getModelForList(listUuid: String): BringConnectModel = connectModels[listUuid]
			?: BringConnectModel.empty(listUuid, userSettings.getListArticleLanguageOrDefault(listUuid), partnerConfig)

	/**
	 * Overwrites any earlier model for the uuid.
	 */
	internal fun updateModelForList(listUuid: String, connectModel: BringConnectModel) {
		connectModels += (listUuid to connectModel)
	}

	/**
	 * The order matters: reduce from the latest stored model, store, then emit. This way
	 * subscribers that call getModelForList during onNext already see the new model. Callers pass
	 * false when the change does not touch the basket quantity.
	 */
	internal fun publishChangesOfModelReducing(listUuid: String, reducer: BringConnectModelReducer, updateBasketSize: Boolean = true) {

		val connectModelUpdate = reducer.reduce(getModelForList(listUuid))

		updateModelForList(listUuid, connectModelUpdate)
		connectModelEventStream.onNext(connectModelUpdate)

		if (updateBasketSize) {
			// Keyed by the listUuid of the reduced model, not the parameter. The saved total feeds
			// supermarketIndicator through connectSettings.
			connectSettings.saveBasketSizeForList(connectModelUpdate.listUuid, connectModelUpdate.mappingSummary.totalQuantity)
		}

	}

	fun isConnectEnabled(): Boolean = partnerConfig != BringConnectPartner.NO_PARTNER

	fun isConnectIntegrationEnabled(): Boolean = isConnectEnabled() && !userSettings.connectOptionDisabled

	/**
	 * All three conditions must hold; the tab is tied to one specific partner constant.
	 */
	fun hasSupermarketTab(): Boolean = supermarketToggle.isEnabled() && isConnectIntegrationEnabled() &&
			partnerConfig == BringConnectPartner.BRINGMEISTER

	/**
	 * Runs three steps in order. First it fetches the persisted mapping, which reduces the model
	 * itself and never fails because of onErrorReturnItem. Then it takes a list-content snapshot.
	 * Then it asks the service to map the snapshot's purchase items. Only a successful mapping
	 * result replaces the model via NewMappingReducer.
	 */
	internal fun loadMapping(listUuid: String): Single<BringConnectMapping> {

		val localeString = userSettings.getListArticleLanguageOrDefault(listUuid)
		return loadPersistedMappingForListUuid(listUuid, localeString).flatMap {
			RxJavaBridge.toV2Single(listContentManager.listContentSnapshotAsync)
		}.flatMap { listContent ->
			val catalogLanguage = localeString.toLocale()
			connectService.loadMappingForShoppingList(listUuid, catalogLanguage, partnerConfig.partnerId, listContent.purchaseSorted, partnerPayload)
					.doOnSuccess { mapping ->
						publishChangesOfModelReducing(listUuid,
								NewMappingReducer(partnerConfig, mapping, catalogLanguage, listUuid))
					}
		}
	}

	/**
	 * Reads the purchase items of listUuid but requests and stores the mapping under the default
	 * list. For example, with listUuid B and default list A, B's items end up in A's model. The
	 * default falls back to listUuid when none is set.
	 */
	fun loadMappingForShoppableList(listUuid: String): Single<BringConnectMapping> {

		val localeString = userSettings.getListArticleLanguageOrDefault(listUuid)
		val defaultListUuid = userSettings.defaultListUUID ?: listUuid
		val itemsToLoad = listContentManager.localShoppingListStore.loadLocalBringList(listUuid).purchase.map { BringListDao.toBringItem(it) }

		return connectService.loadMappingForShoppingList(defaultListUuid, localeString.toLocale(), partnerConfig.partnerId, itemsToLoad, partnerPayload)
				.doOnSuccess { mapping ->
					Timber.d("BringConnectMappingFragment: changed model")
					publishChangesOfModelReducing(defaultListUuid,
							NewMappingReducer(partnerConfig, mapping, localeString.toLocale(), defaultListUuid))
				}
	}

	/**
	 * Voucher codes are read once, before any request. Order of steps: obtain a token, make sure
	 * the active model has persisted products, load the basket, drop a voucher activator that is
	 * disabled or already used, then merge the basket into the active model.
	 */
	fun loadBasket(): Single<BringConnectBasket> {

		val appliedVoucherCodes = connectSettings.getAppliedVoucherCodes(partnerConfig.partnerId)

		return getAccessTokenOrTemporaryGuestToken()
				.flatMap {
					ensureConnectModelLoadedForList(currentActiveConnectModelListUuid)
				}.flatMap {
					// Read after ensureConnectModelLoadedForList so that the locale comes from a
					// loaded model rather than a fresh empty one.
					val instance = currentConnectModel
					connectService.loadBasket(instance.articleCatalogLocale, partnerConfig.partnerId,
							BringConnectBasketRequest(currentActiveConnectModelListUuid, partnerPayload))
				}
				.map { bringConnectBasket ->
					val activator = bringConnectBasket.activator

					// drop the voucher promotion if vouchers are disabled or the code was already used
					if (activator is ConnectActivator.VoucherPromoActivator && (basketVoucherFeature.isDisabled || appliedVoucherCodes.contains(activator.voucherCode))) {
						// Keeps every other basket field and only removes the activator, so the
						// merge reducer sees no voucher promotion.
						bringConnectBasket.copy(activator = null)
					} else {
						bringConnectBasket
					}
				}
				.doOnSuccess { instance ->
					publishChangesOfModelReducing(currentActiveConnectModelListUuid,
							MergeBasketProductsReducer(partnerConfig, instance, appliedVoucherCodes,
									basketVoucherFeature))
				}

	}

	/**
	 * Emits true only when the server reports success and the persisted mapping reload completes.
	 * A non-success response gives false. Errors from the token step or from clearBasket itself
	 * are not caught and reach the subscriber.
	 */
	fun clearBasket(): Single<Boolean> = getAccessTokenOrTemporaryGuestToken()
			.flatMap {
				connectService.clearBasket(partnerConfig.partnerId, currentActiveConnectModelListUuid)
			}
			.flatMap { response ->
				if (response is NetworkResult.Success) {
					// Reloading the persisted mapping reduces the active model to match the
					// server's now-empty basket.
					loadPersistedMappingForListUuid(currentActiveConnectModelListUuid,
							userSettings.getListArticleLanguageOrDefault(currentActiveConnectModelListUuid))
							.map { true }
							.doOnError(Timber::d)
							.onErrorReturnItem(false)
				} else {
					Single.just(false)
				}
			}

	/**
	 * The temporary guest token is preferred over the partner token. A guest login happens only
	 * when neither is stored. Callers in this class ignore the emitted string and use this step
	 * only for sequencing.
	 */
	private fun getAccessTokenOrTemporaryGuestToken(): Single<String> {

		val temporaryAccessToken = temporaryAccessToken
				?: localApiTokenStore.getThirdPartyAccessToken(partnerConfig.partnerId).getOrNull()

		return when {
			temporaryAccessToken != null -> Single.just(temporaryAccessToken)
			else -> loginAsTempGuest()
		}
	}

	/**
	 * A non-empty persistedSkuProducts map counts as "loaded". A list whose persisted basket is
	 * empty is therefore fetched again on every call. Always emits true, because the fetch
	 * replaces errors with a default mapping.
	 */
	private fun ensureConnectModelLoadedForList(listUuid: String): Single<Boolean> {

		val currentModel = getModelForList(listUuid)

		return when {
			currentModel.persistedSkuProducts.isNotEmpty() -> Single.just(true)
			else -> loadPersistedMappingForListUuid(listUuid, userSettings.getListArticleLanguageOrDefault(listUuid))
					.map { true }
		}

	}

	/**
	 * Stores the token under the temporary-token key, so temporaryAccessToken finds it next time
	 * and no second guest login is made.
	 */
	private fun loginAsTempGuest(): Single<String> =
			connectService.loginAsTempGuest(partnerConfig.partnerId, BringConnectGuestLoginRequest(partnerPayload))
					.doOnSuccess { response -> localApiTokenStore.storeThirdPartyAccessToken(BringConnectAuthorizationInterceptor.getTemporaryTokenKey(partnerConfig.partnerId), response) }

	/**
	 * Passes the temporary token, which may be null, with the credentials. On success the returned
	 * token is stored as the partner token and the zip is marked as having a supported store.
	 */
	fun login(username: String, password: String): Single<Boolean> =
			connectService.login(temporaryAccessToken, partnerConfig.partnerId, username, password)
					.doOnSuccess { response ->
						storeAccessToken(response)
						connectSettings.doesZipHasSupportedStore = true
					}.map { true }

	/**
	 * Uses the products persisted at call time. Partners other than the two handled cases get an
	 * empty Maybe and no reducer runs. A successful checkout is stored into the model of the list
	 * it was taken from.
	 */
	fun checkout(): Maybe<BringConnectCheckout> {

		val connectModel = getModelForList(currentActiveConnectModelListUuid)
		val productsWithQuantity = connectModel.persistedSkuProducts
		return when (partnerConfig) {
			// For this partner, a token is ensured first, so a checkout is always requested, as a
			// guest if no login exists.
			BringConnectPartner.BRINGMEISTER -> getAccessTokenOrTemporaryGuestToken()
					.flatMap {
						connectService.checkoutWithToken(connectModel.listUuid, connectModel.articleCatalogLocale,
								partnerConfig.partnerId, productsWithQuantity, partnerPayload)
					}
					.toMaybe()
			BringConnectPartner.BRACK -> getCheckoutForBrack(connectModel, productsWithQuantity)
			else -> Maybe.empty()
		}
				.doOnSuccess { checkout ->
					publishChangesOfModelReducing(connectModel.listUuid, CheckoutProductsReducer(checkout))
				}
	}

	/**
	 * Does not log in as a guest. It uses the partner token if one is stored, otherwise the
	 * locally saved delivery address, and completes empty when neither exists.
	 */
	private fun getCheckoutForBrack(connectModel: BringConnectModel, productsWithQuantity: Map<String, ConnectProduct>): Maybe<BringConnectCheckout> {

		val guestAddress = connectSettings.deliveryAddress

		Timber.d("hasToken: ${isLinkedToPartnerOrHasTemporaryToken()} guestAddress: ${guestAddress != null}")

		return when {
			hasPartnerAccessToken() -> connectService.checkoutWithToken(connectModel.listUuid, connectModel.articleCatalogLocale,
					partnerConfig.partnerId, productsWithQuantity, partnerPayload).toMaybe()
			guestAddress != null -> connectService.checkoutWithDeliveryAddress(connectModel.listUuid,
					connectModel.articleCatalogLocale, partnerConfig.partnerId, guestAddress,
					productsWithQuantity).toMaybe()
			else -> Maybe.empty()
		}
	}

	/**
	 * With no partner token, the locally stored delivery address is sent, which may be null.
	 */
	fun transfer(): Maybe<BringConnectTransfer> {

		val connectModel = getModelForList(currentActiveConnectModelListUuid)
		val productsWithQuantity = connectModel.persistedSkuProducts

		val connectTransfer = if (hasPartnerAccessToken()) {
			connectService.transferWithToken(connectModel.listUuid, connectModel.articleCatalogLocale, partnerConfig.partnerId, productsWithQuantity)
		} else {
			connectService.transferWithDeliveryAddress(connectModel.listUuid,
					connectModel.articleCatalogLocale, partnerConfig.partnerId,
					connectSettings.deliveryAddress, productsWithQuantity)
		}

		return connectTransfer
				.doOnSuccess { transfer ->
					Timber.d("BringConnectMappingFragment: changed model")
					publishChangesOfModelReducing(connectModel.listUuid,
							TransferReducer(transfer, productsWithQuantity, listContentManager.listContentSnapshotBlocking))
				}.toMaybe()

	}

	/**
	 * Example: with no partner token and a stored temporary token, this is true. Whenever a
	 * partner token exists, it is false, whatever else is stored.
	 */
	fun isGuestCheckout(): Boolean = !hasPartnerAccessToken() && (hasGuestCheckoutAddress() || temporaryAccessToken != null)

	fun isUserLinkedToPartner(): Boolean = hasPartnerAccessToken() || hasGuestCheckoutAddress()

	fun isLinkedToPartnerOrHasTemporaryToken(): Boolean = isUserLinkedToPartner() || temporaryAccessToken != null

	/**
	 * A saved address counts as a guest link only for the partner whose id matches the
	 * address-based partner constant.
	 */
	private fun hasGuestCheckoutAddress() = connectSettings.deliveryAddress != null &&
			partnerConfig.partnerId == BringConnectPartner.BRACK.partnerId

	private fun hasPartnerAccessToken() = localApiTokenStore.getThirdPartyAccessToken(partnerConfig.partnerId).isPresent()

	/**
	 * Looked up under a key derived from the partner id, separate from the partner-token key; each
	 * read queries the store.
	 */
	private val temporaryAccessToken: String?
		get() {
			val key = BringConnectAuthorizationInterceptor.getTemporaryTokenKey(partnerConfig.partnerId)
			return localApiTokenStore.getThirdPartyAccessToken(key).getOrNull()
		}


	/**
	 * Returns whether the value differed from the one already in the payload.
	 */
	fun updateZipCode(zipCode: String): Boolean = updatePartnerPayload("zipCode", zipCode)

	/**
	 * hasChanged is computed before the null check. For example, with payload zipCode 8000 and
	 * value null, the method returns true but leaves the map unchanged.
	 */
	private fun updatePartnerPayload(key: String, value: String?): Boolean {
		val hasChanged = partnerPayload[key] != value
		if (value != null && hasChanged) {
			partnerPayload = partnerPayload.plus(Pair(key, value))
		}
		return hasChanged
	}

	/**
	 * Without a checkout in the active model, completes empty. A checkout lacking shipping
	 * information yields an error response without any network call. Otherwise it orders with the
	 * saved payment method or the partner default, and maps a success to an absent error.
	 */
	fun order(): Maybe<Optional<BringConnectErrorResponse>> {

		val connectModel = getModelForList(currentActiveConnectModelListUuid)
		val connectCheckout = connectModel.connectCheckout
		return if (connectCheckout != null) {

			if (connectCheckout.shippingInformation == null) {
				return Maybe.just(Optional.of(BringConnectErrorResponse("SHIPPING_INFORMATION_MISSING")))

			} else {
				connectService.order(connectModel.listUuid, connectModel.articleCatalogLocale,
						partnerConfig.partnerId, connectCheckout, connectSettings.paymentMethod
						?: partnerConfig.defaultPaymentOption, partnerPayload, connectModel.paymentOptions)
						.doOnSubscribe {
							// Runs on each subscription, so every subscriber triggers a new
							// OrderStarted reduction before its request.
							publishChangesOfModelReducing(connectModel.listUuid, OrderStarted)
						}
						.doOnSuccess { response ->
							if (response is NetworkResult.Success) {
								// The Performed or Failed reducer runs in the first doOnSuccess,
								// so the voucher step below reads the model after that reduction.
								publishChangesOfModelReducing(connectModel.listUuid, OrderPerformed(response.data))
							} else {
								publishChangesOfModelReducing(connectModel.listUuid, OrderFailed)
							}
						}
						.doOnSuccess {
							// Runs for success and failure responses alike. The applied code is
							// remembered per partner, which makes loadBasket hide the same voucher
							// promotion later.
							if (basketVoucherFeature.isEnabled()) {
								val voucherCode = getModelForList(connectModel.listUuid).voucher?.appliedVoucherCode
								if (voucherCode != null) {
									// The wallet deletion runs as its own subscription; it is not
									// awaited and its errors are only logged.
									connectSettings.saveAppliedVoucherCode(partnerConfig.partnerId, voucherCode)
									// The applied voucher was kept in the wallet as a card of this partner.
									localWalletStore.walletSubject.value?.loyaltyCards
											?.firstOrNull { it.retailer == partnerConfig.partnerId && it.code == voucherCode }
											?.uuid
											?.let { uuid -> localWalletStore.deleteLoyaltyCard(uuid).subscribe({}, { Timber.e(it) }) }
								}
							}
						}
						.map { response ->
							if (response is NetworkResult.Success) {
								Optional.absent<BringConnectErrorResponse>()
							} else {
								Optional.of(BringConnectErrorResponse("UNKNOWN_ERROR"))
							}
						}
						.toMaybe()!!
			}

		} else {
			Maybe.empty()
		}
	}

	/**
	 * Resets the filters in the active model first, because updateSearchResults builds its request
	 * from the model.
	 */
	fun resetSearchFilter(): Single<NetworkResult<BringConnectSearchResult>> {
		publishChangesOfModelReducing(currentActiveConnectModelListUuid,
				ResetFilterReducer)

		return updateSearchResults()
	}

	/**
	 * Applies the filters and searches. If the search errors or returns a non-success result, the
	 * filters are reset and the reset search's result is returned instead.
	 */
	fun applySearchFilter(category: BringConnectFilterSelection? = null,
						  brand: BringConnectFilterSelection? = null,
						  characteristic: BringConnectFilterSelection? = null): Single<NetworkResult<BringConnectSearchResult>> {
		publishChangesOfModelReducing(currentActiveConnectModelListUuid,
				ApplySearchFiltersReducer(category, brand, characteristic))

		return updateSearchResults()
				.onErrorResumeNext {
					// The reset reducer runs only when the error occurs, since the lambda is
					// invoked lazily.
					resetSearchFilter()
				}.flatMap { result ->
					if (result is NetworkResult.Success) {
						Single.just(result)
					} else {
						resetSearchFilter()
					}
				}
	}

	fun clearSearch() {
		publishChangesOfModelReducing(currentActiveConnectModelListUuid,
				ClearSearchContainerReducer)
	}

	/**
	 * Stores the query in the active model's search request, then runs the search from that
	 * request.
	 */
	fun search(query: String): Single<NetworkResult<BringConnectSearchResult>> {
		publishChangesOfModelReducing(currentActiveConnectModelListUuid,
				UpdateSearchRequestQueryReducer(query))

		return updateSearchResults()

	}

	fun promotions(): Single<NetworkResult<BringConnectSearchResult>> {
		publishChangesOfModelReducing(currentActiveConnectModelListUuid,
				UpdateSearchRequestPromotionsReducer)

		return updateSearchResults()
	}

	/**
	 * The article language comes from the given listUuid. The data path and the results, however,
	 * go into the active list's model, and ensure-loading targets listUuid. The service receives
	 * the language string and sort order but no partner id or payload.
	 */
	fun loadProductsForPath(path: String, listUuid: String, sortOrder: String?): Single<NetworkResult<BringConnectSearchResult>> {

		val articleLanguage = userSettings.getListArticleLanguageOrDefault(listUuid)

		publishChangesOfModelReducing(currentActiveConnectModelListUuid,
				UpdateSearchRequestDataPathReducer(path))

		return ensureConnectModelLoadedForList(listUuid)
				.flatMap {
					connectService.loadProductsSearchForPath(articleLanguage, path, sortOrder)
				}.doOnSuccess { result ->
					if (result is NetworkResult.Success) {
						// Only successful results reach the model; failures are returned to the
						// caller untouched.
						publishChangesOfModelReducing(currentActiveConnectModelListUuid,
								SaveSearchResultsReducer(result.data))
					}
				}
	}

	fun updateSearchOrder(searchSortOrder: SearchSortOrder): Single<NetworkResult<BringConnectSearchResult>> {
		publishChangesOfModelReducing(currentActiveConnectModelListUuid,
				UpdateSearchRequestSortOrdersReducer(searchSortOrder))

		return updateSearchResults()
	}

	/**
	 * Reads the request that a previous reducer placed in the search container. With no container,
	 * it emits a GenericException failure as a normal value instead of an error.
	 */
	private fun updateSearchResults(): Single<NetworkResult<BringConnectSearchResult>> {

		return ensureConnectModelLoadedForList(currentActiveConnectModelListUuid)
				.flatMap {
					val connectModel = getModelForList(currentActiveConnectModelListUuid)
					val searchRequest = connectModel.searchContainer?.request
					if (searchRequest != null) {

						return@flatMap connectService.searchProducts(connectModel.articleCatalogLocale,
								partnerConfig.partnerId, searchRequest, partnerPayload)
					}
					return@flatMap Single.just(NetworkResult.Failure.GenericException(Throwable("No search container")))
				}.doOnSuccess { result ->
					if (result is NetworkResult.Success) {
						// Saving the results into the active model lets observers see them, in
						// addition to the value returned to the caller.
						publishChangesOfModelReducing(currentActiveConnectModelListUuid,
								SaveSearchResultsReducer(result.data))
					}
				}

	}

	/**
	 * With a null listUuid, the active uuid is checked on each emission, so the stream follows the
	 * active list after a switch. A late subscriber gets the replayed last model only if it
	 * matches.
	 */
	fun observeConnectModel(listUuid: String?): Observable<BringConnectModel> =

			connectModelEventStream.share().filter { connectModel ->
				if (listUuid == null) {
					connectModel.listUuid == currentActiveConnectModelListUuid
				} else {
					connectModel.listUuid == listUuid
				}
			}

	/**
	 * The BehaviorSubject replays the last switched uuid to new subscribers; distinctUntilChanged
	 * then drops repeats per subscriber.
	 */
	fun observeConnectModelSwitch(): Observable<String> =
			connectModelSwitchEventStream.share().distinctUntilChanged()

	fun observeDeliveryOptionsSelected(): Observable<String> =
			deliverySlotSelectedStream.share()

	/**
	 * One partner keeps the address in local settings, the other loads it from the server, and any
	 * other partner has none. A present result is written back to settings, which for the local
	 * case stores the same value again.
	 */
	fun getConnectDeliveryAddress(): Single<Optional<BringConnectAddress>> {

		val deliveryAddressObservable = when {
			partnerConfig == BringConnectPartner.BRACK -> Single.just(Optional.fromNullable(connectSettings.deliveryAddress))
			partnerConfig == BringConnectPartner.BRINGMEISTER -> connectService.loadShippingAddress(partnerConfig.partnerId)
			else -> Single.just(Optional.absent<BringConnectAddress>())
		}

		return deliveryAddressObservable.doOnSuccess { connectAddressResponse ->
			if (connectAddressResponse.isPresent()) {
				connectSettings.storeDeliveryAddress(connectAddressResponse.get())
			}
		}
	}

	/**
	 * Public variant that leaves the saved basket size untouched.
	 */
	fun clearModel() {
		clearModel(false)
	}

	/**
	 * Rebuilds an empty model for the active list through ClearModelReducer, keeping its article
	 * language.
	 */
	private fun clearModel(updateBasketSize: Boolean) {

		Timber.d("BringConnectMappingFragment: changed model")

		val listUuid = currentActiveConnectModelListUuid
		val articleLanguageCode = userSettings.getListArticleLanguageOrDefault(listUuid)

		publishChangesOfModelReducing(listUuid,
				ClearModelReducer(listUuid, articleLanguageCode, partnerConfig),
				updateBasketSize)
	}

	/**
	 * For direct debit and invoice, the given options are ignored and rebuilt from settings. Other
	 * methods keep the caller's options, for example the token that getPayPalToken passes.
	 */
	fun updatePaymentMethod(paymentMethod: PaymentMethod, paymentOptions: Map<String, String> = emptyMap()) {

		val options = when (paymentMethod) {
			PaymentMethod.DIRECTDEBIT -> getDirectDebitPaymentOptionsExtra(connectSettings)
			PaymentMethod.INVOICE -> getInvoicePaymentOptionsExtra(connectSettings)
			else -> paymentOptions
		}

		publishChangesOfModelReducing(currentActiveConnectModelListUuid,
				UpdatePaymentMethodReducer(paymentMethod, options))
	}

	/**
	 * True only when the partner lets the user choose a store and no delivery zip is saved in user
	 * settings.
	 */
	fun needsToSetRegionSelection(): Boolean = when {
		!partnerConfig.storeConfig.canChooseStore -> false
		userSettings.deliveryAreaZipCode.isNullOrBlank() -> true
		else -> false
	}

	/**
	 * Also requires the payload zip to be blank. For example, after updateZipCode sets a payload
	 * zip, this is false even while settings still lack one.
	 */
	fun needsToShowRegionSelection(): Boolean = when {
		!needsToSetRegionSelection() -> false
		partnerPayload["zipCode"].isNullOrBlank() -> true
		else -> false
	}

	/**
	 * The delta reducer receives the mapping summary read before the change. The server then gets
	 * the absolute quantity from the reduced model.
	 */
	fun addRemoveConnectProductWithDelta(connectProduct: ConnectProduct, amount: Int): Single<String> {

		Timber.d("BringConnectMappingFragment: changed model")
		publishChangesOfModelReducing(currentActiveConnectModelListUuid,
				AddRemoveConnectProductWithDeltaReducer(partnerConfig,
						connectProduct,
						amount,
						currentConnectModel.mappingSummary))

		return propagateQuantityChangeToServer(currentActiveConnectModelListUuid, connectProduct)

	}

	/**
	 * Sends the quantity now stored for the sku, or 0 when the model has no entry for it. Emits
	 * the sku on success.
	 */
	private fun propagateQuantityChangeToServer(listUuid: String, connectProduct: ConnectProduct): Single<String> {
		val connectModel = getModelForList(listUuid)
		val persistedProduct = connectModel.persistedSkuProducts[connectProduct.sku]
		val productQuantityOnList = persistedProduct?.quantity ?: 0

		return connectService.updateQuantity(connectModel.articleCatalogLocale, partnerConfig.partnerId,
				listUuid, connectProduct.sku, productQuantityOnList, connectProduct.unit.name)
				.map { connectProduct.sku }
	}

	/**
	 * For the address-based partner, only the model is updated, with no network call. For the
	 * server-backed partner, the address is saved or updated remotely. An absent error means
	 * success.
	 */
	fun storeDeliveryAddress(bringConnectAddress: BringConnectAddress, updatingAddress: Boolean): Single<Optional<BringConnectErrorResponse>> {

		val savedAddress = when {
			partnerConfig == BringConnectPartner.BRACK -> {
				publishChangesOfModelReducing(currentConnectModel.listUuid,
						UpdateDeliveryAddressReducer(bringConnectAddress))
				Single.just(Optional.absent())
			}
			partnerConfig == BringConnectPartner.BRINGMEISTER -> {
				(if (updatingAddress) {
					connectService.updateShippingAddress(partnerConfig.partnerId, bringConnectAddress)
				} else {
					connectService.saveShippingAddress(partnerConfig.partnerId, bringConnectAddress)
				}).map { response ->
					if (response is NetworkResult.Success) {
						Optional.absent<BringConnectErrorResponse>()
					} else {
						Optional.of(BringConnectErrorResponse("UNKNOWN_ERROR"))
					}
				}
			}
			else -> Single.just(Optional.absent())
		}

		// On success the address is stored locally and the zip is marked supported; this also
		// happens for partners with no address handling.
		return savedAddress.doOnSuccess { response ->
			if (!response.isPresent()) {
				connectSettings.storeDeliveryAddress(bringConnectAddress)
				connectSettings.doesZipHasSupportedStore = true
			}
		}

	}

	/**
	 * For other partners, does nothing. The flag goes into the payload as the text true or false.
	 */
	fun setCreateBrackAccountFlag(createAccount: Boolean) {
		if (partnerConfig != BringConnectPartner.BRACK) return
		updatePartnerPayload("createAccount", createAccount.toString())
	}

	/**
	 * Runs as fire-and-forget on the schedulers given by ApplySchedulers. When asked, it first
	 * hands list items linked to ordered products to selectBringItem. It then clears the active
	 * model and saves its emptied basket size.
	 */
	fun finishAfterSuccessFullOrder(removeItemsFromModel: Boolean) {

		val orderCleanup = if (removeItemsFromModel) {

			Single
					.fromCallable {

						// Local copy, so that one model snapshot is used for all lookups below.
						val currentConnectModel = currentConnectModel
						val allMappings = currentConnectModel.connectMapping?.allMappings.orEmpty()
						val listContentSnapshot = listContentManager.listContentSnapshotBlocking
						// For each persisted product, collects every item mapping that lists its
						// sku. An item mapped to two ordered products therefore appears twice
						// here.
						val purchaseItemMappings: List<ItemProductMapping> = currentConnectModel
								.persistedSkuProducts.values
								.flatMap { product ->
									allMappings
											.filter { mapping ->
												mapping.products.any { p -> p.sku == product.sku }
											}
								}

						// Items are found by id or name, kept only if they are in the purchase
						// section, and de-duplicated by uuid, so each is selected once.
						val allBringItemsToBeRemoved: List<BringItem> = purchaseItemMappings
								.mapNotNull { listContentSnapshot.getItemByItemIdOrName(it.itemId) }
								.filter { listContentSnapshot.isInToBePurchased(it) }
								.distinctBy { it.uuid }

						Timber.d("From the ${allMappings.size} there are ${allBringItemsToBeRemoved.size} in purchase")

						allBringItemsToBeRemoved.map { bringItem ->
							Timber.d("removing from purchse: ${bringItem.itemId}")
							listContentManager.selectBringItem(bringItem)
						}
						true
					}
		} else {
			Single.just(true)
		}

		orderCleanup
				.doOnSuccess {
					clearModel(true)
				}
				.compose(ApplySchedulers.applySchedulersSingle2())
				.subscribe()
	}

	/**
	 * Stored under the plain partner id, the key hasPartnerAccessToken checks, separate from the
	 * temporary-token key.
	 */
	fun storeAccessToken(accessToken: String) {
		localApiTokenStore.storeThirdPartyAccessToken(partnerConfig.partnerId, accessToken)
	}

	/**
	 * Ensure-loading first makes sure the active model's catalog locale is in place before it is
	 * read.
	 */
	fun loadProductDetails(sku: String): Single<NetworkResult<BringConnectProductDetails>> =
			ensureConnectModelLoadedForList(currentActiveConnectModelListUuid)
					.flatMap {
						connectService.loadProductDetails(currentConnectModel.articleCatalogLocale, partnerConfig.partnerId, sku, partnerPayload)
					}

	/**
	 * Any error in the token or address steps turns into a pair of an empty string and an empty
	 * list, so subscribers never see an error.
	 */
	fun loadDeliveryOptions(from: DateTime, howManyDayIntoTheFuture: Int): Single<Pair<String, List<BringConnectDeliveryDay>>> =
			getAccessTokenOrTemporaryGuestToken()
					.flatMap {
						getConnectDeliveryAddress()
								.flatMap { deliveryAddress -> loadDeliverySlotsForZip(deliveryAddress, from, howManyDayIntoTheFuture) }
					}
					.onErrorReturnItem("" to emptyList())

	/**
	 * The zip comes from the delivery address, else the saved delivery zip, else the partner
	 * default. The range runs from the start date to that date plus the given days, for example 7
	 * days ahead. Service errors give an empty list but keep the zip.
	 */
	internal fun loadDeliverySlotsForZip(deliveryAddress: Optional<BringConnectAddress>, from: DateTime, howManyDayIntoTheFuture: Int): Single<Pair<String, List<BringConnectDeliveryDay>>> {

		val zip = deliveryAddress.getOrNull()?.zip
				?: userSettings.deliveryAreaZipCode ?: partnerConfig.storeConfig.defaultZip

		return connectService.loadDeliveryOptions(partnerConfig.partnerId, zip, from, from.plusDays(howManyDayIntoTheFuture))
				.onErrorReturnItem(emptyList())
				.map { options -> Pair(zip, options) }
	}

	/**
	 * Keeps only products whose item id is currently in the purchase section of the list snapshot.
	 */
	fun getOrderedBringModelProducts(checkoutProducts: List<ConnectBasketCheckoutProduct>): List<ConnectBasketCheckoutProduct> {
		val listContentSnapshot = listContentManager.listContentSnapshotBlocking
		return checkoutProducts.filter { listContentSnapshot.isInToBePurchased(it.itemId) }
	}

	/**
	 * The slot stream is notified only when the reservation succeeds; failures are returned
	 * without side effects.
	 */
	fun reserveDeliverySlot(slotId: String): Single<NetworkResult<String>> =
			getAccessTokenOrTemporaryGuestToken()
					.flatMap {
						connectService.reserveSlot(partnerConfig.partnerId, slotId)
					}.doOnSuccess { response ->
						if (response is NetworkResult.Success) {
							deliverySlotSelectedStream.onNext(slotId)
						}
					}

	fun getPaymentMethods(): Single<BringConnectPaymentMethods> =
			connectService.getPaymentMethods(partnerConfig.partnerId)

	/**
	 * Registers with the temporary token if one exists. On success the returned token becomes the
	 * partner token.
	 */
	fun registerUser(user: BringConnectRegistrationUser): Single<Optional<BringConnectErrorResponse>> =
			connectService.register(temporaryAccessToken, partnerConfig.partnerId, user)
					.doOnSuccess { response ->
						if (response is NetworkResult.Success) {
							storeAccessToken(response.data)
						}
					}.map { response ->
						if (response is NetworkResult.Success) {
							Optional.absent<BringConnectErrorResponse>()
						} else {
							Optional.of(BringConnectErrorResponse("UNKNOWN_ERROR"))
						}
					}

	/**
	 * Asks for a payment URL and reads its token query parameter. A missing token, or any error,
	 * yields Uri.EMPTY.
	 */
	fun getPayPalToken(): Single<Uri> {

		val (finishUrl, cancelUrl) = getPayPalLinks()

		return connectService.getPayPalToken(partnerConfig.partnerId, BringConnectPayPalRequest(cancelUrl, finishUrl))
				.map { tokenUrl ->
					val uri = Uri.parse(tokenUrl)
					val payPalToken = uri.getQueryParameter("token")

					return@map if (payPalToken.isNullOrEmpty()) {
						Uri.EMPTY
					} else {
						// Side effect: stores the payment method with the token as an option in
						// the active model before the URI is returned.
						updatePaymentMethod(PaymentMethod.PAYPAL, mapOf("token" to payPalToken))

						uri
					}
				}
				.onErrorReturnItem(Uri.EMPTY)
	}

	/**
	 * Makes sure the model is loaded, then fetches with a null zip, so fetchRecommendations uses
	 * the saved zips. The result goes into the model without a basket-size save, because
	 * fetchRecommendations already saved it.
	 */
	fun loadRecommendationsForItemId(listUuid: String,
									 itemMappingId: String?): Single<Optional<BringConnectRecommendations>> {
		return ensureConnectModelLoadedForList(listUuid)
				.flatMap {
					val itemsOfList = listContentManager.listContentSnapshotBlocking
					fetchRecommendations(listUuid, null, itemsOfList, itemMappingId)
				}
				.doOnSuccess { recommendations ->
					if (recommendations.isPresent()) {
						publishChangesOfModelReducing(listUuid,
								ConnectRecommendationsReducer(listUuid, recommendations.get()), false)
					}
				}
	}

	/**
	 * Unlike loadRecommendationsForItemId, this does not update any model.
	 */
	fun loadRecommendations(listUuid: String, deliveryAreaZipCode: String?, listContent: BringListContent): Single<Optional<BringConnectRecommendations>> =
			fetchRecommendations(listUuid, deliveryAreaZipCode, listContent)

	/**
	 * Sends a payload holding only the zip code, not partnerPayload. A success with data saves the
	 * basket size. A success without data turns the recommendations setting off. A failure gives
	 * absent.
	 */
	private fun fetchRecommendations(listUuid: String, deliveryAreaZipCode: String?, toBePurchased: BringListContent,
									 itemMappingId: String? = null): Single<Optional<BringConnectRecommendations>> {

		// An explicit non-blank zip wins, then the delivery zip, then the user's zip; if none
		// exists, the payload is empty.
		val zip: String? = when {
			!deliveryAreaZipCode.isNullOrBlank() -> deliveryAreaZipCode
			else -> userSettings.deliveryAreaZipCode ?: userSettings.userZipCode

		}
		val payload = when {
			zip != null -> mapOf("zipCode" to zip)
			else -> emptyMap()
		}
		val locale = userSettings.getListArticleLanguageOrDefault(listUuid)
		return connectService.getRecommendations(itemMappingId, partnerConfig.partnerId,
				partnerConfig.partnerDefaultCurrency, listUuid, locale.toLocale(),
				toBePurchased.purchaseSorted, payload)
				.doOnSuccess { response ->
					if (response is NetworkResult.Success) {
						if (response.data.isPresent()) {
							connectSettings.saveBasketSizeForList(listUuid,
									response.data.get().totalBasketItems)
						}
					}
				}.flatMap { response ->
					when {
						response is NetworkResult.Success && response.data.isPresent() -> Single.just(response.data)
						response is NetworkResult.Success -> localUserSettingsStore.setConnectRecommendationsEnabled(false).map { Optional.absent<BringConnectRecommendations>() }
						else -> Single.just(Optional.absent())
					}
				}
	}

	/**
	 * The model is updated with the code whatever the response; the Boolean reports only whether
	 * the call succeeded.
	 */
	fun applyVoucher(voucher: String): Single<Boolean> =
			connectService.applyVoucher(voucher, partnerConfig.partnerId)
					.doOnSuccess {
						publishChangesOfModelReducing(currentActiveConnectModelListUuid, VoucherReducer(voucher))
					}
					.map { it is NetworkResult.Success }

	/**
	 * Likewise clears the voucher in the model for any response.
	 */
	fun removeVoucher(voucher: String): Single<Boolean> =
			connectService.removeVoucher(voucher, partnerConfig.partnerId)
					.doOnSuccess {
						publishChangesOfModelReducing(currentActiveConnectModelListUuid, VoucherReducer(null))
					}.map { it is NetworkResult.Success }


	fun loadStorefront(): Single<NetworkResult<BringConnectStorefront>> =
			connectService.loadStorefront(partnerConfig.partnerId, partnerPayload)


	/**
	 * A successful load reduces the list's model with the persisted products. On error, a default
	 * mapping is returned and the model stays unchanged.
	 */
	fun loadPersistedMappingForListUuid(listUuid: String, listArticleLanguage: String): Single<ItemProductMapping> =
			connectService.getPersistedMapping(listUuid, listArticleLanguage.toLocale(), partnerConfig.partnerId, partnerPayload)
					.doOnSuccess { response ->
						publishChangesOfModelReducing(listUuid, PersistedItemsFetchedReducer(response.products))
					}
					.onErrorReturnItem(ProductsMapping.getPersistedMapping())

	fun loadAllCategories(): Single<List<BringConnectStorefront.CategoriesItem>> =
			connectService.getAllCategories(partnerConfig.partnerId, partnerPayload)
					.map { response ->
						if (response is NetworkResult.Success) response.data else emptyList()
					}
					.doOnError { Timber.e(it) }
					.onErrorReturnItem(emptyList())

	/**
	 * Starts with the stored size for the default list, then follows size changes for that list
	 * only. Without a default list, it emits a single 0.
	 */
	fun supermarketIndicator(): Observable<Int> {

		val defaultList = userSettings.defaultListUUID

		return when {
			defaultList != null -> connectSettings.basketSizeChanged
					.filter { it.listUuid == defaultList }
					.map { it.size }
					.distinctUntilChanged()
					.startWith(connectSettings.getBasketSizeForList(defaultList))
			else -> Observable.just(0)
		}
	}

	/**
	 * A null mapping does nothing. A product already persisted for the sku is used with its stored
	 * data; otherwise the passed product is used.
	 */
	fun addRemoveConnectItemMapping(itemMapping: ItemProductMapping?, connectProduct: ConnectProduct) {

		if (itemMapping != null) {

			val persistedProduct = getModelForList(currentActiveConnectModelListUuid)
					.persistedSkuProducts.getProductOrDefault(sku = connectProduct.sku, default = connectProduct)

			publishChangesOfModelReducing(currentActiveConnectModelListUuid, AddRemoveItemMappingReducer(itemMapping, persistedProduct), false)
		}
	}

	/**
	 * Does not save the basket size, since a slot choice does not change quantities.
	 */
	fun updateModelWithSelectedSlot(selection: BringConnectDeliverySelection) {

		publishChangesOfModelReducing(currentActiveConnectModelListUuid, DeliverySlotSelectedReducer(selection), false)
	}

	/**
	 * Failure responses and errors both yield an empty list.
	 */
	fun loadOrderHistory(): Single<List<BringConnectOrderHistoryEntry>> =
			connectService.loadOrderHistory(partnerConfig.partnerId)
					.map { response ->
						if (response is NetworkResult.Success) response.data else emptyList()
					}
					.onErrorReturnItem(emptyList())

	/**
	 * Failures and errors give absent.
	 */
	fun loadOrderDetail(orderIdentification: String): Single<Optional<BringConnectOrderDetail>> =
			connectService.loadOrderDetail(partnerConfig.partnerId, orderIdentification)
					.map { response ->
						if (response is NetworkResult.Success) Optional.of(response.data) else Optional.absent()
					}
					.onErrorReturnItem(Optional.absent())

	/**
	 * Failures and errors give absent.
	 */
	fun loadUser(): Single<Optional<BringConnectUser>> =
			connectService.getConnectUser(partnerConfig.partnerId)
					.map { response ->
						if (response is NetworkResult.Success) Optional.of(response.data) else Optional.absent()
					}
					.onErrorReturnItem(Optional.absent())

	/**
	 * Maps recipe ingredients against the default list, falling back to the Bring list uuid.
	 * distinctBy runs before the null filter, so all ingredients without an item id collapse into
	 * one entry that is then dropped. Each remaining item uses its item id as both id and name.
	 */
	fun loadMappingForShoppableTemplate(templateContent: BringTemplateContent): Single<ShoppableTemplate> {
		val locale = userSettings.getListArticleLanguageOrDefault(null)
		val listUuid = userSettings.defaultListUUID ?: userSettings.bringListUuid ?: ""
		return connectService.loadMappingForShoppingList(listUuid, locale.toLocale(), partnerConfig.partnerId, templateContent.ingredients.distinctBy { it.itemId }
				.filter { it.itemId != null }.map { BringItem(null, it.itemId, it.itemId, it.spec.orEmpty()) }, partnerPayload)
				.doOnSuccess { mapping ->
					Timber.d("BringConnectMappingFragment: changed model")
					publishChangesOfModelReducing(listUuid, NewMappingReducer(partnerConfig, mapping, locale.toLocale(), listUuid))
				}
				.map { ShoppableTemplate(templateContent, it) }
	}

	fun addConnectLoyaltyCard(number: String, type: String): Single<Boolean> =
			connectService.addConnectLoyaltyCard(partnerConfig.partnerId, type, number)

	fun removeConnectLoyaltyCard(): Single<Boolean> = connectService.deleteConnectLoyaltyCard(partnerConfig.partnerId)

	/**
	 * Drops everything up to and including the first hyphen, for example AB-1234 becomes 1234. A
	 * failure response counts as NOT_SUPPORTED. A supported zip updates the payload and is saved
	 * as the default zip before the status is emitted.
	 */
	fun isZipCodeSupported(postalCode: String): Single<StoreStatus> {

		val code = when (postalCode.contains("-")) {
			true -> postalCode.removeRange(0, postalCode.indexOf("-") + 1)
			false -> postalCode
		}
		return connectService.isZipCodeSupported(partnerConfig.partnerId, code)
				.map { response -> if (response is NetworkResult.Success) response.data else StoreStatus.NOT_SUPPORTED }
				.doOnSuccess { isSupported ->
					connectSettings.doesZipHasSupportedStore = isSupported == StoreStatus.SUPPORTED
					if (isSupported == StoreStatus.SUPPORTED) {
						updateZipCode(code)
					}
				}.flatMap { storeStatus ->

					when {
						storeStatus == StoreStatus.SUPPORTED -> localUserSettingsStore.setDefaultZipCode(code).map { storeStatus }
						else -> Single.just(storeStatus)
					}
				}
	}

	/**
	 * Pairs a template with the mapping loaded for its ingredients, as returned by
	 * loadMappingForShoppableTemplate.
	 */
	data class ShoppableTemplate(private val templateContent: BringTemplateContent, private val connectMapping: BringConnectMapping)

}
