/*
 * Turns the offers-front screen's view intents and store observables into streams of reducers,
 * which the base presenter applies to a view state that starts at initialValue. A second group of
 * intents only runs side effects, and each of those intents emits one String label. The interactor
 * supplies every manager, store and preference source, and the mapper classes get it passed in.
 * Some choices are made once, when buildIntents runs: the sync status, the offers provider and the
 * list UUID are read then. Later changes to these values do not reshape streams that are already
 * built.
 */
package ch.evtevex.bring.bringoffers.ui.offersfront

import ch.evtevex.bring.base.mvi.BringMviBasePresenter
import ch.evtevex.bring.firebase.crash.BringCrashReporting
import ch.evtevex.bring.networking.sync.SyncResult
import ch.evtevex.common.offersfront.model.OffersFront

import io.reactivex.rxjava3.core.Observable

import javax.inject.Inject

class BringOffersFrontPresenter @Inject constructor(val interactor: BringOffersFrontInteractor, crashReporting: BringCrashReporting) : BringMviBasePresenter<BringOffersFrontView, BringOffersFrontViewState, BringOffersFrontReducer>(crashReporting, false, false) {
	/**
	 * Every observable returned here emits reducers. The store-driven ones, such as the read
	 * status, list contents, offers front cache and sync events, emit without any user action.
	 */
	override fun buildIntents(): List<Observable<out BringOffersFrontReducer>> {
		// OffersFrontLoadingReducer is emitted first, before any load intent. The location
		// permission state for the error reducer is read while buildIntents runs, not when the
		// error happens. After an error, the single empty reducer still passes through the
		// progress dismissal, and then this stream completes, so later load intents are not
		// handled.
		val loadOffersFront = intent(BringOffersFrontView::loadOffersFrontIntent)
				.doOnSubscribe(LoadOffersFrontShowProgress(interactor))
				.flatMap<BringOffersFrontReducer>(LoadOffersFrontSyncedOrRefresh(interactor))
				.doOnError(LoadOffersFrontLogError)
				.onErrorReturnItem(OffersFrontEmptyReducer(interactor.locationManager.getLocationPermissionState()))
				.doOnNext(LoadOffersFrontDismissProgress(interactor))
				.startWithItem(OffersFrontLoadingReducer)

		// The interactor builds the whole refresh chain from the refresh intent.
		val refreshOffersFront = interactor.refresh(intent(BringOffersFrontView::refreshIntent))

		// The interactor records the denial before the same event is mapped to a reducer.
		val locationPermissionNeverAskAgain = intent(BringOffersFrontView::locationNeverAskAgainIntent)
				.doOnNext(BringOffersFrontInteractor.LocationDeniedNeverAskAgain(interactor))
				.map(BringOffersFrontInteractor.LocationDeniedMapper(interactor))


		val locationPermissionGrantedIntent = intent(BringOffersFrontView::locationGrantedIntent)
		val offersManager = interactor.offersManager
		// Nothing happens before the offers are synced; without a provider the offline state is shown
		val locationPermissionGrantedSingle = if (offersManager.syncStatus == SyncResult.Success) {
			// The provider is read once here and captured by LocationPermissionGrantedLoadOffers,
			// so later granted intents all load offers from this same provider.
			val offersProvider = offersManager.provider
			if (offersProvider == null) {
				// In this branch the granted intent is never subscribed, and only a single offline
				// reducer is emitted.
				Observable.just<BringOffersFrontReducer>(OffersFrontOfflineReducer())
			} else {
				locationPermissionGrantedIntent
						.doOnNext(BringOffersFrontInteractor.LocationGrantedConsumer(interactor))
						.flatMapSingle(LocationPermissionGrantedLocationLookup(interactor))
						.flatMap<BringOffersFrontReducer>(LocationPermissionGrantedLoadOffers(interactor, offersProvider))
						.startWithItem(OffersFrontLoadingReducer)
			}
		} else {
			// If the sync has not succeeded, one no-op reducer is emitted and granted intents are
			// ignored for the life of this stream.
			Observable.just<BringOffersFrontReducer>(OffersFrontNoopReducer)
		}

		val locationPermissionMaybeLaterStatus = intent(BringOffersFrontView::locationMaybeLaterIntent)
				.doOnNext(BringOffersFrontInteractor.LocationMaybeLaterConsumer(interactor))
				.map(BringOffersFrontInteractor.LocationMaybeLaterMapper(interactor))


		// flatMap lets several favourite saves run at once, so their reducers may arrive in any
		// order. The company favourites below work the same way.
		val saveBrochureFavouriteStatus = intent(BringOffersFrontView::favouriteBrochureEvent)
				.flatMap<BringOffersFrontReducer>(BrochureFavouriteMapper(interactor))

		val saveCompanyFavouriteStatus = intent(BringOffersFrontView::favouriteCompanyEvent)
				.flatMap<BringOffersFrontReducer>(CompanyFavouriteMapper(interactor))


		val selectIndustryFilter = intent(BringOffersFrontView::selectIndustryFilter)
				.map(BringOffersFrontInteractor.SelectIndustryFilterToReducer)


		// switchMap drops any city-name lookup still running when a new intent arrives, so only
		// the latest result reaches the state.
		val fetchDetectedCityName = intent(BringOffersFrontView::fetchDetectedCityNameIntent)
				.switchMap(BringOffersFrontInteractor.FetchDetectedCityName(interactor))


		// Each emission of the read-brochures relay becomes a read-status reducer.
		val reloadViewWithReadStatus = interactor.offersPreferences.readBrochuresRelay
				.share()
				.map(ReadStatusUpdateMapper)


		// Without a list UUID, a single no-op reducer is emitted instead. combineLatest emits only
		// after both the item details and the purchased changes have emitted once; each pair is
		// turned into discount statuses with the discount digest of the purchase.
		val observeListContentItems = interactor.userSettings.bringListUuid
				?.let { listUuid ->
					Observable.combineLatest(
							interactor.listItemDetailManager.listItemDetailStore
									.observeAllListItemDetailsForList(listUuid)
									.map(ListItemsAssignedFilter)
									.distinctUntilChanged(),
							interactor.listContentManager.listContentPurchasedChanged()
									.distinctUntilChanged(ListContentPurchaseComparator),
							::Pair
					).switchMap<BringOffersFrontReducer> { (itemDetails, listContent) ->
						interactor.discountsManager.loadDiscountDigestForPurchaseItems(listContent.purchase)
								.filter(BringOffersFrontInteractor.IsDigestPresent)
								.map(BringOffersFrontInteractor.ExtractDigest)
								.onErrorReturn(BringOffersFrontInteractor.EmptyDigest)
								.map { digest -> OffersDiscountStatusUpdateReducer(listContent, itemDetails, digest) }
								.toObservable()
					}
				}
				?: Observable.just<BringOffersFrontReducer>(OffersFrontNoopReducer)


		// combineLatest waits until both the cache and the discount provider configuration have
		// emitted. After that, a new value from either one produces a reducer from the latest
		// pair. Equal repeated values are dropped first, so they cause no rebuild.
		val observeOffersFront = interactor.offersFrontManager.offersFrontLocalStore.offersFrontCache
				.share()
				.distinctUntilChanged()
				.let { offersFrontCache ->
					Observable.combineLatest(
							offersFrontCache,
							interactor.discountsManager.providerLocalStoreManager.discountProviderConfiguration.toObservable()
									.distinctUntilChanged(),
							ObserveOffersFrontBiFunction(interactor)
					)
				}


		// Each offers configuration sync event is turned into reducers by OffersConfigSyncMapper.
		val observeOffersConfigSyncFront = interactor.offersManager.offersConfigurationManager.observeForOffersConfigurationSync()
				.flatMap<BringOffersFrontReducer>(OffersConfigSyncMapper(interactor))


		// Each discount sync completion is mapped to reducers through a shared subscription to the
		// event source.
		val observeDiscountConfigSyncFront = interactor.discountsManager.providerLocalStoreManager.syncCompleteEvent
				.share()
				.flatMap<BringOffersFrontReducer>(DiscountConfigSyncMapper(interactor))


		val reloadDiscountModules = intent(BringOffersFrontView::reloadDiscountModules)
				.flatMap<BringOffersFrontReducer>(ReloadDiscountModulesStateMapper(interactor))


		// All fifteen reducer streams are handed to the base presenter together.
		return listOf(
				loadOffersFront,
				refreshOffersFront,
				locationPermissionNeverAskAgain,
				locationPermissionGrantedSingle,
				locationPermissionMaybeLaterStatus,
				saveBrochureFavouriteStatus,
				saveCompanyFavouriteStatus,
				selectIndustryFilter,
				fetchDetectedCityName,
				reloadViewWithReadStatus,
				observeListContentItems,
				observeOffersFront,
				observeOffersConfigSyncFront,
				observeDiscountConfigSyncFront,
				reloadDiscountModules
		)
	}

	/**
	 * Each intent here does its work in doOnNext and then maps the event to a String label.
	 */
	override fun buildSideEffectOnlyIntents(): List<Observable<String>> {
		// An error is passed to the error consumer, and then the stream completes empty. After
		// that, no further brochure opens are handled. The hero banner stream below behaves the
		// same way.
		val openBrochure = intent(BringOffersFrontView::openBrochure)
				.doOnNext(OpenBrochureConsumer(interactor))
				.doOnError(OpenBrochureErrorConsumer(interactor))
				.map(OpenBrochureLabelFunction)
				.onErrorResumeWith(Observable.empty())

		// This intent source comes from a binder object, not a view method reference.
		val openHeroBanner = intent(OpenBrochureFromHeroBannerBinder())
				.doOnNext(HeroBrochureConsumer(interactor))
				.doOnError(HeroBrochureErrorConsumer(interactor))
				.map(HeroBrochureLabelFunction)
				.onErrorResumeWith(Observable.empty())

		val openDeeplinkFromHeroBanner = intent(OpenDeeplinkFromHeroBannerBinder())
				.doOnNext(DeeplinkBannerConsumer(interactor))
				.map(DeeplinkLabelFunction)

		// TabSelectedBinder supplies the Boolean emitted by the view's tab-selected stream, and
		// the visit is tracked before the label is produced.
		val trackTabVisit = intent(TabSelectedBinder())
				.doOnNext(TrackVisitHandler(interactor))
				.map(TrackVisitTrigger)

		val openBrochureListFromHeroBanner = intent(OpenBrochureListFromHeroBannerBinder())
				.doOnNext(BrowseViewBannerConsumer(interactor))
				.map(BrowseViewLabelFunction)

		// flatMap lets several discount assignments run at once.
		val assignDiscount = intent(BringOffersFrontView::assignDiscountEvent)
				.flatMap(BringOffersFrontInteractor.AssignDiscount(interactor))

		// Tracking or navigation for the provider landing page runs before the label is mapped.
		val openProviderLandingPage = intent(BringOffersFrontView::viewProviderDetailsEvent)
				.doOnNext(ProviderLandingConsumer(interactor))
				.map(ProviderLandingLabelFunction)
		// The tracker runs first, and then the event becomes the change-zip-code label.
		val navigateToChangeZipCode = intent(BringOffersFrontView::onChangeZipCodeButtonClick)
				.doOnNext(ChangeZipCodeTracker(interactor))
				.map(ChangeZipCodeLabel)

		return listOf(
				openBrochure,
				openHeroBanner,
				openDeeplinkFromHeroBanner,
				trackTabVisit,
				openBrochureListFromHeroBanner,
				assignDiscount,
				openProviderLandingPage,
				navigateToChangeZipCode
		)
	}

	/**
	 * The screen starts with a single loading cell, empty collections, OffersFront.EMPTY, null
	 * selections and both flags false until the first reducers arrive.
	 */
	override val initialValue = BringOffersFrontViewState(
			cells = listOf(BringLoadingCell),
			allBrochureCells = emptyList(),
			favouriteCompanies = emptySet(),
			readBrochures = emptySet(),
			currentOffersFront = OffersFront.EMPTY,
			refreshing = false,
			discountProviderConfiguration = null,
			selectedIndustry = null,
			detectedCityName = null,
			isDetectingCityName = false
	)
}
