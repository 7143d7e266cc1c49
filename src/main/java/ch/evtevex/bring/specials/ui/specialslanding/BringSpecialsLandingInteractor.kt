/*
 * Bundles the managers the specials landing screen needs and turns each UI intent stream into
 * either screen-state reducers or string labels. Event handling is passed to small function,
 * consumer and callable classes. Each of these receives this interactor and reads its public,
 * constructor-injected managers, so those managers are shared across all of them. Specials data is
 * loaded per list uuid and combined with the current list, its item details, discounts, ads and
 * settings. The result is emitted as a SpecialsContentReducer once the front's last module is
 * loaded. Later list content changes rebuild the cells through UpdateSpecialsContentReducer.
 */
package ch.evtevex.bring.specials.ui.specialslanding

import android.net.Uri

import ch.evtevex.bring.ad.sponsoredproduct.BringSponsoredProductManager
import ch.evtevex.bring.ad.sponsoredproduct.tracking.BringSponsoredProductTrackingManager
import ch.evtevex.bring.base.personalisation.BringPersonalisationManager
import ch.evtevex.bring.core.itemdetails.BringListItemDetail
import ch.evtevex.bring.core.itemdetails.BringListItemDetailManager
import ch.evtevex.bring.core.listcontent.BringListContentManager
import ch.evtevex.bring.core.listcontent.model.BringItem
import ch.evtevex.bring.core.lists.BringListSwitcher
import ch.evtevex.bring.core.lists.BringListsManager
import ch.evtevex.bring.discounts.BringDiscountsManager
import ch.evtevex.bring.featuretoggles.model.BringItemPurchaseConditionsFeatureToggle
import ch.evtevex.bring.lib.preferences.BringUserSettings
import ch.evtevex.bring.prediction.itempredictor.BringItemPredictionManager
import ch.evtevex.bring.prediction.specification.BringSpecificationManager
import ch.evtevex.bring.specials.BringSpecialsManager
import ch.evtevex.bring.specials.model.BringSpecialsFront
import ch.evtevex.bring.specials.tracking.BringSpecialsTrackingManager
import ch.evtevex.bring.specials.ui.event.SpecialsEvent
import ch.evtevex.bring.specials.ui.event.SpecialsItemEvent
import ch.evtevex.bring.specials.ui.navigator.BringSpecialsLandingNavigator
import ch.evtevex.bring.templates.common.rest.service.BringLocalTemplateStore
import ch.evtevex.bring.tracking.tracker.BringFirebaseAnalyticsTracker

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable

import javax.inject.Inject

class BringSpecialsLandingInteractor @Inject constructor(
    val specialsManager: BringSpecialsManager,
    val navigator: BringSpecialsLandingNavigator,
    val listsManager: BringListsManager,
    val specialsTrackingManager: BringSpecialsTrackingManager,
    val sponsoredProductManager: BringSponsoredProductManager,
    val discountsManager: BringDiscountsManager,
    val userSettings: BringUserSettings,
    val listContentManager: BringListContentManager,
    val listItemDetailManager: BringListItemDetailManager,
    val bringPersonalisationManager: BringPersonalisationManager,
    val specificationsManager: BringSpecificationManager,
    val itemPredictionManager: BringItemPredictionManager,
    val listSwitcher: BringListSwitcher,
    val localTemplateStore: BringLocalTemplateStore,
    val firebaseAnalyticsTracker: BringFirebaseAnalyticsTracker,
    val sponsoredProductTrackingManager: BringSponsoredProductTrackingManager,
    val itemPurchaseConditionsToggle: BringItemPurchaseConditionsFeatureToggle
) {

    /**
     * Read on every access, from the list uuid in user settings at that moment.
     * It is empty when no list uuid is set, and it follows the current list when that changes
     * later.
     */
    val allListItemDetailsAsList: List<BringListItemDetail> get() = userSettings.bringListUuid
        ?.let { listItemDetailManager.getAllListItemDetailsForListAsList(it) } ?: emptyList()

    /**
     * Builds the screen content from a successful front. It reads the current list, the number of
     * user lists and the list's purchase count from local storage at call time. All of these reads
     * are blocking, including the list content snapshot.
     */
    internal fun loadSpecialsFrontData(success: BringSpecialsFront.Success): BringSpecialsLandingReducer {
        val currentBringList = listsManager.localListStore.getCurrentBringList()
        val listCount = listsManager.localListStore.getAllUserLists().size
        val listUuid = currentBringList.listUuid
        // purchase count of the current list
        val purchaseCountStatement = listContentManager.localShoppingListStore.listDao.purchaseCountStatement
        // Index 1 is the statement's first placeholder. The statement object comes from the DAO,
        // so each call rebinds it with the current list uuid before querying.
        purchaseCountStatement.bindString(1, listUuid)
        val purchaseCount = purchaseCountStatement.simpleQueryForLong().toInt()
        // A front that has not finished loading produces NoopReducer, so partial module loads
        // leave the screen unchanged. Only an emission with lastModuleLoaded set carries content.
        if (success.lastModuleLoaded) {
            return SpecialsContentReducer(
                success,
                currentBringList.listName,
                currentBringList.listUuid,
                purchaseCount,
                allListItemDetailsAsList,
                sponsoredProductManager.getValidAds(),
                userSettings.currentListArticleLanguage,
                listContentManager.getListContentSnapshotBlocking(),
                discountsManager.validDiscounts,
                bringPersonalisationManager.listStyle,
                listCount,
                itemPurchaseConditionsToggle
            )
        }
        return NoopReducer
    }

    /**
     * Records a deeplink addition in two places: as an analytics event labelled with the item id
     * and the full deeplink, and as a sponsored-product add for the same item id.
     */
    internal fun trackAddItem(item: BringItem, deeplinkUri: Uri) {
        firebaseAnalyticsTracker.trackGAEvent("toPurchaseFromDeeplink", item.itemId, deeplinkUri.toString())
        sponsoredProductTrackingManager.triggerAddSPDeeplink(item.itemId)
    }

    /**
     * Observing on the main thread means each inner subscription, and so the progress dialog shown
     * on subscribe, starts on that thread. Every front value maps to a reducer, with non-success
     * fronts mapping to NoopReducer. The dialog is dismissed when that uuid's load completes.
     */
    fun reloadSpecialsFront(intent: Observable<String>): Observable<out BringSpecialsLandingReducer> {
        return intent
            .observeOn(AndroidSchedulers.mainThread())
            .flatMap { uuid ->
                specialsManager
                    .loadSpecialsFront(uuid)
                    .doOnSubscribe { navigator.showProgressDialog() }
                    .map { front ->
                        if (front is BringSpecialsFront.Success) loadSpecialsFrontData(front) else NoopReducer
                    }
                    .doOnComplete { navigator.dismissProgressDialog() }
            }
    }

    /**
     * Each uuid syncs the sponsored products first and then loads the specials front, tracking
     * the opening once its last module is loaded.
     */
    fun loadSpecialsFront(intent: Observable<String>): Observable<out BringSpecialsLandingReducer> {
        // The cast widens each mapped result to the reducer type. A value of any other type would
        // fail here with a ClassCastException.
        return intent
            .flatMap(SyncThenLoadSpecialsFrontMapper(this))
            .map { it as BringSpecialsLandingReducer }
    }

    /**
     * The consumer acts on the chooser event as a side effect, and the mapper then turns the same
     * event into a log label.
     */
    fun openListChooser(intent: Observable<SpecialsEvent.SpecialsListChooserModuleEvents>): Observable<String> {
        return intent
            .doOnNext(OpenListChooserConsumer(this))
            .map(OpenListChooserLogMapper)
            .map { it.toString() }
    }

    /**
     * Each event maps to an Observable whose values are emitted as strings. An error goes to
     * ItemClickErrorConsumer and is then replaced by an empty stream. The returned stream
     * therefore completes, and no later item events are handled.
     */
    fun onItemEvent(intent: Observable<SpecialsEvent.SpecialsItemModuleEvents>): Observable<String> {
        return intent
            .flatMap { event -> (ItemEventMapper(this).apply(event) as Observable<*>).map { it.toString() } }
            .doOnError(ItemClickErrorConsumer)
            .onErrorResumeWith(Observable.empty())
    }

    /**
     * Switches to the chosen list, then reloads the local specifications of the new list.
     */
    fun updateSelectedList(intent: Observable<String>): Observable<String> {
        // The two steps run in sequence for each uuid. The label is built from the switch result
        // only after the specifications reload Single succeeds. An error in either step ends the
        // stream.
        return intent
            .flatMapSingle { listUuid -> listSwitcher.switchToList(listUuid) }
            .flatMapSingle { syncResult ->
                BringSpecialsLandingInteractorSpecificationsReloadMapper(this).apply(syncResult)
                    .map { BringSpecialsLandingInteractorListSwitchLabelMapper.apply(syncResult) }
            }
    }

    /**
     * Every intent value triggers a full list content sync. The value itself is ignored, and the
     * sync result becomes the emitted string.
     */
    fun performListSync(intent: Observable<String>): Observable<String> {
        return intent
            .flatMapSingle { listContentManager.sync() }
            .map { PerformListSyncFunction.apply(it) }
    }

    /**
     * The consumer acts on the click before the same event is mapped to its label.
     */
    fun onHeroBannerClicked(intent: Observable<SpecialsEvent.SpecialsHeroBannerEvents>): Observable<String> {
        return intent
            .doOnNext(HeroBannerClickedConsumer(this))
            .map(HeroBannerDeeplinkLabelMapper)
    }

    fun onImpressionPostClicked(intent: Observable<SpecialsEvent.SpecialsInspirationPostEvents>): Observable<String> {
        return intent
            .doOnNext(ImpressionPostClickedConsumer(this))
            .map(ImpressionPostLabelMapper)
    }

    /**
     * Tracking runs first for every event. The function then returns an Observable per event, and
     * its values are emitted as strings.
     */
    fun onSectionLeadClicked(intent: Observable<SpecialsEvent.SpecialsSectionLeadEvents>): Observable<String> {
        return intent
            .doOnNext(OnSectionLeadClickedTrackingConsumer(this))
            .flatMap { event -> (OnSectionLeadClickedFunction(this).apply(event) as Observable<*>).map { it.toString() } }
    }

    /**
     * Each event's Observable values are cast to reducers, so the mapper has to emit only reducer
     * instances.
     */
    fun onPromotedTemplateEvent(intent: Observable<SpecialsEvent.SpecialsPromotedTemplateEvents>): Observable<out BringSpecialsLandingReducer> {
        return intent
            .flatMap { event -> (PromotedTemplateEventMapper(this).apply(event) as Observable<*>).map { it as BringSpecialsLandingReducer } }
    }

    /**
     * Every change of a non-empty list content rebuilds the cells with the current list's details,
     * discounts and ads.
     */
    fun observeListContent(): Observable<out BringSpecialsLandingReducer> {
        return listContentManager.listContentEventStream()
            .filter(NonEmptyListContentPredicate)
            .map { event ->
                val currentBringList = listsManager.localListStore.getCurrentBringList()
                // Item details are fetched directly here, but they follow the same rule as
                // allListItemDetailsAsList. They are empty when no list uuid is set and are
                // otherwise read for that uuid at event time.
                UpdateSpecialsContentReducer(
                    currentBringList.listName,
                    event.listContent,
                    userSettings.bringListUuid?.let { listItemDetailManager.getAllListItemDetailsForListAsList(it) } ?: emptyList(),
                    discountsManager.validDiscounts,
                    sponsoredProductManager.getValidAds(),
                    userSettings.currentListArticleLanguage,
                    listsManager.localListStore.getAllUserLists().size,
                    itemPurchaseConditionsToggle
                )
            }
    }

    /**
     * Runs the selection synchronously on the caller's thread. The selected item and the Boolean
     * both come from selectBringItemInternal.
     */
    fun performItemClick(item: BringItem): Pair<BringItem, Boolean> = SelectBringItemCallable(this, item).call()

    /**
     * Runs synchronously on the caller's thread and opens the ad item details bottom sheet for the
     * event's item.
     */
    fun performItemLongClick(event: SpecialsItemEvent) {
        SpecialsItemDetailsCallable(this, event).call()
    }

    /**
     * Tracks the promoted template opening and, when the event carries a launcher, starts the
     * template apply screen. All of this runs on the caller's thread.
     */
    fun openPromotedTemplateLandingPage(templateRef: SpecialsEvent.SpecialsPromotedTemplateEvents) {
        SpecialsPromotedTemplateCallable(this, templateRef).call()
    }

    companion object {
        /**
         * The optional, repeatable "/internal" prefix is group 1 and the item id is group 2, so
         * "/internal/internal/items/purchase/abc" matches with id "abc". The id group is greedy,
         * so further slashes stay in it: "/items/purchase/a/b" yields "a/b".
         */
        val PURCHASE_DEEPLINK_PATH_REGEX = "(/internal)*/items/purchase/(.+)".toRegex()
    }
}
