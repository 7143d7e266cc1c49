/*
 * Keeps the discount provider configuration in memory, filling it lazily from a cached JSON file
 * and replacing it through a backend refresh. A sync sends the stored store id and postal code as
 * query values, and only after a successful fetch does it blank both, locally and in the backend
 * user settings. Each outcome goes out on syncCompleteEvent. Errors fall back to the in-memory
 * value. A factory reset clears the cache folder and then starts a new sync. Backend user setting
 * processing is delegated to the injected processor.
 */
package ch.evtevex.bring.discounts.rest

import ch.evtevex.bring.discounts.model.BringDiscountProviderConfiguration
import ch.evtevex.bring.discounts.persistence.BringDiscountsPreferences
import ch.evtevex.bring.discounts.rest.response.BringProviderConfigurationResponse
import ch.evtevex.bring.lib.preferences.BringUserSettings
import ch.evtevex.bring.networking.NetworkResult
import ch.evtevex.bring.networking.mapNetworkResponse
import ch.evtevex.bring.networking.sync.SyncResult
import ch.evtevex.bring.persistence.preferences.processor.BringBackendUserSettingsProcessor
import ch.evtevex.bring.utils.extensions.nullIfBlank
import ch.evtevex.common.lib.rest.service.BringUserSettingsService
import ch.evtevex.common.persistence.files.CachedJsonStorage
import ch.evtevex.common.persistence.helpers.FactoryResetWorker
import ch.evtevex.common.persistence.preferences.processor.BackendUserSettingsProcessing

import com.jakewharton.rxrelay3.PublishRelay

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class BringProviderConfigurationLocalStore @Inject constructor(
  private val discountService: BringDiscountsService,
  private val discountsPreferences: BringDiscountsPreferences,
  private val cachedJsonStorage: CachedJsonStorage,
  private val userSettingsService: BringUserSettingsService,
  private val userSettings: BringUserSettings,
  private val processor: BringBackendUserSettingsProcessor
) : FactoryResetWorker,
  BackendUserSettingsProcessing by processor {

  /**
   * Set first by the init block and replaced after each successful sync, so it is always
   * initialized once construction finishes.
   */
  private lateinit var providerConfiguration: BringDiscountProviderConfiguration

  init {
    // Runs before syncCompleteEvent below is created, because Kotlin runs property initializers
    // and init blocks in declaration order, so this load must not touch the relay.
    getCachedDiscountProviderConfiguration()
  }

  /**
   * Gets Success or NotPerformed from the fetch result, and Failure when the sync stream errors.
   */
  val syncCompleteEvent = PublishRelay.create<SyncResult>()

  fun getCachedDiscountProviderConfiguration(): BringDiscountProviderConfiguration {
    // The disk is read only the first time; later calls return the in-memory value even after
    // reset clears the cache.
    if (!::providerConfiguration.isInitialized) {
      providerConfiguration = BringDiscountsService.mapProviderConfiguration(
        try {
          cachedJsonStorage.getCachedObjectOrDefault(
            "discounts/",
            "discounts-config.json",
            BringProviderConfigurationResponse()
          )
        } catch (e: Exception) {
          // Any read or parse error becomes an empty default response, so this getter does not
          // throw on a corrupt cache.
          BringProviderConfigurationResponse()
        }
      )
    }
    return providerConfiguration
  }

  val discountProviderConfiguration: Single<BringDiscountProviderConfiguration>
    get() = Single.just<BringDiscountProviderConfiguration>(getCachedDiscountProviderConfiguration())

  override fun reset() {
    cachedJsonStorage.clearCache("discounts/")
    // The outcome is ignored here: both callbacks are empty.
    syncProviderConfiguration().observeOn(Schedulers.io()).subscribe({}, {})
  }

  fun syncProviderConfiguration(): Single<BringDiscountProviderConfiguration> {
    // nullIfBlank turns an empty preference into null, and Retrofit then leaves that query
    // parameter out of the request.
    val storeId = discountsPreferences.preferences.readStringPreference("storeId", null).nullIfBlank()
    val zipCode = discountsPreferences.preferences.readStringPreference("userZipCode", null).nullIfBlank()
    return cachedJsonStorage.getLatestFromBackendOrCached(
      "discounts/",
      "discounts-config.json",
      BringProviderConfigurationResponse(),
      {
        discountService.retrofitService.fetchProviderConfiguration(storeId, zipCode)
          .mapNetworkResponse { this }
          .doOnSuccess {
            // only after a successful fetch: clear the stored postal code and store selection, locally and in the backend user settings
            if (it !is NetworkResult.Success) return@doOnSuccess
            discountsPreferences.preferences.writeStringPreference("userZipCode", "")
            discountsPreferences.preferences.writeStringPreference("storeId", "")
            // This call is not chained into the returned Single, so its failure does not affect
            // the sync result. A successful response is fed to processUserSetting.
            userSettingsService.putUserSetting(userSettings.userIdentifier, "userShoppingPostalCode", "")
              .doOnSuccess {
                if (it is NetworkResult.Success) {
                  processUserSetting(it.data)
                }
              }
              .map { it is NetworkResult.Success }
              .subscribe({}, {})
          }
          .map {
            // A non-Success NetworkResult still completes normally, reporting NotPerformed rather
            // than Failure.
            if (it is NetworkResult.Success) {
              syncCompleteEvent.accept(SyncResult.Success)
              return@map CachedJsonStorage.RefreshResult.Success(it.data)
            } else {
              syncCompleteEvent.accept(SyncResult.NotPerformed)
              return@map CachedJsonStorage.RefreshResult.Failure("failed to refresh discount config")
            }
          }
      }
    ).map { BringDiscountsService.mapProviderConfiguration(it) }
      .doOnSuccess {
        // Only the in-memory copy is updated here.
        providerConfiguration = it
      }
      .doOnError { syncCompleteEvent.accept(SyncResult.Failure(it)) }
      .onErrorResumeNext { Single.just<BringDiscountProviderConfiguration>(getCachedDiscountProviderConfiguration()) }
  }
}
