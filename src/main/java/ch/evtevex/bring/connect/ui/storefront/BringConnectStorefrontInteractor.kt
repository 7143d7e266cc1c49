/*
 * Turns the storefront screen's intent streams into streams of reducers for the screen, or of
 * fixed label strings for intents that only cause side effects. loadStorefront is the central
 * path: it resolves the default list and its article language, may reset the zip code, switches
 * the connect manager's active model, loads the persisted mapping and the storefront, and then
 * emits a loaded reducer, the product slices and the delivery slot state. Zip, area and refresh
 * intents reuse that path behind a LoadingStorefrontReducer. Navigation, tracking and voucher
 * intents act in doOnNext and then map to a constant string. A private extension at the end builds
 * the themed shopping lists with their purchase counts.
 */
package ch.evtevex.bring.connect.ui.storefront

import ch.evtevex.bring.connect.setDefaultZipCode

import ch.evtevex.bring.connect.BringConnectManager
import ch.evtevex.bring.connect.BringConnectTracking
import ch.evtevex.bring.connect.model.BringConnectDeliveryArea
import ch.evtevex.bring.connect.model.BringConnectSearchResult
import ch.evtevex.bring.connect.model.BringConnectStorefront
import ch.evtevex.bring.connect.model.ConnectNavigationWithTracking
import ch.evtevex.bring.connect.model.ConnectProduct
import ch.evtevex.bring.connect.persistence.BringConnectSettings
import ch.evtevex.bring.connect.ui.AddRemovStorefrontProductEvent
import ch.evtevex.bring.connect.ui.AddRemoveProductMode
import ch.evtevex.bring.connect.ui.BringConnectNavigator
import ch.evtevex.bring.core.lists.BringListsManager
import ch.evtevex.bring.core.lists.store.BringLocalListStore
import ch.evtevex.bring.lib.preferences.BringUserSettings
import ch.evtevex.bring.lib.rest.service.BringLocalUserSettingsStore
import ch.evtevex.bring.networking.NetworkResult
import ch.evtevex.bring.utils.extensions.orDefault
import ch.evtevex.bring.wallet.common.model.BringBarcodeType
import ch.evtevex.bring.wallet.common.rest.service.BringLocalWalletStore
import hu.akarnokd.rxjava3.bridge.RxJavaBridge
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import org.joda.time.DateTime
import timber.log.Timber
import java.util.concurrent.TimeUnit

/**
 * Holds no state of its own. The connect manager's active model and zip code, and the user
 * settings, are shared with the rest of the feature and are read or changed by several methods
 * here.
 */
class BringConnectStorefrontInteractor(private val connectNavigator: BringConnectNavigator,
                                       private val userListStore: BringLocalListStore,
                                       private val listsManager: BringListsManager,
                                       internal val userSettings: BringUserSettings,
                                       internal val connectManager: BringConnectManager,
                                       private val localUserSettingsStore: BringLocalUserSettingsStore,
                                       private val connectTracking: BringConnectTracking,
                                       private val localWalletStore: BringLocalWalletStore,
                                       private val connectSettings: BringConnectSettings) {

    /**
     * The list lookup, the zip reset and the model switch run when this is called, not when the
     * result is subscribed. Any error in the chain is logged, then replaced by one
     * ErrorLoadingStoreFrontReducer, and the stream completes.
     */
    fun loadStorefront(): Observable<BringConnectStorefrontReducer> {
        val pair = getDefaultListAndLanguage()
        val listUuid = pair.first
        val listLanguage = pair.second

        // Applies the partner's default zip before the storefront request, so the request runs
        // with a zip code set.
        if (connectManager.needsToSetRegionSelection()) {
            connectManager.updateZipCode(connectManager.partnerConfig.storeConfig.defaultZip)
        }
        // Switches the active model to the resolved list before the mapping and storefront loads
        // are started.
        connectManager.switchActiveModelTo(listUuid)

        return connectManager
                .loadPersistedMappingForListUuid(listUuid, listLanguage)
                .flatMap { connectManager.loadStorefront() }
                .flatMapObservable { response ->
                    when (response) {
                        is NetworkResult.Success -> loadDynamicContent(listUuid, response.data)
                        else -> Observable.just<BringConnectStorefrontReducer>(ErrorLoadingStoreFrontReducer)
                    }
                }
                .doOnError { throwable -> Timber.e(throwable, "failed to load storefront") }
                .onErrorReturnItem(ErrorLoadingStoreFrontReducer)
    }

    /**
     * Prefers the stored list whose uuid matches the default list setting, together with its own
     * article language. If no stored list matches, it falls back to bringListUuid, or to an empty
     * string when that is null, and to the current article language.
     */
    private fun getDefaultListAndLanguage() : Pair<String, String> {
        val userList = userListStore.getAllUserLists()
                .find { it.listUuid == userSettings.defaultListUUID }
        val listUuid: String
        val listLanguage: String
        if (userList != null) {
            listUuid = userList.listUuid
            listLanguage = userSettings.getListArticleLanguageOrDefault(userList.listUuid)
        } else {
            listUuid = userSettings.bringListUuid ?: ""
            listLanguage = userSettings.currentListArticleLanguage
        }
        return Pair<String, String>(listUuid, listLanguage)
    }

    private fun loadDynamicContent(listUuid: String, connectStorefront: BringConnectStorefront): Observable<BringConnectStorefrontReducer> {
        // Only ProductList content items produce requests, one per path, in content order.
        val sliceLoadedStream = connectStorefront.contentItems
                .filterIsInstance<BringConnectStorefront.ContentItem.ProductList>().map  { it.path }
                .run {
                    // flatMapSingle runs the path requests concurrently, so slice reducers can
                    // arrive in any order. A failed request or a non-Success result gives an empty
                    // product list for that path, so one bad slice does not end the stream.
                    return@run Observable.fromIterable(this)
                            .flatMapSingle { url ->
                                connectManager
                                        .loadProductsForPath(url, listUuid, null)
                                        .map { response -> (response as? NetworkResult.Success<BringConnectSearchResult>)?.data?.products ?: emptyList() }
                                        .doOnError { Timber.e(it, "Could not load " + url) }
                                        .onErrorReturnItem(emptyList())
                                        .map { products -> SliceLoadedReducer(url, products, connectManager.currentConnectModel) }
                            }
                }
        // Built now but subscribed by concat only after every slice request has emitted.
        val deliveryDaysStream = getDeliverySlotObservable()
        val doesZipHasSupportedStore = connectSettings.doesZipHasSupportedStore
        // startWith makes StorefrontLoadedReducer the first item. Its arguments, such as the zip,
        // the lists and the vouchers, are read when this method runs, which is after the
        // storefront response has arrived.
        return Observable
                .concat(sliceLoadedStream, deliveryDaysStream)
                .startWith(StorefrontLoadedReducer(getDeliverySlotZipCode(), connectManager.needsToSetRegionSelection(), connectStorefront, listsManager.allThemedUserLists, connectSettings.getAppliedVoucherCodes(connectManager.partnerConfig.partnerId), doesZipHasSupportedStore, userSettings.userCity))
    }

    /**
     * With a partner link or a temporary token, loads delivery options starting now, with 3 as the
     * count argument, and wraps the two parts of the result with the current link state. Otherwise
     * it emits the fallback zip, no slots and false without a request. Load errors are not handled
     * here; inside loadStorefront they become the error reducer.
     */
    private fun getDeliverySlotObservable(): Observable<BringConnectStorefrontReducer> {
        return if (connectManager.isLinkedToPartnerOrHasTemporaryToken()) {
            connectManager
                    .loadDeliveryOptions(DateTime.now(), 3)
                    .map<BringConnectStorefrontReducer> { (first, second) -> AvailableSlotLoadedReducer(first, second, connectManager.isUserLinkedToPartner()) }
                    .toObservable()
        } else {
            Observable.just(AvailableSlotLoadedReducer(getDeliverySlotZipCode(), emptyList(), false))
        }
    }

    /**
     * Uses the stored delivery area zip, and orDefault falls back to the partner's default zip.
     */
    private fun getDeliverySlotZipCode() = userSettings.deliveryAreaZipCode.orDefault(connectManager.partnerConfig.storeConfig.defaultZip)

    /**
     * For each signal with a known user postal code, it waits for the support check and then
     * reloads the storefront behind a loading reducer. The Boolean result of the check is not
     * used. Without a postal code, it emits Noop. Because flatMap is used, an earlier reload is
     * not cancelled by a newer one.
     */
    fun zipCodeUpdate(intent: Observable<Boolean>): Observable<BringConnectStorefrontReducer> {
        return intent.flatMap {
            val userPostalCode = userSettings.userPostalCode
            if (userPostalCode != null) {
                connectManager.isZipCodeSupported(userPostalCode)
                        .flatMapObservable {
                            loadStorefront()
                                    .startWith(LoadingStorefrontReducer)
                        }
            } else {
                Observable.just<BringConnectStorefrontReducer>(Noop)
            }
        }
    }

    /**
     * Persists the selected zip first, then sets it on the connect manager, so a following
     * loadStorefront uses it. Choosing the partner's default zip skips the reload and emits
     * RemoveDeliveryAreaReducer instead.
     */
    fun areaSelected(intent: Observable<BringConnectDeliveryArea>): Observable<BringConnectStorefrontReducer> {
        return intent.flatMapSingle { zip ->
            localUserSettingsStore
                    .setDefaultZipCode(zip.ziCode)
                    .map { zip.ziCode }
        }.doOnNext { zip -> connectManager.updateZipCode(zip) }
                .flatMap { zipCode ->
                    if (zipCode != connectManager.partnerConfig.storeConfig.defaultZip) {
                        loadStorefront()
                                .startWith(LoadingStorefrontReducer)
                    } else {
                        Observable.just(RemoveDeliveryAreaReducer)
                    }
                }
    }

    fun addRemoveProduct(intent: Observable<AddRemovStorefrontProductEvent>): Observable<String> {
        return intent
                .doOnNext { event ->
                    connectTracking.trackAddRemoveProduct(event.mode, event.connectProduct, event.amount)
                    // An amount of 2 counts as added; 0 or -1 count as removed. The first tracking
                    // call uses event.amount, while this flag uses the nested event's amount.
                    val hasAdded = event.addRemoveConnectProductEvent.amount > 0
                    connectTracking.trackStorefrontProductAddRemoveEvent(event.productListTitle, hasAdded)
                }.flatMapMaybe {
                    // Errors are logged and turned into an empty completion, so a failed change
                    // emits nothing and the intent stream keeps running.
                    connectManager.addRemoveConnectProductWithDelta(it.connectProduct, it.amount)
                            .toMaybe()
                            .doOnError { Timber.e(it, "Could not add or remove product") }
                            .onErrorComplete()
                }
    }

    /**
     * Opens details in persisted supermarket mode, with no extra arguments.
     */
    fun openProductDetails(intent: Observable<ConnectProduct>): Observable<String> {
        return intent.doOnNext { connectProduct ->
            connectNavigator.gotoProductDetails(connectProduct, AddRemoveProductMode.SUPERMARKET_PERSISTED, null, null)
        }
                .map { "NavigationToDetail" }
    }

    fun navigate(intent: Observable<ConnectNavigationWithTracking>): Observable<String> {
        return intent
                .doOnNext { connectNavigationWithTracking ->
                    if (connectNavigationWithTracking.needsTracking) {
                        connectTracking.trackEventWithBringTracking(
                                connectNavigationWithTracking.trackingAction,
                                connectNavigationWithTracking.trackingLabel,
                                connectNavigationWithTracking.trackingValue)
                    }
                    connectNavigator.goto(connectNavigationWithTracking.navDirections)
                }.map { "Navigate" }
    }

    /**
     * Reads the default list uuid once, when this is called, and maps each model update to a
     * reducer.
     */
    fun onModelChanged(): Observable<BringConnectStorefrontReducer> {
        return connectManager
                .observeConnectModel(userSettings.defaultListUUID)
                .map { ModelChangedReducer(it) }
    }

    fun checkCurrentMapping(intent: Observable<Boolean>): Observable<String> {
        // The default list is resolved once, when this method is called. Every later signal
        // switches back to that same uuid, even if the default list has changed since.
        return getDefaultListAndLanguage().let { pair ->
            intent
                    .doOnNext { connectManager.switchActiveModelTo(pair.first) }
                    .map { "PersistedMappingReloaded" }
        }
    }

    fun openSearch(intent: Observable<String>): Observable<String> {
        return intent
                .doOnNext { connectNavigator.gotoStorefrontSearch(it) }
                .map { "OpenSearch" }
    }

    fun openCheckout(intent: Observable<Boolean>): Observable<String> {
        return intent
                .doOnNext { connectNavigator.gotoNavigationAwareCheckout("supermarket") }
                .map { "GoToCheckout" }
    }

    fun onRefreshStoreFront(intent: Observable<Boolean>): Observable<BringConnectStorefrontReducer> =
            intent.flatMap {
                // concat emits the loading reducer before it subscribes to the reload.
                Observable.concat(
                        Observable.just(LoadingStorefrontReducer),
                        loadStorefront()
                )
            }

    fun applyVoucher(intent: Observable<BringConnectStorefront.SlideItem.Voucher>): Observable<String> =
            intent
                    .flatMapSingle {
                        // Bridges the RxJava 3 save into this RxJava 2 chain. The voucher is
                        // stored as a loyalty card with a plain-text barcode under the partner id.
                        RxJavaBridge.toV2Single(localWalletStore.saveNewLoyaltyCard(
                                it.voucherName,
                                it.voucherCode,
                                BringBarcodeType.TEXT_PLAIN,
                                connectManager.partnerConfig.partnerId,
                                false,
                                null,
                                null
                        ).map { it.isPresent })
                    }
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnNext { connectNavigator.showVoucherSavedDialog() }
                    .map { "voucher saved" }


    fun openDeeplink(intent: Observable<String>): Observable<String> =
            intent.doOnNext { connectNavigator.openDeeplink(it) }.map { "Deeplink $it opened" }

    /**
     * Rebuilds the themed lists from local storage on each signal.
     */
    fun updateShoppingLists(intent: Observable<Boolean>): Observable<out BringConnectStorefrontReducer> {
        return intent
                .map { UpdateShoppingListReducer(listsManager.allThemedUserLists) }
    }

    fun checkDeliverySlot(intent: Observable<Boolean>): Observable<out BringConnectStorefrontReducer> {
        return intent
                .doOnNext { Timber.d("Got signal to refresh delivery slots") }
                .debounce(15, TimeUnit.MINUTES)
                .doOnNext { Timber.d("Refreshing delivery slots") }
                .flatMap { getDeliverySlotObservable() }
    }

    /**
     * Each selection change emits SlotLoadingReducer first, then the reloaded slot state.
     */
    fun onDeliverySlotSelected(): Observable<out BringConnectStorefrontReducer> {
        return connectManager
                .observeDeliveryOptionsSelected()
                .doOnNext { Timber.d("Refreshing delivery slots because user changed it") }
                .flatMap {
                    getDeliverySlotObservable()
                            .startWith(SlotLoadingReducer)
                }
    }

    /**
     * Linked users go to the partner account; all others go to the login options, both with the
     * partner config.
     */
    fun openAccount(intent: Observable<Boolean>): Observable<String> =
            intent.doOnNext { if (connectManager.isUserLinkedToPartner()) connectNavigator.gotoAccount(connectManager.partnerConfig) else connectNavigator.gotoLoginOptionsFromStorefront(connectManager.partnerConfig) }.map { "ConnectAccount" }
}

/**
 * Every locally stored list with its theme and purchase count, in the local store's order (the
 * lists manager of this version has no such member; built as the home's list chooser builds it).
 */
private val BringListsManager.allThemedUserLists: List<ch.evtevex.bring.core.model.BringThemedUserList>
    get() = localListStore.getAllUserLists().map { userList ->
        val listDao = localShoppingListStore.listDao
        // the compiled statement is shared, so its placeholder is rebound to each list's uuid
        listDao.purchaseCountStatement.bindString(1, userList.listUuid)
        // The purchase count is read from the shared statement right after its uuid is bound, so
        // the bind and the query must stay in this order. The long result is narrowed to Int.
        ch.evtevex.bring.core.model.BringThemedUserList(
            listUuid = userList.listUuid,
            listName = userList.listName,
            listTheme = themeManager.getThemeByKey(userList.listTheme),
            purchaseCount = listDao.purchaseCountStatement.simpleQueryForLong().toInt()
        )
    }
