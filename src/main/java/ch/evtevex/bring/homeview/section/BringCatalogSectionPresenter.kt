/*
 * Drives the catalog section as an MVI presenter, turning view intents and list-content streams
 * into reducers over BringCatalogSectionViewState. A section id on initialLoad fetches one
 * list-content snapshot, which CatalogSectionLoadMapper turns into the initial-load reducer. Item
 * clicks go to the shared click handler, and purchase or content changes become reducers carrying
 * fresh content. Navigation events only cause side effects: a long click opens the item-detail
 * bottom sheet, and a section-lead linkout is tracked and then opened through the navigator's
 * activity.
 */
package ch.evtevex.bring.homeview.section

import ch.evtevex.bring.base.model.BringListStyle
import ch.evtevex.bring.base.helpers.BringOpenUrlHelper
import ch.evtevex.bring.base.mvi.BringMviBasePresenter
import ch.evtevex.bring.base.mvi.BringMviReducer
import ch.evtevex.bring.ad.sectionlead.model.BringSectionLeadTrackingPlaceholder
import ch.evtevex.bring.core.listcontent.model.BringListContent
import ch.evtevex.bring.core.listcontent.model.BringListContentEvent
import ch.evtevex.bring.firebase.crash.BringCrashReporting
import ch.evtevex.bring.homeview.common.bottomsheet.BringBottomSheetEvent
import ch.evtevex.bring.homeview.common.bottomsheet.BringHomeViewBottomSheetCoordinator
import ch.evtevex.bring.homeview.common.mapper.BringItemCellMapper
import ch.evtevex.bring.homeview.home.event.ItemEvent
import ch.evtevex.bring.homeview.home.event.NavigationEvent

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function

import javax.inject.Inject

import timber.log.Timber

class BringCatalogSectionPresenter @Inject constructor(
    crashReporting: BringCrashReporting,
    private val interactor: BringCatalogSectionInteractor,
) : BringMviBasePresenter<BringCatalogSectionView, BringCatalogSectionViewState, BringMviReducer<BringCatalogSectionViewState>>(crashReporting, false, false) {

    override fun buildIntents(): List<Observable<out BringMviReducer<BringCatalogSectionViewState>>> {
        // Each section id fetches its own snapshot, and flatMapSingle merges these, so overlapping
        // loads emit in the order they complete.
        val initialLoad = intent { view -> view.initialLoad }
            .flatMapSingle { sectionId ->
                interactor.listContentManager.listContentSnapshotAsync
                    .map(CatalogSectionLoadMapper(interactor, sectionId))
            }

        // Only Clicked events reach the click handler, and every other item event passes a plain
        // true through. Whatever boolean arrives is then mapped to CatalogSectionNoop, so item
        // events never change the view state here.
        val itemEvents = intent { view -> view.itemEventIntent }
            .flatMap { itemEvent: ItemEvent ->
                if (itemEvent is ItemEvent.Clicked) {
                    interactor.itemClickHandler
                        .onBringItemClicked(itemEvent)
                } else {
                    Observable.just(true)
                }
            }
            .map(Function<Boolean, CatalogSectionNoop> { CatalogSectionNoop })

        // Errors from either source are logged and replaced by one CatalogSectionNoop. After that,
        // the merged stream completes, and later purchase or content changes are no longer
        // reduced.
        val actions = Observable.merge<BringMviReducer<BringCatalogSectionViewState>>(
            interactor.listContentManager.listContentPurchasedChanged()
                .map { listContent: BringListContent -> CatalogSectionPurchaseChangeReducer(listContent) },
            interactor.listContentManager.listContentEventStream()
                .filter { listContentEvent: BringListContentEvent -> listContentEvent is BringListContentEvent.BringListContentChanged }
                .map(Function<BringListContentEvent, CatalogSectionContentChangeReducer> { listContentEvent: BringListContentEvent ->
                    val listContentHolder: CatalogSectionContentChangeReducer
                    // Item details are re-read on every content-change event. With no stored list
                    // uuid, the reducer gets an empty detail list.
                    val listUUIDh = interactor.userSettings.nordaDexListUuid()
                    val allListItemDetails = listUUIDh?.let { interactor.itemDetailsManager.getAllListItemDetailsForListAsList(it) } ?: emptyList()
                    listContentHolder = CatalogSectionContentChangeReducer(listContentEvent.listContent, allListItemDetails)
                    listContentHolder
                }),
        )
            .doOnError { throwable -> Timber.e(throwable) }
            .onErrorReturnItem(CatalogSectionNoop)

        return listOf(initialLoad, itemEvents, actions)
    }

    /**
     * Every navigation event is mapped to the string "Navigation". Event types other than
     * LongClicked and SectionLeadLinkout pass through with no side effect.
     */
    override fun buildSideEffectOnlyIntents(): List<Observable<String>> {
        return listOf(intent { view -> view.navigationEventIntent }
            .doOnNext(Consumer { navigationEvent: NavigationEvent ->
                if (navigationEvent is NavigationEvent.LongClicked) {
                    BringHomeViewBottomSheetCoordinator.STREAM.onNext(
                        BringBottomSheetEvent.ItemDetail.Open(navigationEvent.bringItem))
                } else if (navigationEvent is NavigationEvent.SectionLeadLinkout) {
                    // Tracking is sent before the URL is opened, with the campaign in the
                    // placeholder and null as its second argument.
                    interactor.sectionLeadTrackingManager.track(
                        "Linkout-CL",
                        BringSectionLeadTrackingPlaceholder(navigationEvent.sectionLead.campaign, null),
                        navigationEvent.sectionLead.tracking)
                    // Tracker macros in the linkout URL are replaced before the browser sees it.
                    val resolvedUrl = interactor.externalTrackersManager.replaceTrackerMacros(navigationEvent.sectionLead.linkoutUrl)
                    BringOpenUrlHelper.openUrl(interactor.navigator.activity, resolvedUrl)
                }
            })
            .map(Function<NavigationEvent, String> { navigationEvent -> "Navigation" }))
    }

    /**
     * This getter rebuilds the mapper on every access, reading the stored list's item details,
     * valid ads, article language, valid discounts and the purchase-conditions toggle at that
     * moment.
     */
    override val initialValue: BringCatalogSectionViewState
        get() {
        val listUUID = interactor.userSettings.nordaDexListUuid()
        val sourceDetails = listUUID?.let { interactor.itemDetailsManager.getAllListItemDetailsForListAsList(it) } ?: emptyList()
        val itemCellMapper = BringItemCellMapper(
            sourceDetails,
            interactor.sponsoredProductManager.getValidAds(), interactor.userSettings.currentListArticleLanguage,
            emptyList(), interactor.discountsManager.validDiscounts,
            interactor.itemPurchaseConditionsToggle.enabled)

        // A list style of LIST selects list cells, and any other style selects tiles.
        val cellViewType: BringSectionViewType =
            if (interactor.personalisationManager.listStyle == BringListStyle.LIST) BringSectionViewType.BRING_ITEM_LIST else BringSectionViewType.BRING_ITEM_TILE
        // The state starts with a null first field, two empty strings and an empty cell holder
        // until the initial-load reducer fills it.
        return BringCatalogSectionViewState(
            null, "", "",
            itemCellMapper,
            interactor.columnCount,
            cellViewType,
            CatalogSectionCellHolder(null, null, null, null, emptyList()))
    }
}
