/*
 * Turns discount mapper view intents into streams of load results and reducers for
 * BringDiscountMapperViewState, all through the interactor. Loading waits for a zip code check.
 * Clicks change selection status, and assigned item details with purchases keep selections in
 * step. Permission and postal code intents record the choice, then reload only if the location
 * changed. Tracking-only events go through buildSideEffectOnlyIntents.
 */
package ch.evtevex.bring.discounts.ui.mapper

import ch.evtevex.bring.base.mvi.BringMviBasePresenter
import ch.evtevex.bring.firebase.crash.BringCrashReporting
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import javax.inject.Inject

class BringDiscountMapperPresenter @Inject constructor(
        crashReporting: BringCrashReporting,
        val interactor: BringDiscountMapperInteractor
) : BringMviBasePresenter<BringDiscountMapperViewState>(crashReporting) {

    /**
     * The screen starts loading, with no cells and startIndex -1, until a load result arrives.
     */
    override fun getInitialValue(): BringDiscountMapperViewState = BringDiscountMapperViewState()

    override fun buildIntents(): List<Observable<*>> = listOf(
            intent { it.discountMapperParameters }
                    .flatMapSingle { discountMapperParameters ->
                        interactor.discountsManager.checkIfZipCodeNeedToBeSet(interactor.userLocationManager.getLocationPermissionState())
                                .flatMap {
                                    // Data loads only after the zip code check succeeds. Its
                                    // result is ignored, and an error from it stops this load.
                                    // flatMapSingle lets loads for repeated parameters run side by
                                    // side.
                                    interactor.loadData(discountMapperParameters)
                                }
                    },
            Observable.merge(intent { it.discountClickEvent }, intent { it.mappingClickEvent })
                    .flatMapSingle { addEvent -> interactor.changeSelectionsStatus(addEvent) },
            // keeps the selection state in sync with assigned item details and purchased items
            interactor.userSettings.bringListUuid.let { listUuid ->
                if (listUuid != null) {
                    // combineLatest emits nothing until both sources have emitted once, then pairs
                    // the newest assigned item details with the newest purchase content. The
                    // purchase comparison uses reference identity, so only a new purchase object,
                    // not an equal copy, passes.
                    Observable.combineLatest(
                            interactor.listItemDetailManager.observeAllListItemDetailsForList(listUuid)
                                    .map { it.filter { itemDetail -> !itemDetail.assignedTo.isNullOrBlank() } }
                                    .distinctUntilChanged(),
                            interactor.listContentManager.listContentPurchasedChanged()
                                    .distinctUntilChanged { old, new -> old.purchase === new.purchase }
                    ) { listItemDetails, listContent ->
                        DiscountUpdateSelectedState(listContent, listItemDetails)
                    }
                } else {
                    // The list uuid is read once when the intents are built. With none, this
                    // stream emits one no-op reducer and never watches a list.
                    Observable.just(DiscountsNoopReducer)
                }
            },
            intent { it.updateLocation }
                    .doOnNext {
                        // These run before the refresh below starts, so the grant is recorded and
                        // tracking has started first.
                        interactor.discountsTrackingManager.trackLocationGranted()
                        interactor.userLocationManager.userHasGrantedLocation()
                        interactor.userLocationManager.startLocationTracking()
                    }
                    .flatMap { params ->
                        interactor.discountsManager.updateUserLocationWithLatest()
                                .flatMap { hasLocationBeenUpdated ->
                                    if (hasLocationBeenUpdated) {
                                        // startWithItem sends UpdateLocationReducer at once. The
                                        // reload then follows only when the stored location
                                        // changed; otherwise the same reducer is sent again.
                                        // flatMap keeps earlier refreshes running if another
                                        // intent arrives.
                                        interactor.loadData(params)
                                    } else {
                                        Single.just(UpdateLocationReducer)
                                    }
                                }
                                .toObservable()
                                .startWithItem(UpdateLocationReducer)
                    },
            intent { it.locationDenied }.doOnNext {
                interactor.discountsTrackingManager.trackLocationDenied()
                interactor.userLocationManager.userHasDeniedLocationPermission()
            }.map {
                // Permission state is read after the denial is recorded, so the reducer carries
                // the updated value.
                DiscountLocationPermissionChangedReducer(interactor.userLocationManager.getLocationPermissionState())
            },
            intent { it.locationDeniedNeverAskAgain }.doOnNext {
                interactor.discountsTrackingManager.trackLocationDeniedNeverAskAgain()
                interactor.userLocationManager.userHasDeniedNeverAskAgainLocationPermission()
            }.map {
                DiscountLocationPermissionChangedReducer(interactor.userLocationManager.getLocationPermissionState())
            },
            intent { it.maybeLater }.doOnNext {
                interactor.discountsTrackingManager.trackLocationMaybeLater()
                interactor.userLocationManager.userHasDeniedLocationPermission()
            }.map {
                DiscountLocationPermissionChangedReducer(interactor.userLocationManager.getLocationPermissionState())
            },
            intent { it.postalCode }
                    .flatMap { newZipAndParams ->
                        interactor.discountsManager.updatePostalCode(newZipAndParams.first)
                                .flatMap { locationHasChanged ->
                                    if (locationHasChanged) {
                                        // The pair holds the new zip code first and the load
                                        // parameters second.
                                        interactor.loadData(newZipAndParams.second)
                                    } else {
                                        Single.just(UpdateLocationReducer)
                                    }
                                }
                                .toObservable()
                                .startWithItem(UpdateLocationReducer)
                    }
    )

    /**
     * These streams only track analytics. Each maps its event to a fixed label string instead of a
     * reducer.
     */
    override fun buildSideEffectOnlyIntents(): List<Observable<String>> {
        return listOf(
                intent { it.trackingDetailsOpen }.doOnNext {
                    interactor.discountsTrackingManager.trackDiscountMapperDetailsOpen(it.trackings, it.discount)
                }
                        .map { "TrackingDetailsOpen" },
                intent { it.trackingDetailOpen }.doOnNext {
                    interactor.discountsTrackingManager.trackDiscountsDetailsOpen(it.trackings, it.discount)
                }
                        .map { "TrackingDetailOpen" }
        )
    }
}
