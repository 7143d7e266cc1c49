package ch.evtevex.common.offers.manager

import ch.evtevex.bring.networking.NetworkResult
import ch.evtevex.bring.networking.sync.SyncResult
import ch.evtevex.common.lib.preferences.OffersSettings
import ch.evtevex.common.location.model.GeoLocation
import ch.evtevex.common.offers.dagger.factory.LocalOffersStoreFactory
import ch.evtevex.common.offers.model.AutoOpenBrochure
import ch.evtevex.common.offers.model.Brochure
import ch.evtevex.common.offers.model.BrochureList
import ch.evtevex.common.offers.model.CompanyFavourite
import ch.evtevex.common.offers.model.OffersCompany
import ch.evtevex.common.offers.repository.AddsFavouriteMapper
import ch.evtevex.common.offers.repository.BrochuresForPathMapper
import ch.evtevex.common.offers.repository.CompanyFavouritesMapper
import ch.evtevex.common.offers.repository.DeleteFavouriteMapper
import ch.evtevex.common.offers.repository.DeleteFavouriteResultSelector
import ch.evtevex.common.offers.repository.LoadFavouritesErrorLogger
import ch.evtevex.common.offers.repository.LoadFavouritesSaver
import ch.evtevex.common.offers.repository.LocalOffersStore
import ch.evtevex.common.offers.repository.OffersPreferences
import ch.evtevex.common.offers.rest.retrofit.request.CompanyFavouriteRequest
import ch.evtevex.common.offers.rest.service.OffersService
import ch.evtevex.common.offers.rest.service.OffersServiceFactory
import ch.evtevex.common.offers.tracking.brochure.BrochureTrackingStore
import ch.evtevex.common.offers.ui.events.OffersEvent
import ch.evtevex.common.persistence.helpers.FactoryResetWorker
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers
import org.joda.time.Hours
import timber.log.Timber
import java.io.IOException
import java.util.LinkedHashSet
import java.util.Optional
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Singleton that holds the provider-specific services. Every offers configuration sync replaces
 * them, so readers should fetch them at call time and not cache them.
 */
@Singleton
class OffersManager @Inject constructor(
	val offersSettings: OffersSettings,
	val offersConfigurationManager: OffersConfigurationManager,
	val offersServiceFactory: OffersServiceFactory,
	val offersPreferences: OffersPreferences,
	val brochureTrackingStore: BrochureTrackingStore,
	val offersStoreFactory: LocalOffersStoreFactory,
) : FactoryResetWorker {

	/**
	 * Starts as Noop, so calls made before the first sync with a provider reach no real provider.
	 * A configuration without a provider sets it back to Noop.
	 */
	var offersService: OffersService = OffersService.Noop
	var offersThirdPartyTrackingManager: OffersThirdPartyTrackingManager = OffersThirdPartyTrackingManager.Noop
	/**
	 * Stays null until a configuration with a provider id is synced, and becomes null again when
	 * that provider is removed.
	 */
	var offersNotificationManager: OffersNotificationManger? = null
	/**
	 * Same lifecycle as offersNotificationManager. Every caller needs a fallback for null.
	 */
	var localOffersStore: LocalOffersStore? = null
	/**
	 * Every access to updatingCompanyIds must synchronize on this lock, because LinkedHashSet is
	 * not thread-safe.
	 */
	val updatingCompanyIdsLock = Any()
	val updatingCompanyIds = LinkedHashSet<String>()
	/**
	 * Success once the first configuration has been applied by ProviderSyncCompletionStep.
	 */
	var syncStatus: SyncResult = SyncResult.NotPerformed

	/**
	 * How often the offers badge looks for new brochures: once a day, in seconds.
	 */
	val notificationCheckInterval: Int = Hours.hours(24).toStandardSeconds().seconds

	private val disposables = CompositeDisposable()

	/**
	 * For each configuration emission, ProviderSyncCompletionStep first rebuilds the provider
	 * services. Only then do the follow-up steps run, so they see the new store and service: the
	 * auto-open brochures of the viewer are reloaded and the brochures behind the offers badge are
	 * checked. A failing follow-up is logged and does not end the subscription.
	 */
	init {
		offersConfigurationManager.observeForOffersConfigurationSync()
			.map(ProviderSyncCompletionStep(this))
			.switchMap(ObserveNotificationChangesStep(this))
			.flatMap { location ->
				Observable.merge(
					loadAutoOpenRecommendations(location),
					checkForNewBrochures(location),
				)
			}
			.subscribe({ }, { Timber.e(it, "Offers follow-up after configuration sync failed") })
			.let(disposables::add)
	}

	private fun loadAutoOpenRecommendations(location: Optional<GeoLocation>): Observable<Any> =
		AutoOpenRecommendationsStep(this).apply(location)
			.doOnNext(AutoOpenRecommendationsResultConsumer(this))
			.map<Any> { it }
			.doOnError { Timber.e(it, "Could not load auto-open brochures") }
			.onErrorComplete()

	private fun checkForNewBrochures(location: Optional<GeoLocation>): Observable<Any> {
		val notificationManager = offersNotificationManager ?: return Observable.empty()
		val configuration = Optional.ofNullable(offersConfigurationManager.offersConfigurationLocalStore.offersConfiguration)
		val zipCode = localOffersStore?.locationManager?.getUserZipCode() ?: Optional.empty()
		return notificationManager.notificationService
			.getBrochuresForBadgeIndicator(configuration, location, zipCode)
			.doOnSuccess(NewBrochuresConsumer(notificationManager, "Offers configuration sync"))
			.map<Any> { it }
			.toObservable()
			.doOnError { Timber.e(it, "Could not check for new brochures") }
			.onErrorComplete()
	}

	/**
	 * An empty provider id is reported as null.
	 */
	val provider: String?
		get() = offersService.providerId.ifEmpty { null }

	/**
	 * The number of brochures behind the offers badge: brochures of the last check that were not
	 * seen yet. Emits again after each check and each time brochures are marked as seen; 0 while no
	 * provider is configured. On the very first check all brochures count as seen.
	 */
	fun observeForNotificationChanges(): Observable<Int> =
		offersConfigurationManager.observeForOffersConfigurationSync()
			.switchMap {
				val notificationManager = offersNotificationManager
				if (notificationManager == null) {
					Observable.just(0)
				} else {
					Observable.merge(notificationManager.syncNotificationSubject, offersSettings.lastSeenBrochuresObservable)
						.flatMap(NotificationDeltaFunction(notificationManager))
						.map(InitialSyncCountFunction(notificationManager))
						.doOnNext(NewBrochuresLogConsumer)
				}
			}
			.distinctUntilChanged()

	/**
	 * Marks the brochures currently behind the offers badge as seen. Runs in the background;
	 * nothing happens while no provider is configured.
	 */
	fun markCurrentNotificationAsSeen() {
		fetchOffersLocation()
			.flatMap(MarkCurrentNotificationAsSeenStep(this))
			.subscribeOn(Schedulers.io())
			.subscribe(
				{ Timber.i("Marked ${it.size} brochures as seen") },
				{ Timber.e(it, "Could not mark the offers notification as seen") },
				disposables
			)
	}

	fun fetchBrochureForId(
		brochureIdentifier: String,
		providerId: String
	): Single<NetworkResult<Optional<Brochure>>> {
		// Waits for the first configuration emission before reading the store. elementAtOrError(0)
		// errors if the stream completes without emitting.
		return offersConfigurationManager.observeForOffersConfigurationSync()
			.elementAtOrError(0)
			.flatMap<NetworkResult<Optional<Brochure>>> { _ ->
				val store = localOffersStore
				if (store != null) {
					store.fetchOffersLocation()
						.flatMap { offersLocation ->
							offersService.getBrochureForId(
								brochureIdentifier,
								providerId,
								offersLocation,
								localOffersStore?.locationManager?.getUserZipCode() ?: Optional.empty()
							)
						}
				} else {
					// A missing store is returned as a Failure value, not as an Rx error.
					Single.just(
						NetworkResult.Failure.GenericException(
							IllegalStateException("Waiting for sync")
						)
					)
				}
			}
	}

	fun fetchOffersLocation(): Single<Optional<GeoLocation>> {
		val store = localOffersStore
		return if (store != null) {
			store.fetchOffersLocation()
		} else {
			Single.just(Optional.empty<GeoLocation>())
		}
	}

	fun getBrochureViewerBrochureIds(currentBrochureIdAboutToBeShown: AutoOpenBrochure): List<AutoOpenBrochure> {
		// With no store the list is empty, so the result holds only the brochure about to be
		// shown.
		val autoOpenItems = localOffersStore?.autoOpenBrochures ?: emptyList()

		return autoOpenItems.map {
			AutoOpenBrochure(
				it.identifier,
				it.providerId,
				it.companyIdentifier
			)
		}.let {
			// sortedByDescending on a boolean puts true first, and the stable sort keeps the rest
			// in order. Example: [A, B, C] with B current gives [B, A, C]. A brochure not in the
			// list is prepended instead.
			if (currentBrochureIdAboutToBeShown in it) {
				it.sortedByDescending { it == currentBrochureIdAboutToBeShown }
			} else {
				listOf(currentBrochureIdAboutToBeShown) + it
			}
		}
	}

	fun getBrochuresForPath(path: String): Observable<NetworkResult<Optional<BrochureList>>> {
		val store = localOffersStore
		return if (store != null) {
			store.fetchOffersLocation()
				.flatMap(BrochuresForPathMapper(store, path))
				.toObservable()
		} else {
			Observable.just<NetworkResult<Optional<BrochureList>>>(
				NetworkResult.Failure.GenericException(
					Exception("Invalid state localOffersStore not initialized")
				)
			)
		}
	}

	fun getCompanyFavourites(): Single<List<CompanyFavourite>> {
		val store = localOffersStore
		return if (store != null) {
			// Uses the store's own provider id. Errors are logged and turned into an empty list,
			// so this Single never fails.
			store.offersFavouritesService.loadFavourites(store.offersService.providerId)
				.doOnSuccess(LoadFavouritesSaver(store))
				.map(CompanyFavouritesMapper)
				.doOnError(LoadFavouritesErrorLogger)
				.onErrorReturnItem(emptyList())
		} else {
			Single.just(emptyList())
		}
	}

	@Throws(IOException::class)
	fun getLocalFavourites(): List<CompanyFavourite> = localOffersStore?.getLocalFavourites() ?: emptyList()

	@Throws(IOException::class)
	fun updateFavouriteStatus(
		companyId: String,
		storeIdentifier: String?,
		providerId: String?,
		send2List: Boolean
	): Single<NetworkResult<Boolean>> {
		val controller = localOffersStore
		if (controller != null) {
			val offersService = controller.offersService
			// An explicit providerId takes precedence over the store's provider.
			val activeProvide = providerId ?: offersService.providerId
			val offerService = controller.offersFavouritesService
			if (send2List) {
				val request = CompanyFavouriteRequest(companyId, storeIdentifier, activeProvide)
				return offerService.saveCompanyFavourite(request).map(AddsFavouriteMapper(controller))
			} else {
				// Removal deletes every local favourite with this company id. If none match, no
				// request is made and the mapping receives an empty list.
				val favIds: List<CompanyFavourite> = controller.getLocalFavourites()
				val selectedFavouritesIds = favIds
					.filter { it.companyIdentifier == companyId }
					.map { it.favouriteIdentifier }
				val localFavouritesForDeletion = selectedFavouritesIds.map { fIdForDeletion ->
					offerService.deleteCompanyFavourite(activeProvide, fIdForDeletion).map(DeleteFavouriteMapper(controller, fIdForDeletion))
				}
				// deletions run one after the other, errors are delayed until all requests finished
				return Flowable.fromIterable(localFavouritesForDeletion).concatMapSingleDelayError { it }
					.toList()
					.map(DeleteFavouriteResultSelector)
			}
		}
		// Only reached when no store exists, in both the add and the remove case.
		val deleteResult: NetworkResult<Boolean> = NetworkResult.Failure.GenericException(Throwable("OffersStore not initialised"))
		return Single.just(deleteResult)
	}

	/**
	 * Only the local store is reset. Services and tracking managers stay as they are until the
	 * next sync.
	 */
	override fun reset() {
		localOffersStore?.reset()
	}

	@Throws(IOException::class)
	fun saveFavouriteStatus(favouriteEvent: OffersEvent.BrochureFavourite): Single<NetworkResult<Boolean>> {
		val sendToList = favouriteEvent.isAddToFavourite
		val brochure = favouriteEvent.brochure
		val companyIdentifier = brochure.companyIdentifier
		val storeIdentifier = brochure.storeIdentifier
		val providerId = brochure.providerId

		return updateFavouriteStatus(companyIdentifier, storeIdentifier, providerId, sendToList)
	}

	@Throws(IOException::class)
	fun sortBrochuresWithFavourites(brochureList: BrochureList): BrochureList {
		// distinct keeps the first index for each company. The stable sort keeps brochures with
		// equal index in their original order.
		val localFavouritesIds = getLocalFavourites()
			.map { it.companyIdentifier }
			.distinct()

		return brochureList.copy(brochures = brochureList.brochures.sortedBy { brochure ->
			localFavouritesIds.indexOf(brochure.companyIdentifier).let { if (it < 0) Int.MAX_VALUE else it }
		})
	}

	/**
	 * The companies listed at [path] for the offers location.
	 */
	fun getCompaniesForPath(path: String): Single<NetworkResult<List<OffersCompany>>> =
		fetchOffersLocation().flatMap(CompaniesForPathFunction(this, path))

	/**
	 * The brochures of the user's favourite companies listed at [path].
	 */
	fun getFavouriteBrochuresFromPath(path: String): Single<BrochureList> =
		fetchOffersLocation().flatMap(FavouriteBrochuresFromPathFunction(this, path))

	/**
	 * The first brochure of [brochureIdentifiers] that is available at the offers location.
	 */
	fun getBrochureForHeroBanner(brochureIdentifiers: List<String>): Single<Optional<Brochure>> =
		fetchOffersLocation().flatMap(HeroBannerBrochureFunction(this, brochureIdentifiers))

	/**
	 * One brochure list per industry listed at [path].
	 */
	fun getBrochuresForIndustriesPath(path: String): Observable<List<BrochureList>> =
		fetchOffersLocation().toObservable().flatMap(IndustriesPathFunction(this, path))

	/**
	 * Reports a brochure click at [location] to the provider's third-party tracking.
	 */
	fun trackBrochureClick(location: GeoLocation, brochure: Brochure) {
		BrochureClickTracker(this, brochure).invoke(location)
	}

	/**
	 * Reports a brochure impression at [location] to the provider's third-party tracking.
	 */
	fun trackBrochureImpression(location: GeoLocation, brochure: Brochure) {
		BrochureImpressionTracker(this, brochure).invoke(location)
	}

	/**
	 * The page tracking below reports at the current or offers location and does nothing when
	 * neither is known.
	 */
	fun trackBrochurePageOpen(brochure: Brochure, page: Int) {
		doWithCurrentOrOffersLocation(BrochurePageOpenTracker(this, brochure, page))
	}

	fun trackBrochurePageDuration(brochure: Brochure, page: Int) {
		doWithCurrentOrOffersLocation(BrochurePageDurationTracker(this, brochure, page))
	}

	fun trackOpenBrochureClickout(brochure: Brochure, page: Int, clickoutUrl: String) {
		doWithCurrentOrOffersLocation(BrochureClickoutTracker(this, brochure, page, clickoutUrl))
	}

	/**
	 * Function to access possible local Offers Store
	 * local Offers Store is not null when the offers configuration has a provider
	 *
	 * @param execute the handler taking location, that will be only executed if a location is found
	 */
	fun doWithCurrentOrOffersLocation(
		execute: (GeoLocation) -> Unit
	) {
		(localOffersStore?.let { store ->
			store.locationManager.currentDeviceLocation.takeIf { it.isPresent }?.let { Single.just(it) }
				?: store.fetchOffersLocation()
		} ?: Single.just(Optional.empty<GeoLocation>()))
			.doOnSuccess { it.ifPresent { location -> execute(location) } }
			.doOnError { Timber.e(it, "Could not resolve a location for offers") }
			.onErrorReturnItem(Optional.empty())
			.subscribe()
	}
}
