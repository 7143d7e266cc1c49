/*
 * Turns the offers front screen's view intents into reducer streams for the base MVI presenter,
 * plus a second set of side-effect-only streams that navigate or track and emit a fixed label
 * string. Most streams follow the same path: a view intent triggers tracking or manager calls on
 * the interactor, then maps to a reducer. Screen content also arrives from interactor streams that
 * no view intent starts, such as the read-brochure relay and the offersfront cache. The load
 * stream writes interactor.visitTrackingConfiguration, and brochure opening and visit tracking
 * later read it.
 */
package ch.evtevex.bring.offers.ui.offersfront

import ch.evtevex.bring.base.mvi.BringMviBasePresenter
import ch.evtevex.bring.core.listcontent.BringListItemImporter
import ch.evtevex.bring.firebase.crash.BringCrashReporting
import ch.evtevex.bring.offers.manager.BringOffersImplementationDecider
import ch.evtevex.bring.offers.model.BringOffersNavigationType
import ch.evtevex.bring.offers.model.BringOffersfront
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.BiFunction
import io.reactivex.rxjava3.schedulers.Schedulers
import timber.log.Timber
import java.util.Locale
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class BringOffersfrontPresenter @Inject constructor(
	val interactor: BringOffersfrontInteractor,
	crashReporting: BringCrashReporting,
) :
	BringMviBasePresenter<BringOffersfrontView, BringOffersfrontViewState>(crashReporting, false) {

	/**
	 * A getter, so each access builds a fresh state and reads the offers implementation again;
	 * everything else starts empty, with BringOffersfront.EMPTY and a false flag.
	 */
	override val initialValue: BringOffersfrontViewState
		get() = BringOffersfrontViewState(
			emptyList(),
			emptySet(),
			emptySet(),
			BringOffersfront.EMPTY,
			interactor.offersManager.offersApi.implementation,
			false)

	override fun buildIntents(): List<Observable<out BringOffersfrontReducer>> = listOf(
		loadSubscription(interactor),
		refreshOffersfrontSubscription(interactor),
		intent { it.locationPermissionDenied() }
			.doOnNext {
				// The manager is updated in doOnNext before map reads getLocationPermissionState,
				// so the reducer carries the state after the denial.
				interactor.userLocationManager.userHasDeniedLocationPermission()
				interactor.offersTrackingManager.trackLocationDenied()
			}
			.map { OffersfrontLocationPermissionChangedReducer(interactor.userLocationManager.getLocationPermissionState()) },
		intent { it.locationPermissionDeniedNeverAskAgain() }
			.doOnNext {
				interactor.userLocationManager.userHasDeniedNeverAskAgainLocationPermission()
				interactor.offersTrackingManager.trackLocationDeniedNeverAskAgain()
			}
			.map { OffersfrontLocationPermissionChangedReducer(interactor.userLocationManager.getLocationPermissionState()) },
		intent { it.locationPermissionGranted() }
			.doOnNext {
				// This check runs before userHasGrantedLocation, so the grant is tracked only when
				// it was not already recorded.
				if (!interactor.userLocationManager.hasUserGrantedLocationPermission()) {
					interactor.offersTrackingManager.trackLocationGranted()
				}
				// After the grant is recorded, the chain stores the latest location for the user
				// uuid, refreshes the offersfront and passes the result through
				// handleStorefrontLoaded.
				interactor.userLocationManager.userHasGrantedLocation()
				interactor.userLocationManager.startLocationTracking()
			}
			.flatMapSingle { interactor.userLocationManager.updateUserLocationWithLatestLocation(interactor.userSettings.bringUserUuid) }
			.flatMap({ interactor.offersManager.refreshOffersfront() }, false, Integer.MAX_VALUE.toInt())
			.compose(interactor.handleStorefrontLoaded())
			.startWithItem(OffersfrontLoadingReducer),
		intent { it.locationPermissionMaybeLater() }
			.doOnNext {
				interactor.userLocationManager.userHasDeniedLocationPermission()
				interactor.offersTrackingManager.trackLocationMaybeLater()
			}
			.map { OffersfrontLocationPermissionChangedReducer(interactor.userLocationManager.getLocationPermissionState()) },
		intent { it.favouriteOfferClicked() }
			.doOnNext { interactor.offersTrackingManager.trackFavouriteOfferClicked(it.trackings, it.brochure) }
			.flatMap({ favouriteEvent ->
				interactor.offersManager.saveFavouriteStatus(favouriteEvent).toObservable()
					.compose(
						interactor.updateFavouriteStatus(
							favouriteEvent.brochure.companyName,
							favouriteEvent.isAddFavouriteEvent
						)
					)
			}, false, Integer.MAX_VALUE.toInt()),
		intent { it.favouriteCompanyClicked() }
			.flatMapSingle { event ->
				interactor.offersManager.getStoreForCompany(event.companyId)
					.map { event.copy(storeId = it.orElse(null)?.storeId) }
			}
			.doOnNext {
				// Tracking runs after the store lookup so the event already carries storeId, which
				// is null when no store is found for the company.
				interactor.offersTrackingManager.trackFavouriteCompanyClicked(
					it.trackings,
					it.companyName,
					it.companyId
				)
			}
			.flatMap({
				// The save completes before updateFavouriteStatus runs, and maxConcurrency
				// Integer.MAX_VALUE lets saves for rapid clicks run in parallel instead of
				// queueing.
				interactor.offersManager.saveFavouriteStatus(it).toObservable()
					.compose(interactor.updateFavouriteStatus(it.companyName, it.isAddFavouriteEvent))
			}, false, Integer.MAX_VALUE.toInt()),
		interactor.offersPreferences.readBrochuresRelay.share()
			.map { readBrochures -> OffersfrontReadStatusUpdateReducer(readBrochures) },
		discountSelectedSubscription(interactor),
		interactor.offersManager.bringLocalOffersStore.offersfrontCache.share()
			.map { offersfront ->
				BringOffersfrontLoadedReducer(
					offersfront,
					interactor.userLocationManager.getLocationPermissionState(),
					favouriteCompanies = interactor.offersManager.getLocalFavourites(),
					readBrochures = interactor.offersPreferences.getReadBrochures(),
					listContent = interactor.listContentManager.getListContentSnapshotBlocking(),
					itemDetails = interactor.userSettings.bringListUuid?.let {
						// Item details are loaded only when a list uuid is set; otherwise the
						// reducer gets an empty list.
						interactor.listItemDetailManager.getAllListItemDetailsForListAsList(it)
					} ?: emptyList())
			},
		addProductSubscription(interactor))


	/**
	 * Each stream maps its event to a constant label, so these intents change no view state.
	 */
	override fun buildSideEffectOnlyIntents(): List<Observable<String>> {
		return listOf(
			intent { it.openBrochure() }
				.let {
					// The implementation is read once when the stream is built, not on each click,
					// so a later change of implementation does not reach this stream.
					when (interactor.offersManager.offersApi.implementation) {
						// The native viewer opens at page 0 and gets the brochure ids the viewer
						// should page through, plus the stored visit trackings.
						BringOffersImplementationDecider.Implementation.OFFERISTA -> it.doOnNext { event ->
							interactor.navigator.openBringBrochureViewer(
								event.brochure,
								0,
								event.showFavouriteOffers,
								interactor.offersManager.getBrochureViewerBrochureIds(event.brochure.id),
								interactor.visitTrackingConfiguration
							)
						}
						BringOffersImplementationDecider.Implementation.BONIAL -> it.doOnNext { event ->
							interactor.navigator.openWebViewBrochureViewer(event.brochure)
						}
						else -> {
							// For an unknown implementation the error is reported once and the
							// stream is replaced by an empty one, so brochure clicks are neither
							// opened nor tracked.
							val error =
								IllegalStateException("cannot open brochure of unknown offers implementation in " + Locale.getDefault().displayCountry)
							interactor.crashReporting.logAndReport(error, "unknown offers implementation")
							Observable.empty()
						}
					}
				}
				.doOnError { throwable -> interactor.navigator.showError(throwable) }
				.doOnNext { interactor.offersTrackingManager.trackBrochureClick(it.brochure, it.trackings, it.trackers) }
				.map { "OpenBrochure" }
				.onErrorResumeWith(Observable.empty()),
			intent { it.openHeroDeeplink() }
				.doOnNext {
					// Tracking is sent before the deeplink is converted to an internal one and
					// opened.
					interactor.offersTrackingManager.trackHeroDeeplinkClicked(it.trackings, it.trackers)
					interactor.navigator.openDeeplink(interactor.convertToInternalDeeplink(it.deeplink))
				}
				.map { "Deeplink" },
			intent { it.trackVisit() }
				.doOnNext { interactor.offersTrackingManager.trackVisit(interactor.visitTrackingConfiguration) }
				.map { "TrackVisit" },
			intent { it.browse() }
				.doOnNext {
					// Only brochure-list and discount navigation types are tracked; every type
					// still emits the label.
					when (it.type) {
						is BringOffersNavigationType.BrochureWithDataPath -> {
							interactor.offersTrackingManager.trackHeroBrochureListClicked(it.trackings, it.trackers)
						}
						is BringOffersNavigationType.Discounts -> {
							interactor.offersTrackingManager.trackMoreClicked(it.trackings)
						}
						else -> {
						}
					}
				}
				.map { "BrowseEvent" })
	}

	/**
	 * The load intent drives tracking and visitTrackingConfiguration; its result only maps to a
	 * no-op reducer, so the load itself changes no view state.
	 */
	private fun loadSubscription(interactor: BringOffersfrontInteractor): Observable<BringOffersfrontReducer> {
		val intent = intent { it.loadOffersfront() }
		return when {
			// When offers are disabled, a single offline reducer is emitted and load intents are
			// never observed. Otherwise throttleFirst keeps only the first load in each window:
			// with throttleInMinutes 5, a load at minute 3 is dropped. Company favourites are
			// fetched first and their value is discarded. An error is logged and replaced by one
			// empty reducer, which also ends this stream.
			interactor.offersManager.isEnabled -> intent
				.throttleFirst(interactor.throttleInMinutes, TimeUnit.MINUTES, Schedulers.io())
				.flatMapSingle { interactor.offersManager.getCompanyFavourites() }
				.flatMap({ interactor.offersManager.loadOffersfront() }, false, Integer.MAX_VALUE)
				.doOnNext {
					// An offersfront with no modules tracks the visit at once with its own
					// trackings.
					if (it.modules.isEmpty()) {
						interactor.offersTrackingManager.trackVisit(it.trackings)
					}
				}
				.doOnNext { interactor.visitTrackingConfiguration = it.trackings }
				.map<BringOffersfrontReducer> { OffersfrontNoopReducer }
				.doOnError { Timber.e(it, "Could not load offersfront") }
				.onErrorReturnItem(OffersfrontEmptyReducer(interactor.userLocationManager.getLocationPermissionState()))

			else -> Observable.just(OffersfrontOfflineReducer(interactor.userLocationManager.getLocationPermissionState()))
		}
	}

	/**
	 * startWithItem emits the loading reducer once at subscription, not per refresh intent.
	 */
	private fun refreshOffersfrontSubscription(interactor: BringOffersfrontInteractor): Observable<BringOffersfrontReducer> =
		intent { it.refreshOffersfront() }
			.flatMapSingle { interactor.offersManager.getCompanyFavourites() }
			.flatMap({ interactor.offersManager.refreshOffersfront() }, false, Integer.MAX_VALUE)
			.compose(interactor.handleStorefrontLoaded())
			.startWithItem(OffersfrontLoadingReducer)

	private fun discountSelectedSubscription(interactor: BringOffersfrontInteractor): Observable<out BringOffersfrontReducer> {
		// The list uuid is read once when the stream is built; without one, a single no-op reducer
		// is emitted.
		val listUuid = interactor.userSettings.bringListUuid
		return if (listUuid != null) {
			// combineLatest waits until both sources have emitted. Details are filtered to
			// assigned ones, and purchase changes are compared by reference, so only a new
			// purchase instance triggers a new reducer.
			Observable.combineLatest(
				interactor.listItemDetailManager.listItemDetailStore.observeAllListItemDetailsForList(listUuid)
					.map { it.filter { itemDetail -> !itemDetail.assignedTo.isNullOrBlank() } }
					.distinctUntilChanged(),
				interactor.listContentManager.listContentPurchasedChanged()
					.distinctUntilChanged { old, new -> old.purchase === new.purchase },
				BiFunction { listItemDetails, listContent ->
					OffersDiscountSelectedReducer(listContent, listItemDetails)
				})
		} else {
			Observable.just(OffersfrontNoopReducer)
		}
	}

	private fun addProductSubscription(interactor: BringOffersfrontInteractor): Observable<BringOffersfrontReducer> =
		intent { it.addProduct() }
			.observeOn(AndroidSchedulers.mainThread())
			.doOnNext {
				// Tracking fires only for products not already on the list, and the progress
				// dialog appears only when the item has a detail image url.
				if (it is BringOffersAddProductEvent.SingleProduct) {
					if (!it.isCurrentlyOnList) {
						interactor.offersTrackingManager.trackClickToExternalTrackers(it.externalTrackers)
						interactor.offersTrackingManager.trackAddProductClicked(it.trackings, it.trackingReplacements)
					}
					if (!it.importItem.itemDetailImageUrl.isNullOrBlank()) {
						interactor.navigator.showProgressDialog()
					}
				}
			}
			.flatMapSingle { event ->
				when (event) {
					is BringOffersAddProductEvent.Discount -> {
						// Discount toggles map to a no-op reducer, so the screen gets no
						// product-selected update for them.
						interactor.discountsManager.addOrRemoveDiscounts(
							event.currentDiscountStatus,
							event.discount,
							event.trackings
						).map<BringOffersfrontReducer> { OffersfrontNoopReducer }
					}
					is BringOffersAddProductEvent.SingleProduct -> {
						interactor.listItemImporter.importItemToCurrentList(
							event.importItem,
							BringListItemImporter.MergeStrategy.TOGGLE_PURCHASE_STATUS
						)
							.observeOn(AndroidSchedulers.mainThread())
							.doOnSuccess {
								// The dialog is dismissed on every successful import. Add tracking
								// and item detail navigation need an imported item, and navigation
								// also needs needsToShowEngagementAction to return true.
								interactor.navigator.dismissProgressDialog()
								if (it.isPresent) {
									interactor.adTrackingManager.trackAddProductFromOffers(event.importItem.itemId)
								}
								if (it.isPresent && interactor.needsToShowEngagementAction(it.get())) {
									interactor.navigator.goToItemDetail(interactor.userSettings.bringListUuid, it.get())
								}
							}
							.map<BringOffersfrontReducer> { OffersProductSelectedReducer(event) }
					}
				}
			}
}
