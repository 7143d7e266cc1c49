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
import ch.evtevex.common.offers.repository.AddFavouriteMapping
import ch.evtevex.common.offers.repository.DeleteFavouriteMapping
import ch.evtevex.common.offers.repository.DeleteFavouriteResultMapping
import ch.evtevex.common.offers.repository.FavouritesMapper
import ch.evtevex.common.offers.repository.LoadBrochuresForPathFunction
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
	val notificationCheckInterval: Int,
	brochureTrackingStore: BrochureTrackingStore,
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
	var syncStatus: SyncResult = SyncResult.NotPerformed

	/**
	 * For each configuration emission, ProviderSyncCompletionStep first rebuilds the provider
	 * services. Only then do the follow-up steps run, so they see the new store and service.
	 */
	init {
		val disp = offersConfigurationManager.observeForOffersConfigurationSync()
			.map(ProviderSyncCompletionStep(classId = 0, target = this))
			.flatMap(OffersSyncFollowUpStep(classId = 3, target = this))
			.flatMap(ShareEventFollowUpStep(classId = 2, target = this))
			.subscribe()

		val disposables = CompositeDisposable().apply { add(disp) }
	}

	/**
	 * An empty provider id is reported as null.
	 */
	fun getProvider() = offersService.getProviderId().ifEmpty { null }

	fun fetchBrochureForId(
		brochureIdentifier: String,
		providerId: String
	): Single<NetworkResult<Brochure?>> {
		// Waits for the first configuration emission before reading the store. elementAtOrError(0)
		// errors if the stream completes without emitting.
		return offersConfigurationManager.observeForOffersConfigurationSync()
			.elementAtOrError(0)
			.flatMap { _ ->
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
				.flatMap(LoadBrochuresForPathFunction(store, path))
				.toObservable()
		} else {
			Observable.just(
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
			store.offersFavouritesService.loadFavourites(store.offersService.getProviderId())
				.doOnSuccess(LoadFavouritesSaver(store))
				.map(FavouritesMapper)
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
			val activeProvide = providerId ?: offersService.getProviderId()
			val offerService = controller.offersFavouritesService
			if (send2List) {
				val request = CompanyFavouriteRequest(companyId, storeIdentifier, activeProvide)
				return offerService.saveCompanyFavourite(request).map(AddFavouriteMapping(controller))
			} else {
				// Removal deletes every local favourite with this company id. If none match, no
				// request is made and the mapping receives an empty list.
				val favIds: List<CompanyFavourite> = controller.getLocalFavourites()
				val selectedFavouritesIds = favIds
					.filter { it.getCompanyIdentifier() == companyId }
					.map { it.getFavouriteIdentifier() }
				val localFavouritesForDeletion = selectedFavouritesIds.map { fIdForDeletion ->
					offerService.deleteCompanyFavourite(activeProvide, fIdForDeletion).map(DeleteFavouriteMapping(controller, fIdForDeletion))
				}
				// deletions run one after the other, errors are delayed until all requests finished
				return Flowable.fromIterable(localFavouritesForDeletion).concatMapSingleDelayError { it }
					.toList()
					.map(DeleteFavouriteResultMapping)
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
			.map(CompanyFavourite::getCompanyIdentifier)
			.distinct()

		return brochureList.copy(brochures = brochureList.brochures.sortedBy { brochure ->
			localFavouritesIds.indexOf(brochure.companyIdentifier)
		})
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
			store.locationManager.getCurrentDeviceLocation().takeIf { it.isPresent }?.let { Single.just(it) }
				?: store.fetchOffersLocation()
		} ?: Single.just(Optional.empty<GeoLocation>()))
			.doOnSuccess { it.ifPresent { location -> execute(location) } }
			.doOnError(LocationErrorLogger)
			.onErrorReturnItem(Optional.empty())
			.subscribe()
	}
}
