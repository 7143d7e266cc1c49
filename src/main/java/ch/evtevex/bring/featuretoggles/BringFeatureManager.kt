/*
 * Answers whether features are on by combining a per-id cache, a local FEATURES table and remote
 * config values. Results go into featureTogglesStatus, an immutable map that is replaced under the
 * instance lock and read without it, so a reader sees either the old map or the new one. A cached
 * entry, true or false, wins until evictCache empties the map. sync calls evictCache after the
 * local store has synced for the current user.
 */
package ch.evtevex.bring.featuretoggles

import ch.evtevex.bring.featuretoggles.model.BringFeature
import ch.evtevex.bring.featuretoggles.model.BringFeatureType
import ch.evtevex.bring.featuretoggles.persistence.BringFeatureMapper
import ch.evtevex.bring.featuretoggles.rest.service.BringLocalFeatureStore
import ch.evtevex.bring.firebase.remoteconfig.BringRemoteConfiguration
import ch.evtevex.bring.networking.sync.SyncResult
import ch.evtevex.bring.networking.sync.Syncable
import ch.evtevex.bring.utils.isLocalDateActiveNow
import ch.evtevex.common.lib.preferences.UserSettings

import io.reactivex.rxjava3.core.Single

import javax.inject.Inject
import javax.inject.Singleton

import org.joda.time.DateTime

import timber.log.Timber

@Singleton
class BringFeatureManager @Inject constructor(
  @JvmField val bringLocalFeatureStore: BringLocalFeatureStore,
  @JvmField val remoteConfiguration: BringRemoteConfiguration,
  @JvmField val userSettings: UserSettings
) : Syncable {

  /**
   * Keyed by toggle id. Both isFeatureEnabled with fallback and getCustomFeatureToggleFlag read
   * and write it, so they share an entry when they use the same id. Volatile makes a replaced map
   * visible to other threads at once.
   */
  @Volatile
  @JvmField
  var featureTogglesStatus: Map<String, Boolean> = emptyMap()

  /**
   * Checks in order: the cache, then the stored feature for featureType, then the remote config
   * flag. The first check that applies decides. A stored feature that is absent or expired falls
   * through to the next check. Example: no cache entry, no stored feature, remote value "on" with
   * enabledValues ["on"] gives true and caches it.
   */
  fun isFeatureEnabled(fallbackToggleId: String,
                       featureType: BringFeatureType? = null,
                       remoteConfigurationFlag: RemoteConfigFeatureToggle? = null): Boolean = when {
    // containsKey is used instead of a null check, so a cached false also short-circuits.
    featureTogglesStatus.containsKey(fallbackToggleId) -> {
      val status = featureTogglesStatus[fallbackToggleId] == true
      Timber.i("feature toggle $fallbackToggleId: ${if (status) "ENABLED" else "DISABLED"} (cache)")
      status
    }
    // This calls the single-argument overload, which reads the FEATURES table, not this function
    // again.
    featureType != null && isFeatureEnabled(featureType.featureId) -> {
      cacheEnabledFeature(fallbackToggleId)
      true
    }
    // This is an exact string match against enabledValues, and any value not listed counts as
    // disabled.
    remoteConfigurationFlag != null &&
      remoteConfiguration.getStringFromRemoteConfig(remoteConfigurationFlag.remoteConfigVariable) in remoteConfigurationFlag.enabledValues -> {
      cacheEnabledFeature(fallbackToggleId)
      true
    }
    else -> {
      Timber.i("feature toggle $fallbackToggleId: DISABLED")
      // Caching false means the table and remote config are not consulted again for this id until
      // evictCache.
      synchronized(this) { featureTogglesStatus = featureTogglesStatus + (fallbackToggleId to false) }
      false
    }
  }

  /**
   * A switch the remote config can set per toggle id ("true"/"false"); while it holds no value
   * the given default applies. Cached like the other toggles until evictCache.
   */
  fun getCustomFeatureToggleFlag(toggleId: String, default: Boolean): Boolean {
    // Returns a cached value even when isFeatureEnabled stored it under the same id.
    featureTogglesStatus[toggleId]?.let { cached ->
      Timber.i("feature toggle $toggleId: ${if (cached) "ENABLED" else "DISABLED"} (cache)")
      return cached
    }
    val remoteValue = remoteConfiguration.getStringFromRemoteConfig(toggleId)
    // toBoolean ignores case: "TRUE" gives true, while "yes" or "1" gives false.
    val enabled = if (remoteValue.isBlank()) default else remoteValue.toBoolean()
    synchronized(this) { featureTogglesStatus = featureTogglesStatus + (toggleId to enabled) }
    Timber.i("feature toggle $toggleId: ${if (enabled) "ENABLED" else "DISABLED"}")
    return enabled
  }

  /**
   * The id stays enabled in the cache until the next evictCache.
   */
  fun cacheEnabledFeature(fallbackToggleId: String) {
    synchronized(this) { featureTogglesStatus = featureTogglesStatus + (fallbackToggleId to true) }
    Timber.i("feature toggle $fallbackToggleId: ENABLED")
  }

  /**
   * The map is replaced rather than cleared, so readers holding the previous map are not affected.
   */
  fun evictCache() {
    Timber.d("Resetting toggles cache")
    synchronized(this) { featureTogglesStatus = emptyMap() }
  }

  override val syncedEntityName: String = "Features"

  /**
   * Store failures become SyncResult.Failure, so the returned Single does not signal an error for
   * them, and the cache is kept in that case.
   */
  override fun sync(): Single<SyncResult> {
    return bringLocalFeatureStore.sync(userSettings.userIdentifier)
      .doOnSuccess {
        DateTime()
        // After a successful sync, the next lookups read the freshly stored features instead of
        // earlier cached answers.
        evictCache()
      }
      .map { SyncResult.Success as SyncResult }
      .onErrorReturn { throwable -> SyncResult.Failure(throwable) }
  }

  /**
   * Reads only the first matching row. A missing row, or one the mapper turns into null, counts as
   * disabled.
   */
  fun isFeatureEnabled(featureId: String): Boolean {
    val cursor = bringLocalFeatureStore.bringFeatureDao.database.rawQuery(
      "SELECT featureId, userUuid, expiry, softExpiry FROM FEATURES WHERE featureId=?", arrayOf(featureId))
    val bringFeature: BringFeature? = if (cursor.count == 0) {
      cursor.close()
      null
    } else {
      cursor.moveToFirst()
      val feature = BringFeatureMapper.mapRow(cursor)
      cursor.close()
      feature
    }
    return bringFeature != null && isLocalDateActiveNow(null, bringFeature.expiry)
  }

  /**
   * The ids of all stored features whose expiry is active now.
   */
  val allEnabledFeatures: List<String>
    get() {
      val cursor = bringLocalFeatureStore.bringFeatureDao.database.rawQuery(
        "SELECT featureId, userUuid, expiry, softExpiry FROM FEATURES", arrayOf())
      val features = mutableListOf<BringFeature>()
      cursor.use {
        while (it.moveToNext()) {
          // Rows the mapper returns as null are skipped before the expiry filter.
          BringFeatureMapper.mapRow(it)?.let { feature -> features.add(feature) }
        }
      }
      return features.filter { isLocalDateActiveNow(null, it.expiry) }.map { it.featureId }
    }

  /**
   * Pairs a remote config key with the values that count as enabled. isFeatureEnabled uses it as
   * its last check.
   */
  data class RemoteConfigFeatureToggle(@JvmField val remoteConfigVariable: String, @JvmField val enabledValues: List<String>)
}
