package ch.evtevex.bring.offers.manager

import ch.evtevex.bring.firebase.remoteconfig.BringRemoteConfiguration
import ch.evtevex.bring.lib.preferences.BringUserSettings
import ch.evtevex.bring.location.model.BringGeoLocation
import ch.evtevex.bring.networking.NetworkResult
import ch.evtevex.bring.networking.sync.BringSyncResult
import ch.evtevex.bring.networking.sync.BringSyncable
import ch.evtevex.bring.offers.manager.BringOffersImplementationDecider.OffersAPI
import ch.evtevex.bring.offers.model.BringBrochure
import ch.evtevex.bring.offers.model.BringCompanyFavourite
import ch.evtevex.bring.offers.model.BringOffersAppsFlyerEvent
import ch.evtevex.bring.offers.model.BringOffersfront
import ch.evtevex.bring.offers.repository.BringLocalOffersStore
import ch.evtevex.bring.offers.ui.common.BringBrochureFavouriteEvent
import ch.evtevex.bring.persistence.preferences.PreferenceKey
import ch.evtevex.bring.tracking.bringtracking.model.BringConfigurableTracking

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

import java.util.Optional

import javax.inject.Inject

import org.joda.time.DateTime

import timber.log.Timber

class BringOffersManager @Inject constructor(
        val offersIndicatorChecker: BringOffersIndicatorChecker,
        val bringLocalOffersStore: BringLocalOffersStore,
        val offersApi: OffersAPI,
        private val remoteConfiguration: BringRemoteConfiguration,
        private val userSettings: BringUserSettings
) : BringSyncable {

  override fun sync(): Single<BringSyncResult> = Single.just(BringSyncResult.SyncNotPerformed)

  // offers belong to no list and keep no local state to load
  override fun syncList(listUuid: String): Single<BringSyncResult> = Single.just(BringSyncResult.SyncNotPerformed)

  override fun loadLocalState(): Single<out BringSyncResult> = Single.just(BringSyncResult.SyncNotPerformed)

  override fun checkForChanges(): Single<out BringSyncResult> {
    return if (isEnabled()) {
      // -1 marks a sync timestamp that was never stored
      val lastSyncMillis = userSettings.preferences.readLongPreference(
              PreferenceKey.INDICATOR_OFFERS_SYNC_TIMESTAMP.key, -1L)
      val rememberedOffersSyncTimestamp = if (lastSyncMillis != -1L) DateTime(lastSyncMillis) else null

      bringLocalOffersStore.fetchCurrentOrCachedLocation()
              .flatMap {
                if (it.isPresent) {
                  offersIndicatorChecker.checkForNewOffers(rememberedOffersSyncTimestamp, it)
                } else {
                  Single.just(listOf())
                }
              }
              .doOnSuccess { userSettings.lastOffersIndicatorSyncTimestamp = DateTime.now() }
              .map<BringSyncResult> { BringSyncResult.SyncSuccessful }
              .onErrorReturn { BringSyncResult.SyncFailed(it) }
    } else {
      Single.just(BringSyncResult.SyncNotPerformed)
    }
  }

  val appsFlyerClickEvent: BringOffersAppsFlyerEvent?
    get() = bringLocalOffersStore.appsFlyerEvent ?: when (offersApi) {
      OffersAPI.OFFERISTA_DE -> BringOffersAppsFlyerEvent(
              type = "offers_click_offerista",
              revenue = "3.0",
              currency = "CHF"
      )
      OffersAPI.OFFERISTA_AT -> BringOffersAppsFlyerEvent(
              type = "offers_click_offerista",
              revenue = "3.8",
              currency = "CHF"
      )
      OffersAPI.BONIAL_FRANCE -> BringOffersAppsFlyerEvent(
              type = "offers_click_bonial",
              revenue = "0.0",
              currency = "CHF"
      )
      OffersAPI.OFFERISTA_CH -> BringOffersAppsFlyerEvent(
              type = "offers_click_offerista",
              revenue = "13.0",
              currency = "CHF"
      )
      OffersAPI.DISABLED -> null
    }

  fun getBrochureViewerBrochureIds(activeBrochureId: Long): List<Long> {
    val autoOpenBrochureIds = bringLocalOffersStore.recommendedAutoOpenBrochureIds
    return if (autoOpenBrochureIds.contains(activeBrochureId)) {
      // moves the active brochure to the front
      autoOpenBrochureIds.sortedByDescending { it == activeBrochureId }
    } else {
      listOf(activeBrochureId) + autoOpenBrochureIds
    }
  }

  fun isEnabled(): Boolean {
    if (offersApi == OffersAPI.DISABLED) {
      Timber.i("offers not enabled")
      return false
    }

    val killSwitchActive = when (offersApi) {
      OffersAPI.OFFERISTA_DE -> remoteConfiguration.getBooleanFromRemoteConfig(
              "offers_offerista_germany_kill_switch")
      OffersAPI.OFFERISTA_AT -> remoteConfiguration.getBooleanFromRemoteConfig(
              "offers_offerista_austria_kill_switch")
      OffersAPI.OFFERISTA_CH -> remoteConfiguration.getBooleanFromRemoteConfig("offers_kill_switch")
      OffersAPI.BONIAL_FRANCE -> remoteConfiguration.getBooleanFromRemoteConfig(
              "offers_bonial_france_kill_switch")
      OffersAPI.DISABLED -> true
    }

    if (!killSwitchActive) {
      Timber.i("offers enabled: $offersApi")
      return true
    } else {
      Timber.i("offers disabled by killswitch")
      return false
    }
  }

  fun getCategoryOrder(): List<Long> {
    return when (offersApi) {
      OffersAPI.OFFERISTA_DE -> remoteConfiguration.getLongListFromRemoteConfig(
              "offers_offerista_germany_category_order")
      OffersAPI.OFFERISTA_AT -> remoteConfiguration.getLongListFromRemoteConfig(
              "offers_offerista_austria_category_order")
      OffersAPI.OFFERISTA_CH -> remoteConfiguration.getLongListFromRemoteConfig(
              "offers_category_order")
      OffersAPI.BONIAL_FRANCE -> remoteConfiguration.getLongListFromRemoteConfig(
              "offers_bonial_france_category_order")
      OffersAPI.DISABLED -> emptyList()
    }
  }

  fun loadOfferfrontTracking(): Single<Map<String, List<BringConfigurableTracking>>> {
    return bringLocalOffersStore.offersService
            .loadOffersfrontTracking(userSettings.bringUserUuid, offersApi.partnerId)
  }

  fun reloadMyFavouritesCompaniesForOffersfront(): Observable<BringOffersfront> {
    val currentOffersfront = bringLocalOffersStore.offersfrontCache.value
    return if (currentOffersfront != null) {
      val moduleList = currentOffersfront.modules
      val favoritesModule = moduleList
              .filterIsInstance(BringOffersfront.ModuleContent.BrochureList::class.java)
              .firstOrNull { it.type == BringOffersfront.ModuleContent.BrochureList.BrochureListType.FAVOURITES }

      if (favoritesModule != null) {
        bringLocalOffersStore.fetchCurrentOrCachedLocation()
                .flatMap { location ->
                  val companyIds = bringLocalOffersStore.getLocalFavourites().map { it.companyId }.distinct()
                  bringLocalOffersStore.offersPartnerService.getFavouriteBrochures(location, companyIds)
                }
                .map { favouriteBrochureList ->
                  val newModules = moduleList.map {
                    if (it == favoritesModule) {
                      favoritesModule.copy(brochureList = favouriteBrochureList)
                    } else {
                      it
                    }
                  }
                  currentOffersfront.copy(modules = newModules)
                }
                .doOnSuccess { bringLocalOffersStore.offersfrontCache.onNext(it) }
                .toObservable()
      } else {
        bringLocalOffersStore.offersfrontCache.onNext(currentOffersfront)
        Observable.empty()
      }
    } else {
      Observable.empty()
    }
  }

  fun updateFavouriteStatus(addFavourites: Boolean,
                            companyId: String,
                            storeId: String): Single<Boolean> {
    return if (addFavourites) {
      bringLocalOffersStore.offersService.saveCompanyFavourite(
              userSettings.bringUserUuid,
              offersApi.partnerId,
              companyId,
              storeId
      )
              .doOnSuccess {
                if (it is NetworkResult.Success) {
                  bringLocalOffersStore.offersPreferences.likedBrochures =
                          bringLocalOffersStore.getLocalFavourites().plus(it.data)
                }
              }
              .map { it is NetworkResult.Success }
    } else {
      val userUuid = userSettings.bringUserUuid
      val partnerId = offersApi.partnerId
      val matchingFavouriteUuids = bringLocalOffersStore.getLocalFavourites()
              .filter { it.companyId == companyId }
              .map { it.uuid }

      Single.concat(matchingFavouriteUuids
              .map { uuid ->
                bringLocalOffersStore.offersService.deleteCompanyFavourite(userUuid, partnerId, uuid)
                        .doOnSuccess {
                          bringLocalOffersStore.offersPreferences.likedBrochures =
                                  bringLocalOffersStore.getLocalFavourites().filterNot { it.uuid == uuid }
                        }
              })
              .toList()
              .map { true }
              .onErrorReturnItem(false)
    }
  }

  fun saveFavouriteStatus(favouriteEvent: BringBrochureFavouriteEvent): Single<Boolean> {
    return updateFavouriteStatus(
            favouriteEvent.isAddFavouriteEvent,
            "${favouriteEvent.brochure.companyId}",
            favouriteEvent.brochure.storeId?.toString() ?: ""
    )
  }

  fun getCompanyFavourites(): Single<List<BringCompanyFavourite>> {
    return bringLocalOffersStore.offersService
            .loadFavourites(userSettings.bringUserUuid, offersApi.partnerId)
            .doOnSuccess { result ->
              if (result is NetworkResult.Success) {
                bringLocalOffersStore.offersPreferences.likedBrochures = result.data
              }
            }
            .map { (it as? NetworkResult.Success)?.data.orEmpty() }
            .doOnError { Timber.e(it, "Loading favourites produced an error") }
            .onErrorReturnItem(emptyList())
  }

  fun getLocalFavourites(): List<BringCompanyFavourite> {
    return bringLocalOffersStore.getLocalFavourites()
  }

  fun refreshOffersfront(): Observable<BringOffersfront> {
    val userUuid = userSettings.bringUserUuid
    val partnerId = offersApi.partnerId
    val categoryOrder = getCategoryOrder()
    return bringLocalOffersStore.fetchCurrentOrCachedLocation()
            .flatMapObservable { location ->
              bringLocalOffersStore.loadOffersfrontFromBackend(userUuid, partnerId, location, categoryOrder)
            }
  }

  fun doWithCurrentOrCachedLocation(execute: (BringGeoLocation) -> Unit) {
    bringLocalOffersStore.fetchCurrentOrCachedLocation()
            .doOnSuccess { if (it.isPresent) execute(it.get()) }
            .doOnError { Timber.e(it) }
            .onErrorReturnItem(Optional.empty())
            .subscribe()
  }

  /**
   * The brochure as the offers partner knows it at the current or cached location; empty without a
   * location or when the partner doesn't know it.
   */
  fun getBrochure(brochureId: Long): Single<Optional<BringBrochure>> {
    return bringLocalOffersStore.fetchCurrentOrCachedLocation()
            .flatMap { location ->
              if (location.isPresent) {
                bringLocalOffersStore.offersPartnerService.getBrochure(brochureId, location)
              } else {
                Single.just(Optional.empty())
              }
            }
  }

  /**
   * A brochure opened in the viewer no longer counts as new for the offers badge.
   */
  fun brochureViewedInGalleryViewer(brochureId: Long) {
    userSettings.saveCurrentSeenBrochure(brochureId.toString())
  }

  /**
   * Every brochure that the badge currently counts is remembered as seen.
   */
  fun markCurrentOffersSeen() {
    doWithCurrentOrCachedLocation(MarkCurrentOffersSeenAction(this))
  }

  override fun getSyncedEntityName() = "Offers"

}
