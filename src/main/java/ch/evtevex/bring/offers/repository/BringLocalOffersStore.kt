package ch.evtevex.bring.offers.repository

import ch.evtevex.bring.discounts.BringDiscountsManager
import ch.evtevex.bring.location.BringLocationManager
import ch.evtevex.bring.location.model.BringGeoLocation
import ch.evtevex.bring.location.model.BringServerLocation
import ch.evtevex.bring.offers.model.BringBrochureList
import ch.evtevex.bring.offers.model.BringCompanyFavourite
import ch.evtevex.bring.offers.model.BringOffersAppsFlyerEvent
import ch.evtevex.bring.offers.model.BringOffersfront
import ch.evtevex.bring.offers.model.BringOffersfront.ModuleContent
import ch.evtevex.bring.offers.model.BringOffersfront.ModuleContent.BrochureList.BrochureListType
import ch.evtevex.bring.offers.rest.retrofit.response.BringOffersfrontResponse
import ch.evtevex.bring.offers.rest.service.BringOffersPartnerService
import ch.evtevex.bring.offers.rest.service.BringOffersService
import ch.evtevex.bring.persistence.helpers.BringFactoryResetWorker
import ch.evtevex.bring.tracking.bringtracking.model.BringConfigurableTracking
import ch.evtevex.bring.utils.extensions.isNotNullOrBlank
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.subjects.BehaviorSubject
import ch.evtevex.bring.offers.utils.toBringGeoLocation
import java.util.Optional
import java.io.IOException
import java.io.UnsupportedEncodingException
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Singleton
import timber.log.Timber

@Singleton
class BringLocalOffersStore @Inject constructor(
	val offersPartnerService: BringOffersPartnerService,
	val offersService: BringOffersService,
	private val discountsManager: BringDiscountsManager,
	val offersPreferences: BringOffersPreferences,
	private val locationManager: BringLocationManager
) : BringFactoryResetWorker {

	var recommendedAutoOpenBrochureIds: List<Long> = emptyList()
	var appsFlyerEvent: BringOffersAppsFlyerEvent? = null
	val offersfrontCache: BehaviorSubject<BringOffersfront> = BehaviorSubject.create()

	// IP based location, requested on first use and cached afterwards; a failed request is not
	// kept, so the next use asks again
	@Volatile
	private var cachedGeo: Single<Optional<BringServerLocation>>? = null

	internal fun fetchCurrentOrCachedLocation(): Single<Optional<BringGeoLocation>> {
		val currentLocation = locationManager.currentDeviceLocation.map { it.toBringGeoLocation() }
		return when {
			currentLocation.isPresent -> Single.just(currentLocation)
			// waits at most one second for the IP based location
			else -> (cachedGeo ?: offersPartnerService.nordaDexGeoLocationIPFallback(locationManager.country)
				.doOnError { cachedGeo = null }.cache().also { cachedGeo = it })
				.timeout(1, TimeUnit.SECONDS, Single.just(Optional.empty()))
				.map { it.map { it.toGeoLocation() } }
		}
	}

	@Throws(IOException::class)
	fun getLocalFavourites(): List<BringCompanyFavourite> {
		val favouritesJson = offersPreferences.sharedPreferences.getString("liked-offers-companies", null)
		val favourites = favouritesJson?.let { offersPreferences.companyFavouriteAdapter.fromJson(it) }
		return favourites ?: emptyList()
	}

	@Throws(UnsupportedEncodingException::class)
	internal fun loadEachModuleContent(module: BringOffersfrontResponse.Module, categoryOrder: List<Long>, location: Optional<BringGeoLocation>, lastModuleToLoad: Boolean): Observable<Pair<Optional<ModuleContent>, Boolean>> {

		val httpOffers: Observable<Optional<ModuleContent>> = when (module) {
			is BringOffersfrontResponse.Module.OffersList -> offersPartnerService.getBrochuresForPath(location, module.path).map<Optional<ModuleContent>> { brochurelist ->
				if (brochurelist.brochures.isEmpty()) {
					Optional.empty()
				} else {
					Optional.of(module.mapToModel().copy(brochureList = sortBrochuresWithFavourites(brochurelist)))
				}
			}.toObservable()
			is BringOffersfrontResponse.Module.PopularOffers -> offersPartnerService.getPopularBrochureList(location)
				.map { brochurelist ->
					if (brochurelist.brochures.isEmpty()) {
						Optional.empty()
					} else {
						Optional.of(brochurelist)
					}
				}
				.onErrorReturnItem(Optional.empty())
				.toObservable()
				.map { brochurelist ->
					if (brochurelist.isPresent) {
						Optional.of(module.mapToModel().copy(brochureList = sortBrochuresWithFavourites(brochurelist.get())))
					} else {
						Optional.empty()
					}
				}
			is BringOffersfrontResponse.Module.IndustriesOffers -> {
				Timber.d("Loading brochures for categories/industries")
				(if(module.path != null) offersPartnerService.getOffersSortedByIndustry(module.path, location, categoryOrder)
				else offersPartnerService.getOffersSortedByIndustry(location, categoryOrder))
					.doOnNext {
						Timber.d("Loading brochures for categories/industries")
					}
					.flatMap { Observable.fromIterable(it) }.map { brochureList ->
					if (brochureList.brochures.isEmpty()) {
						Optional.empty()
					} else {
						Optional.of(ModuleContent.BrochureList(name = brochureList.title, brochureList = brochureList, trackings = module.trackings, type = BrochureListType.INDUSTRIES))
					}
				}
			}
			is BringOffersfrontResponse.Module.Slide -> {
				val moduleTrackings = module.trackings
				Observable.fromIterable(module.slides)
					.concatMapSingle<Optional<ModuleContent.Slide.HeroContent>> { hero: BringOffersfrontResponse.Module.Slide.Hero ->
						when (hero) {
							is BringOffersfrontResponse.Module.Slide.Hero.Generic -> Single.just(Optional.of(hero.mapToModel(moduleTrackings)))
							is BringOffersfrontResponse.Module.Slide.Hero.Brochure -> loadOffersfrontModuleBrochure(hero, location, moduleTrackings)
							is BringOffersfrontResponse.Module.Slide.Hero.BrochureList -> checkOffersfrontModuleBrochureListPath(hero, location, moduleTrackings)
							is BringOffersfrontResponse.Module.Slide.Hero.Unknown -> Single.just(Optional.empty())
						}
					}
					.toList()
					.map<Optional<ModuleContent>> { Optional.of(ModuleContent.Slide(it.mapNotNull { it.orElse(null) })) }
					.toObservable()
			}
			is BringOffersfrontResponse.Module.LocationActivator -> Observable.just(Optional.of<ModuleContent>(module.mapToModel()))
			is BringOffersfrontResponse.Module.Last, is BringOffersfrontResponse.Module.Unknown -> Observable.just(Optional.empty())

			is BringOffersfrontResponse.Module.CompanyFavourites -> fetchCurrentOrCachedLocation()
				.flatMap { location ->
					offersPartnerService.getFavouriteBrochures(location, getLocalFavourites().map { it.companyId }.distinct())
				}
				.map<Optional<ModuleContent>> { Optional.of(module.mapToModel().copy(brochureList = it)) }
				.toObservable()
			is BringOffersfrontResponse.Module.CompanyFavouritesSelector -> offersPartnerService.getCompaniesForPath(
				location,
				module.path
			).map<Optional<ModuleContent>> {
				if (it.isEmpty()) Optional.empty() else Optional.of(module.mapToModel().copy(companies = it))
			}.toObservable()
			is BringOffersfrontResponse.Module.SingleProducts -> Observable.just(Optional.of(module.mapToModel()))
			is BringOffersfrontResponse.Module.Discount -> (if (module.path.isNotNullOrBlank()) {
				discountsManager.loadDiscountsForPath(module.path)
			} else {
				discountsManager.loadOtherDiscounts(null, null)
			}).toObservable().map {
				if (it.hasAnyDiscounts()) {
					Optional.of(module.mapToModel().copy(mapping = it))
				} else {
					Optional.empty()
				}
			}
		}

		return httpOffers.doOnNext {
			Timber.d("Loaded module ${module.javaClass.simpleName} (last:$lastModuleToLoad)")
		}
			.map { it to lastModuleToLoad }
			.doOnError { Timber.e(it, "Could not load offers for module ${module.javaClass.simpleName} (last:$lastModuleToLoad)") }
			.onErrorReturnItem(Optional.empty<ModuleContent>() to lastModuleToLoad)
	}

	// orders the brochures by the position of their company in the local favourites
	@Throws(IOException::class)
	fun sortBrochuresWithFavourites(brochureList: BringBrochureList): BringBrochureList {
		val favourites = getLocalFavourites().map { it.companyId }.distinct()
		return brochureList.copy(brochures = brochureList.brochures.sortedBy { favourites.indexOf(it.companyId.toString()).let { index -> if (index < 0) Int.MAX_VALUE else index } })
	}

	internal fun loadBrochuresForPath(path: String): Observable<BringBrochureList> = fetchCurrentOrCachedLocation()
		.flatMap { offersPartnerService.getBrochuresForPath(it, path) }
		.toObservable()

	fun loadAutoOpenRecommendations(config: BringOffersfrontResponse.BrochureViewerConfig, location: Optional<BringGeoLocation>): Observable<List<Long>> {
		Timber.d("Loading auto open recommendations")

		appsFlyerEvent = config.events?.get("clickAppsFlyer")?.let {
			BringOffersAppsFlyerEvent(it.type, it.revenue, it.currency)
		}

		val favouriteBrochuresObservable = config.autoOpenBrochures
			?.map { it.brochureId }
			?.takeIf { it.isNotEmpty() }
			?.let {
				offersPartnerService.getBrochuresFromIdList(it, location)
					.onErrorReturnItem(emptyList()).toObservable()
			}
			?: Observable.just(emptyList())

		val fallbackBrochuresObservable = if (config.fallbackOffersPath.isNotNullOrBlank()) {
			loadBrochuresForPath(config.fallbackOffersPath).onErrorReturnItem(BringBrochureList(-1, ""))
		} else {
			Observable.just(BringBrochureList(-1, ""))
		}

		return Observable.zip(favouriteBrochuresObservable, fallbackBrochuresObservable) { sortedByCompany, popular ->
			sortedByCompany.asSequence()
				.map { it.id }
				.plus(popular.brochures.map { it.id })
				.distinct()
				.toList()
		}.doOnNext { recommendedAutoOpenBrochureIds = it }
	}

	fun loadOffersfrontFromBackend(userUuid: String, providerId: String, location: Optional<BringGeoLocation>, categoryOrderIds: List<Long>): Observable<BringOffersfront> {

		return offersService.loadOffersFront(userUuid = userUuid, provider = providerId)
			.doOnSuccess { Timber.d("Loading offersfront from backend") }
			.flatMapObservable { offersfrontResponse ->
				Observable.fromIterable(offersfrontResponse.offersTabModules.plus(BringOffersfrontResponse.Module.Last))
					.concatMap { loadEachModuleContent(it, categoryOrderIds, location, lastModuleToLoad = it == BringOffersfrontResponse.Module.Last) }
					.scan(getOfferfrontFromResponse(offersfrontResponse),
						  { lastResult: BringOffersfront, moduleContentAndIsLast: Pair<Optional<ModuleContent>, Boolean> ->
							  if (moduleContentAndIsLast.first.isPresent) {
								  updateOffersfront(lastResult, moduleContentAndIsLast.first.get(), moduleContentAndIsLast.second)
							  } else {
								  lastResult.copy(lastModuleLoaded = moduleContentAndIsLast.second)
							  }
						  })
					.flatMap { if (it.lastModuleLoaded) loadAutoOpenRecommendationsForOffersTab(offersfrontResponse.brochureViewer, location, it) else Observable.just(it) }
			}
			.doOnNext {
				if (it.lastModuleLoaded) {
					Timber.d("Finished loading storefront")
				}
			}
			.distinctUntilChanged()
			.doOnNext { offersfrontCache.onNext(it) }
	}

	/**
	 * A brochure hero shows the first of its brochures that the partner still knows; without one
	 * the hero is left out.
	 */
	private fun loadOffersfrontModuleBrochure(hero: BringOffersfrontResponse.Module.Slide.Hero.Brochure, location: Optional<BringGeoLocation>, moduleTrackings: Map<String, List<BringConfigurableTracking>>?): Single<Optional<ModuleContent.Slide.HeroContent>> {
		val brochureIds = hero.brochureIds.orEmpty()
		if (brochureIds.isEmpty()) return Single.just(Optional.empty())
		return offersPartnerService.getFirstBrochureFromList(brochureIds, location)
			.map { brochure -> brochure.map<ModuleContent.Slide.HeroContent> { hero.mapToModel(it, moduleTrackings) } }
			.onErrorReturnItem(Optional.empty())
	}

	/**
	 * A brochure list hero is shown only when its navigation path has brochures.
	 */
	private fun checkOffersfrontModuleBrochureListPath(hero: BringOffersfrontResponse.Module.Slide.Hero.BrochureList, location: Optional<BringGeoLocation>, moduleTrackings: Map<String, List<BringConfigurableTracking>>?): Single<Optional<ModuleContent.Slide.HeroContent>> {
		return offersPartnerService.getBrochuresForPath(location, hero.navigation.path)
			.map<Optional<ModuleContent.Slide.HeroContent>> { brochureList ->
				if (brochureList.brochures.isEmpty()) Optional.empty() else Optional.of(hero.mapToModel(moduleTrackings))
			}
			.onErrorReturnItem(Optional.empty())
	}

	/**
	 * The front before any module is loaded: the response's trackings and feature switches.
	 */
	private fun getOfferfrontFromResponse(response: BringOffersfrontResponse) = BringOffersfront(
		modules = emptyList(),
		trackings = response.trackings,
		features = BringOffersfront.Features(
			unreadBadgeDisabled = response.featureUnreadBadgeDisabled ?: false,
			newBadgeDisabled = response.featureNewBadgeDisabled ?: false,
			favoriteOffersDisabled = response.featureFavoriteOffersDisabled ?: false
		),
		lastModuleLoaded = false
	)

	/**
	 * Appends the loaded module in response order.
	 */
	private fun updateOffersfront(offersfront: BringOffersfront, moduleContent: ModuleContent, lastModuleLoaded: Boolean) =
		offersfront.copy(modules = offersfront.modules + moduleContent, lastModuleLoaded = lastModuleLoaded)

	/**
	 * Once the front is complete, the brochure viewer's auto-open list is loaded before the front is
	 * emitted; without a viewer configuration the front is emitted as it is.
	 */
	private fun loadAutoOpenRecommendationsForOffersTab(config: BringOffersfrontResponse.BrochureViewerConfig?, location: Optional<BringGeoLocation>, offersfront: BringOffersfront): Observable<BringOffersfront> {
		if (config == null) return Observable.just(offersfront)
		return loadAutoOpenRecommendations(config, location)
			.map { offersfront }
			.onErrorReturnItem(offersfront)
	}

	override fun reset() {
		offersPreferences.sharedPreferences.edit().clear().apply()
	}
}
