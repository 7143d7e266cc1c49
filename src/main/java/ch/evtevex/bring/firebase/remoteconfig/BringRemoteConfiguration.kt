package ch.evtevex.bring.firebase.remoteconfig

import ch.evtevex.bring.firebase.crash.BringCrashReporting
import ch.evtevex.common.lib.dagger.CommonLibModule_ProvidesRemoteConfigOverridesFactory

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler
import com.google.firebase.remoteconfig.internal.ConfigGetParameterHandler.FALSE_REGEX
import com.google.firebase.remoteconfig.internal.ConfigGetParameterHandler.TRUE_REGEX
import com.google.firebase.remoteconfig.internal.ConfigGetParameterHandler.getConfigsFromCache
import com.google.firebase.remoteconfig.internal.ConfigGetParameterHandler.getStringFromCache
import com.google.firebase.remoteconfig.internal.ConfigGetParameterHandler.logParameterValueDoesNotExist
import com.google.gson.Gson

import org.json.JSONException

import timber.log.Timber

class BringRemoteConfiguration constructor(
        private val firebaseRemoteConfig: FirebaseRemoteConfig,
        crashReporting: BringCrashReporting,
        private val overridesProvider: CommonLibModule_ProvidesRemoteConfigOverridesFactory
) {

    private val gson: Gson = Gson()

    /**
     * This goes through the provider on every access and is not cached here.
     */
    val overrides: BringRemoteConfigOverrides
        get() = overridesProvider.get()

    init {
        Timber.i("current remote config overrides: ${overrides.overrides}")
    }

    /**
     * The lookup order is override, then the activated config, then the defaults, and finally 0.
     */
    fun getLongFromRemoteConfig(remoteConfigParameter: String): Long {
        if (overrides.overrides.containsKey(remoteConfigParameter)) {
            var booleanOverride = overrides.get(remoteConfigParameter)
            if (booleanOverride == null) {
                booleanOverride = ""
            }
            Timber.i("overriden Remoteconfig for $remoteConfigParameter = $booleanOverride")
            // A non-numeric override, including an empty one, throws NumberFormatException.
            // Firebase is never consulted as a fallback.
            return booleanOverride.toLong()
        }
        val handler = firebaseRemoteConfig.getHandler
        val cachedValues = handler.activatedConfigsCache
        val configsFromCache = getConfigsFromCache(cachedValues)
        var longFromCache: Long? = null
        if (configsFromCache != null) {
            longFromCache = try {
                // getLong throws when the key is missing or not convertible. Mapping that to null
                // lets the defaults be tried next.
                configsFromCache.configsJson.getLong(remoteConfigParameter)
            } catch (exception: JSONException) {
                null
            }
        }
        var returnValue: Long
        if (longFromCache != null) {
            // Listeners are notified only when the activated value is used. Defaults and missing
            // values notify none.
            handler.callListeners(
                    remoteConfigParameter,
                    getConfigsFromCache(cachedValues)
            )
            returnValue = longFromCache
        } else {
            val defaults = handler.defaultConfigsCache
            val configsFromCacheDefaults = getConfigsFromCache(defaults)
            longFromCache = null
            if (configsFromCacheDefaults != null) {
                longFromCache = try {
                    configsFromCacheDefaults.configsJson.getLong(remoteConfigParameter)
                } catch (exception: JSONException) {
                    null
                }
            }
            if (longFromCache != null) {
                returnValue = longFromCache
            } else {
                logParameterValueDoesNotExist(
                        remoteConfigParameter,
                        "Long"
                )
                // A parameter missing from both caches yields 0 and is logged as nonexistent.
                returnValue = 0L
            }
        }
        Timber.i("Remoteconfig for $remoteConfigParameter = $returnValue")
        return returnValue
    }

    // mirrors the private layer of FirebaseRemoteConfig
    fun getBooleanFromRemoteConfig(remoteConfigParameter: String): Boolean {
        if (overrides.overrides.containsKey(remoteConfigParameter)) {
            var booleanOverride = overrides.get(remoteConfigParameter)
            if (booleanOverride == null) {
                booleanOverride = ""
            }
            Timber.i("overriden Remoteconfig for $remoteConfigParameter = $booleanOverride")
            // toBoolean is true only for "true", ignoring case. Any other override, including an
            // empty one, gives false.
            return booleanOverride.toBoolean()
        }
        val handler = firebaseRemoteConfig.getHandler
        val pattern = FALSE_REGEX
        val pattern2 = TRUE_REGEX
        val cachedValues = handler.activatedConfigsCache
        var stringFromCache = getStringFromCache(cachedValues, remoteConfigParameter)
        val result: Boolean
        // The activated value wins only if it matches one of the patterns. An unmatched activated
        // string falls through to the defaults, not straight to false.
        if (stringFromCache != null && pattern2.matcher(stringFromCache).matches()) {
            result = true
            handler.callListeners(
                    remoteConfigParameter,
                    getConfigsFromCache(cachedValues)
            )
        } else if (stringFromCache != null && pattern.matcher(stringFromCache).matches()) {
            result = false
            handler.callListeners(
                    remoteConfigParameter,
                    getConfigsFromCache(cachedValues)
            )
        } else {
            val defaults = handler.defaultConfigsCache
            stringFromCache = getStringFromCache(defaults, remoteConfigParameter)
            result = if (stringFromCache != null) {
                if (pattern2.matcher(stringFromCache).matches()) {
                    true
                } else if (pattern.matcher(stringFromCache).matches()) {
                    false
                } else {
                    // A default that matches neither pattern is logged and treated as false.
                    logParameterValueDoesNotExist(
                            remoteConfigParameter,
                            "Boolean"
                    )
                    false
                }
            } else {
                logParameterValueDoesNotExist(
                        remoteConfigParameter,
                        "Boolean"
                )
                false
            }
        }
        Timber.i("Remoteconfig for $remoteConfigParameter = $result")
        return result
    }

    fun getStringFromRemoteConfig(remoteConfigParameter: String): String {
        if (overrides.overrides.containsKey(remoteConfigParameter)) {
            val stringOverride = overrides.get(remoteConfigParameter)
            Timber.i("overriden Remoteconfig for $remoteConfigParameter = $stringOverride")
            // An override bypasses Firebase completely, so an empty override returns "" rather
            // than the remote value.
            return if (stringOverride != null) stringOverride else ""
        }
        // Firebase applies its own activated/default fallback and listener calls here.
        val stringFromRemoteConfig = firebaseRemoteConfig.getString(remoteConfigParameter)
        Timber.i("Remoteconfig for $remoteConfigParameter = $stringFromRemoteConfig")
        return stringFromRemoteConfig
    }

    /*
     * Returns whether no fetch has been recorded yet for this instance
     * of FirebaseRemoteConfig.
     */
    fun hasNeverBeenFetched(): Boolean {
        val metadataClient = firebaseRemoteConfig.frcMetadata
        var lastFetchStatus: Int
        // Reads under the metadata client's lock, so the values are consistent with a fetch
        // writing them concurrently.
        synchronized(metadataClient.frcInfoLock) {
            val lastSuccessFetchTime = metadataClient.frcMetadata.getLong("last_fetch_time_in_millis", -1L)
            // An absent key reads as 0, so an instance that has never stored a status counts as
            // never fetched.
            lastFetchStatus = metadataClient.frcMetadata.getInt("last_fetch_status", 0)
            val fetchTimeoutInSeconds = metadataClient.frcMetadata.getLong("fetch_timeout_in_seconds", 60L)
            // Throws IllegalArgumentException if a negative timeout or minimum interval is stored.
            require(fetchTimeoutInSeconds >= 0) { String.format("Fetch connection timeout has to be a non-negative number. %d is an invalid argument", fetchTimeoutInSeconds) }
            val minimumFetchIntervalInSeconds = metadataClient.frcMetadata.getLong("minimum_fetch_interval_in_seconds", ConfigFetchHandler.DEFAULT_MINIMUM_FETCH_INTERVAL_IN_SECONDS)
            require(minimumFetchIntervalInSeconds >= 0) { "Minimum interval between fetches has to be a non-negative number. $minimumFetchIntervalInSeconds is an invalid argument" }
        }
        // status 0 means no fetch has been recorded yet
        return lastFetchStatus == 0
    }
}
