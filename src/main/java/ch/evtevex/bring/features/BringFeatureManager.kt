/*
 * Decides whether features are on from purchased features in the local store, remote configuration
 * values or caller-supplied checks, and remembers each answer in memory. The cache map is
 * replaced, never mutated, under a lock on this instance and published through a volatile field,
 * so reads need no lock. A stored feature counts only while its expiry date is active. A
 * successful sync clears the cache so later checks re-evaluate.
 */
package ch.evtevex.bring.features

import ch.evtevex.bring.features.model.BringFeature
import ch.evtevex.bring.features.model.BringFeatureType
import ch.evtevex.bring.features.rest.service.BringLocalFeatureStore
import ch.evtevex.bring.firebase.remoteconfig.BringRemoteConfiguration
import ch.evtevex.bring.lib.preferences.BringUserSettings
import ch.evtevex.bring.networking.sync.BringSyncResult
import ch.evtevex.bring.networking.sync.BringSyncable
import ch.evtevex.bring.templates.common.model.BringCommonTemplate
import io.reactivex.rxjava3.core.Single
import timber.log.Timber
import java.util.UUID
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class BringFeatureManager @Inject constructor(val bringLocalFeatureStore: BringLocalFeatureStore,
                                              val remoteConfiguration: BringRemoteConfiguration,
                                              val userSettings: BringUserSettings) : BringSyncable {

   /**
    * Matches when the remote config string named by remoteConfigVariable equals one of
    * enabledValues exactly.
    */
   data class RemoteConfigFeatureToggle(val remoteConfigVariable: String,
                                        val enabledValues: List<String>)

   /**
    * An absent key means undecided, which differs from a cached false.
    */
   @Volatile
   var featureTogglesStatus: Map<String, Boolean> = emptyMap()

   /**
    * Evicts the cache.
    */
   fun evictCache() {
      Timber.d("Resetting toggles cache")
      synchronized(this) { featureTogglesStatus = emptyMap() }
   }

   /**
    * Sources are tried in order: cache, purchased feature of type, remote config toggle, then
    * function; the first true is cached. Otherwise false is cached too, so later calls for this id
    * skip every source until evictCache runs, even if a remote value changes.
    */
   fun isFeatureEnabled(featureId: String,
                        type: BringFeatureType? = null,
                        toggle: RemoteConfigFeatureToggle? = null,
                        function: (() -> Boolean)? = null): Boolean {
      if (featureTogglesStatus.containsKey(featureId)) {
         val enabled = featureTogglesStatus[featureId] ?: false
         val status = if (enabled) "ENABLED" else "DISABLED"
         Timber.i("feature toggle $featureId: $status (cache)")
         return enabled
      }

      // Uses the single-argument overload, which reads the local store and bypasses the cache.
      if (type != null && isFeatureEnabled(type.featureId)) {
         cacheEnabledFeature(featureId)
         return true
      }

      if (toggle != null) {
         val enabledValue = remoteConfiguration.getStringFromRemoteConfig(toggle.remoteConfigVariable)
         if (toggle.enabledValues.contains(enabledValue) == true) {
            cacheEnabledFeature(featureId)
            return true
         }
      }

      if (function != null && function()) {
         cacheEnabledFeature(featureId)
         return true
      }

      Timber.i("feature toggle $featureId: DISABLED")
      synchronized(this) { featureTogglesStatus = featureTogglesStatus + (featureId to false) }
      return false
   }

   /**
    * The lock keeps concurrent copy-and-replace writes from dropping each other's entries.
    */
   fun cacheEnabledFeature(featureId: String) {
      synchronized(this) { featureTogglesStatus = featureTogglesStatus + (featureId to true) }
      Timber.i("feature toggle $featureId: ENABLED")
   }

   fun isFeatureEnabled(featureId: String): Boolean {
      // Reads the stored feature row and checks that it has not expired
      val featureDao = bringLocalFeatureStore.featureDao
      val cursor = featureDao.database.rawQuery(
         "SELECT featureId, userUuid, expiry, softExpiry FROM FEATURES WHERE featureId=?",
         arrayOf(featureId)
      )
      // No row yields null, which the check below turns into false; otherwise only the first row
      // is mapped.
      val feature = if (cursor.count == 0) {
         cursor.close()
         null
      } else {
         cursor.moveToFirst()
         val mapped = featureDao.featureMapper.mapWithoutClosing(cursor)
         cursor.close()
         mapped
      }
      return feature?.let {
         BringCommonTemplate.isLocalDateActiveNow(feature.expiry)
      } == true
   }

   /**
    * Records a purchase with a random UUID as order id only when the feature is not active;
    * otherwise emits true without touching the store.
    */
   fun enableFeature(featureId: String, purchaseData: String, store: String?): Single<Boolean> =
      if (!isFeatureEnabled(featureId)) {
         val uuid = userSettings.bringUserUuid
         val googlePlayOrderId = UUID.randomUUID().toString()
         bringLocalFeatureStore.purchase(
            featureId,
            uuid,
            googlePlayOrderId,
            purchaseData,
            null,
            "BRING",
            store
         )
      } else {
         Single.just(true)
      }

   /**
    * Reads the store directly, ignoring the toggle cache.
    */
   fun getAllEnabledFeatures(): List<String> =
      bringLocalFeatureStore.getAllFeatures()
         .filter { feature -> BringCommonTemplate.isLocalDateActiveNow(feature.expiry) }
         .map(BringFeature::getFeatureId)

   override fun getSyncedEntityName(): String {
      return "Features"
   }

   /**
    * Only success evicts the cache; errors become SyncFailed rather than failing the Single.
    */
   override fun sync(): Single<BringSyncResult> =
      bringLocalFeatureStore.sync(userSettings.bringUserUuid)
         .doOnSuccess { evictCache() }
         .map<BringSyncResult> { BringSyncResult.SyncSuccessful }
         .onErrorReturn { throwable -> BringSyncResult.SyncFailed(throwable) }
}
