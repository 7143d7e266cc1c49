package ch.evtevex.bring.bringoffers.ui.offersfront

import ch.evtevex.bring.base.mvi.BringMviBasePresenter
import ch.evtevex.bring.firebase.crash.BringCrashReporting
import ch.evtevex.bring.networking.sync.SyncResult
import ch.evtevex.common.offersfront.model.OffersFront

import io.reactivex.rxjava3.core.Observable

import javax.inject.Inject

/**
 * Presenter that turns the offers front view intents and the managers' observables into reducer
 * streams, plus intents that only trigger side effects.
 */
class BringOffersFrontPresenter @Inject constructor(val interactor: BringOffersFrontInteractor, crashReporting: BringCrashReporting) : BringMviBasePresenter<BringOffersFrontView, BringOffersFrontViewState>(crashReporting, false, false) {
	override fun buildIntents(): List<Observable<out BringOffersFrontReducer>> {
		// The loading reducer is prepended after doOnNext, so the consumer never sees it. On error
		// the stream is replaced by one empty reducer carrying the current location permission
		// state, and then completes. That reducer still reaches the consumer.
		val loadOffersFront = intent(BringOffersFrontView::loadOffersFrontIntent)
				.doOnSubscribe(LoadOffersFrontSubscribeConsumer(interactor))
				.flatMap<BringOffersFrontReducer>(LoadOffersFrontMapper(interactor))
				.doOnError(loadOffersFrontErrorConsumer)
				.onErrorReturnItem(OffersFrontEmptyReducer(interactor.locationManager.locationPermissionState))
				.doOnNext(LoadOffersFrontConsumer(interactor))
				.startWithItem(OffersFrontLoadingReducer)

		val refreshOffersFront = interactor.refresh(intent(refreshIntentBinder()))

		val signInResult = intent(signInResultIntentBinder())
				.doOnNext(SignInResultConsumer(interactor))
				.map(signInResultMapper(interactor))


		val locationPermissionNeverAskAgain = intent(locationDeniedNeverAskAgainIntentBinder())
				.doOnNext(LocationDeniedNeverAskAgainConsumer(interactor))
				.map(LocationDeniedNeverAskAgainMapper(interactor))


		val locationPermissionGrantedIntent = intent(locationPermissionGrantedIntentBinder())
		// The sync status and the provider are read once, when the intents are built. A sync that
		// finishes later does not change which branch was taken.
		val offersManager = interactor.offersManager
		// Nothing happens before the offers are synced; without a provider the offline state is shown
		val locationPermissionGrantedSingle = if (offersManager.syncStatus == SyncResult.Success) {
			val offersProvider = offersManager.provider
			if (offersProvider == null) {
				Observable.just<BringOffersFrontReducer>(OffersFrontOfflineReducer())
			} else {
				// The loading reducer is emitted on subscription, before any grant arrives.
				locationPermissionGrantedIntent
						.doOnNext(LocationPermissionGrantedConsumer(interactor))
						.flatMapSingle(LocationPermissionGrantedErrorMapper(interactor))
						.flatMap<BringOffersFrontReducer>(LocationPermissionGrantedFlatMapper(interactor, offersProvider))
						.startWithItem(OffersFrontLoadingReducer)
			}
		} else {
			Observable.just<BringOffersFrontReducer>(OffersFrontNoopReducer)
		}

		val locationPermissionMaybeLaterStatus = intent(locationPermissionMaybeLaterIntentBinder())
				.doOnNext(LocationMaybeLaterConsumer(interactor))
				.map(LocationMaybeLaterMapper(interactor))


		// flatMap runs saves concurrently, so their results may arrive in a different order than
		// the taps.
		val saveBrochureFavouriteStatus = intent(saveBrochureFavouriteIntentBinder())
				.flatMap(saveBrochureFavouriteStatusMapper(interactor))

		val saveCompanyFavouriteStatus = intent(saveCompanyFavouriteIntentBinder())
				.flatMap(saveCompanyFavouriteStatusMapper(interactor))


		val fetchAndSortIndustries = intent(fetchIndustriesIntentBinder())
				.map(fetchAndSortIndustriesMapper)


		// switchMap drops the pending city lookup when a new request comes in, so only the latest
		// result is rendered.
		val fetchDetectedCityName = intent(detectedCityIntentBinder())
				.switchMap(fetchDetectedCityNameMapper(interactor))


		val reloadViewWithReadStatus = interactor.offersPreferences.readBrochuresRelay
				.share()
				.map(reloadViewWithReadStatusMapper)


		// Without a list UUID, a single no-op reducer is emitted instead. combineLatest emits only
		// after both the item details and the purchased changes have emitted once.
		val observeListContentItems = interactor.userSettings.bringListUuid
				?.let { listUuid ->
					Observable.combineLatest(
							interactor.listItemDetailManager.listItemDetailStore
									.observeAllListItemDetailsForList(listUuid)
									.map(observeListContentItemMapper)
									.distinctUntilChanged(),
							interactor.listContentManager.listContentPurchasedChanged()
									.distinctUntilChanged(observeListContentPurchasedComparator),
							observeListContentCombiner(interactor)
					)
				}
				?: Observable.just<BringOffersFrontReducer>(OffersFrontNoopReducer)


		// Nothing is emitted until both the front cache and the discount provider configuration
		// have produced a value.
		val observeOffersFront = interactor.offersFrontManager.offersFrontLocalStore.offersFrontCache
				.share()
				.distinctUntilChanged()
				.distinctUntilChanged()
				.let { offersFrontCache ->
					Observable.combineLatest(
							offersFrontCache,
							interactor.discountsManager.providerLocalStoreManager.discountProviderConfiguration.toObservable()
									.distinctUntilChanged(),
							observerOffersFrontCombiner(interactor)
					)
				}


		val observeOffersConfigSyncFront = interactor.offersManager.offersConfigurationManager.observeForOffersConfigurationSync()
				.flatMap(observeOffersConfigSyncMapper(interactor))


		val observeDiscountConfigSyncFront = interactor.discountsManager.providerLocalStoreManager.syncCompleteEvent
				.share()
				.flatMap(observeDiscountConfigSyncMapper(interactor))


		val reloadDiscountModules = intent(reloadDiscountModulesIntentBinder())
				.flatMap(reloadDiscountModulesMapper(interactor))


		return listOf(
				loadOffersFront,
				refreshOffersFront,
				signInResult,
				locationPermissionNeverAskAgain,
				locationPermissionGrantedSingle,
				locationPermissionMaybeLaterStatus,
				saveBrochureFavouriteStatus,
				saveCompanyFavouriteStatus,
				fetchAndSortIndustries,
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
	 * An open-brochure failure is passed to its error consumer and then ends the stream quietly.
	 * Further taps are ignored after that. The deeplink, tab and landing-page streams have no
	 * error handling.
	 */
	override fun buildSideEffectOnlyIntents(): List<Observable<String>> {
		val openBrochure = intent(BringOffersFrontView::openBrochure)
				.doOnNext(OpenBrochureConsumer(interactor))
				.doOnError(OpenBrochureErrorConsumer(interactor))
				.map(openBrochureMapper)
				.onErrorResumeWith(Observable.empty())

		val openHeroBanner = intent(OpenBrochureFromHeroBannerBinder())
				.doOnNext(OpenHeroBrochureConsumer(interactor))
				.doOnError(OpenHeroBrochureErrorConsumer(interactor))
				.map(openHeroBrochureMapper)
				.onErrorResumeWith(Observable.empty())

		val openDeeplinkFromHeroBanner = intent(OpenDeeplinkFromHeroBannerBinder())
				.doOnNext(OpenDeeplinkConsumer(interactor))
				.map(openDeeplinkMapper)

		val trackTabVisit = intent(TabSelectedBinder())
				.doOnNext(TrackVisitConsumer(interactor))
				.map(trackVisitMapper)

		val openBrochureListFromHeroBanner = intent(OpenBrochureListFromHeroBannerBinder())
				.doOnNext(OpenBrochureBrowseViewConsumer(interactor))
				.map(openBrochureBrowseViewMapper)

		// flatMapSingle lets several discount assignments run at once.
		val assignDiscount = intent(BringViewModelDispatcherIntentBinder())
				.flatMapSingle(assignDiscount(interactor))

		val openProviderLandingPage = intent(openProviderLandingPageBinder())
				.doOnNext(OpenProviderLandingPageConsumer(interactor))
				.map(openProviderLandingPageMapper)
		val navigateToChangeZipCode = intent(changeZipCodeIntentBinder())
				.doOnNext(NavigateToChangeZipCodePageConsumer(interactor))
				.map(navigateToChangeZipCodePageMapper)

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
	 * Starts with a single loading cell and empty favourites and lists, until the first reducer
	 * replaces them.
	 */
	public override fun getInitialValue() = BringOffersFrontViewState(
			cells = listOf(BringLoadingCell),
			bringListIds = emptyList(),
			favoriteCompanyIds = setOf(),
			favoriteBrochureIds = setOf(),
			offersFront = OffersFront.EMPTY,
			isHeroBannerLoading = false,
			detectedCityName = null,
			providerName = null,
			locationPermission = null,
			hideLoading = false
	)
}
