/*
 * Turns user input and settings changes into navigation side effects and view-state reducers for
 * the home view's connect recommendations section. loadIntents adds recommendation streams only
 * when connect is enabled and the mini-market toggle and partner capability are both on. Each of
 * those streams ends in loadRecommendations, which reads the current list UUID and flags from
 * userSettings when it runs, then maps the connect manager's result to a show or hide reducer. The
 * reducers returned reflect settings at the moment of each emission, not at subscription time.
 */
package ch.evtevex.bring.activities.bringview.connect

import ch.evtevex.bring.activities.bringview.BringHomeViewNavigator
import ch.evtevex.bring.activities.bringview.BringViewStateReducer
import ch.evtevex.bring.activities.bringview.EmbeddedSectionViewState
import ch.evtevex.bring.connect.BringConnectManager
import ch.evtevex.bring.connect.BringConnectTracking
import ch.evtevex.bring.connect.model.ItemProductMapping
import ch.evtevex.bring.connect.persistence.BringConnectSettings
import ch.evtevex.bring.connect.ui.recommendations.SavingsViewEvent
import ch.evtevex.bring.core.listcontent.BringListContentManager
import ch.evtevex.bring.core.listcontent.model.BringListContent
import ch.evtevex.bring.core.rest.service.BringUserService
import ch.evtevex.bring.featuretoggles.FeatureToggle
import ch.evtevex.bring.homeview.common.BringHomeViewManager
import ch.evtevex.bring.lib.preferences.BringUserSettings
import ch.evtevex.bring.tracking.firebase.BringFirebaseAnalyticsTracker
import ch.evtevex.bring.utils.extensions.isNotNullOrBlank

import io.reactivex.Observable
import io.reactivex.Single

import java.util.concurrent.TimeUnit

import javax.inject.Inject

class BringHomeConnectInteractor @Inject constructor(
    private val miniMarket: FeatureToggle,
    private val userSettings: BringUserSettings,
    private val connectManager: BringConnectManager,
    private val homeViewManager: BringHomeViewManager,
    private val firebaseAnalyticsTracker: BringFirebaseAnalyticsTracker,
    private val homeViewNavigator: BringHomeViewNavigator,
    private val userService: BringUserService,
    private val connectTracking: BringConnectTracking,
    private val listContentManager: BringListContentManager,
    private val connectSettings: BringConnectSettings
) {

    /**
     * Each stream does its navigation and tracking in doOnNext and then emits a fixed label
     * string, so the returned list is only for subscribing to these effects.
     */
    fun getSideEffects(
        connectProductClicked: Observable<Pair<ItemProductMapping, Int>>,
        savingsViewEvent: Observable<SavingsViewEvent>
    ): List<Observable<String>> = listOf(
        connectProductClicked
            .doOnNext {
                // Tracks the mapping together with the pair's second value before opening the
                // detail screen for that mapping.
                connectTracking.trackMappingMainSelectionEvent(it.first, it.second)
                homeViewNavigator.openConnectRecommendationsDetail(it.first)
            }
            .map { "connect on mapping detail" },

        savingsViewEvent
            .doOnNext {
                when (it) {
                    SavingsViewEvent.StoreEvent -> homeViewNavigator.openConnectRecommendationsStore()
                    // Promotions and the mini basket both read the partner config at click time,
                    // so a config change after subscription is picked up.
                    SavingsViewEvent.PromotionsEvent -> homeViewNavigator.openPromotions(connectManager.partnerConfig.partnerId)
                    SavingsViewEvent.MiniBasketEvent -> homeViewNavigator.gotoConnect(userSettings, connectManager.partnerConfig, "minimarket")
                }
            }
            .map { "store location clicked" }
    )

    /**
     * Returns an empty list when connect is disabled. When connect is enabled but the mini-market
     * toggle or the partner's capability is off, only the availability event is tracked.
     */
    fun loadIntents(
        recommendationsSectionIntent: Observable<EmbeddedSectionViewState>,
        dialogClosed: Observable<Boolean>
    ): List<Observable<out BringViewStateReducer>> {
        val list = ArrayList<Observable<out BringViewStateReducer>>()

        if (connectManager.isConnectEnabled) {
            firebaseAnalyticsTracker.trackConnectAvailable()
            if (miniMarket.isEnabled && connectManager.partnerConfig.hasMiniMarketCapability) {
                list.addAll(getConnectRecommendationsIntents(recommendationsSectionIntent, dialogClosed))
            }
        }
        return list.toList()
    }

    private fun getConnectRecommendationsIntents(openCloseIntent: Observable<EmbeddedSectionViewState>, dialogClosed: Observable<Boolean>): List<Observable<out BringViewStateReducer>> {
        // Takes the stored delivery area zip first, then the user zip, and otherwise the postal
        // code from the user location. A missing code or a failed request yields "", which is also
        // written back to userZipCode.
        val zipCodeSingle = when {
            userSettings.deliveryAreaZipCode.isNotNullOrBlank() -> Single.just(userSettings.deliveryAreaZipCode)!!
            userSettings.userZipCode.isNotNullOrBlank()         -> Single.just(userSettings.userZipCode)!!
            else                                                -> userService.userLocation.map { it.postalCode ?: "" }
                .onErrorReturnItem("")
                .doOnSuccess { userSettings.userZipCode = it }
        }

        // This chain is reused by visibilityChanges and may also be added directly below, so it
        // can be subscribed more than once.
        val enabledConnectRecommendationsAndLoadRecommendations =
            zipCodeSingle.flatMapObservable { zipCode -> loadRecommendations(zipCode) }

        // Re-enabling the general connect option falls back to the stored recommendations flag;
        // disabling it always hides. switchMap drops an earlier load when a new value arrives.
        val visibilityChanges = Observable.merge(
            userSettings.connectRecommendationsObservable,
            userSettings.disableConnectFunctionalityObservable.map { userDisabledConnect ->
                if (!userDisabledConnect) userSettings.connectRecommendationsEnabled else false
            }
        ).switchMap { recommendationsEnabled ->
            if (recommendationsEnabled) enabledConnectRecommendationsAndLoadRecommendations
            else Observable.just<BringViewStateReducer>(BringHideConnectRecommendationReducer)
        }
        // Delivery-area changes pass their zip on to loadRecommendations. The other triggers pass
        // none.
        val deliveryAreaChanges = userSettings.changeConnectDeliveryArea.flatMap { zipCode -> loadRecommendations(zipCode) }
        // Each dialog close triggers a fresh load with the default arguments.
        val dialogClosedChanges = dialogClosed.flatMap { _ -> return@flatMap loadRecommendations() }

        // Basket-size changes count only for the current list and are deduplicated. debounce then
        // waits 30 seconds of quiet, so sizes 3, 4, 4 arriving quickly lead to one reload after
        // size 4.
        val list = mutableListOf<Observable<out BringViewStateReducer>>(visibilityChanges,
            openCloseIntent.doOnNext { homeViewManager.saveConnectRecommendationsSectionOpenState(userSettings.bringListUuid, !it.open) }
                .map { BringConnectRecommendationOpenCloseReducer },
            deliveryAreaChanges,
            dialogClosedChanges,
            connectSettings.basketSizeChanged
                .filter { it.listUuid == userSettings.bringListUuid }
                .map { it.size }
                .distinctUntilChanged()
                .debounce(30, TimeUnit.SECONDS)
                .flatMap { loadRecommendations() })
        // List-change intents are appended after the basket stream and are not checked against
        // visibility here.
        list.addAll(getListChangeIntents())

        // The enabled check runs once, while the list is built. When it passes, recommendations
        // load on subscription as well as on any settings emission.
        if (isConnectRecommendationsCurrentlyEnabled()) {
            list.add(enabledConnectRecommendationsAndLoadRecommendations)
        }
        return list
    }

    /**
     * Switching lists hides the section at once. Purchase changes reload after 3 quiet seconds,
     * only while recommendations are enabled, and use the emitted content.
     */
    private fun getListChangeIntents(): List<Observable<out BringViewStateReducer>> = listOf(
        userSettings.listChangedObservable
            .map { BringHideConnectRecommendationReducer },
        listContentManager.listContentPurchasedChanged()
            .filter { isConnectRecommendationsCurrentlyEnabled() }
            .debounce(3, TimeUnit.SECONDS)
            .flatMap { purchased -> loadRecommendations(listContent = purchased) }
    )

    /**
     * The ?: fallback calls the blocking snapshot on the calling thread, before the enabled check
     * runs.
     */
    private fun loadRecommendations(deliveryAreaZipCode: String? = null, listContent: BringListContent? = null): Observable<BringViewStateReducer> = (listContent ?: listContentManager.listContentSnapshotBlocking).let { listContent ->
        if (!isConnectRecommendationsCurrentlyEnabled()) Observable.just<BringViewStateReducer>(BringHideConnectRecommendationReducer)
        else {
            val bringListUuid = userSettings.bringListUuid
            // Without a selected list there is nothing to load, so the section is hidden.
            if (bringListUuid == null) {
                return@let Observable.just<BringViewStateReducer>(BringHideConnectRecommendationReducer)
            }
            // Activates the model for this list before the load is requested.
            connectManager.switchActiveModelTo(bringListUuid)
            connectManager.loadRecommendations(bringListUuid, deliveryAreaZipCode, listContent)
                .doOnSuccess {
                    // An empty result emits the hide reducer below. A present result tracks its
                    // total savings and, when it carries a zip code, passes that zip to the
                    // connect manager.
                    if (it.isPresent) {
                        connectTracking.trackMappingMainViewEvent(it.get().totalSavings)
                        // to set the proper zipcode
                        it.get().zipCode?.let { connectManager.updateZipCode(it) }
                    }
                }
                .map<BringViewStateReducer> { if (it.isPresent) BringConnectRecommendationReducer(it.get(), needsToShowStore(), homeViewManager) else BringHideConnectRecommendationReducer }
                .toObservable()
        }
    }

    /**
     * The store picker shows only when the partner allows choosing a store and no delivery area
     * zip is stored. A blank or null zip counts as not stored.
     */
    private fun needsToShowStore() = connectManager.partnerConfig.storeConfig.canChooseStore && userSettings.deliveryAreaZipCode.isNullOrBlank()
    /**
     * Both conditions are required, so recommendationsEnabled = true with connectOptionDisabled =
     * true still counts as disabled.
     */
    private fun isConnectRecommendationsCurrentlyEnabled() = userSettings.connectRecommendationsEnabled && !userSettings.connectOptionDisabled
}
