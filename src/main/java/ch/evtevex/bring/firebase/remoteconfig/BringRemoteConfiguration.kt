package ch.evtevex.bring.firebase.remoteconfig

import ch.evtevex.bring.firebase.crash.BringCrashReporting

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.Gson
import com.google.gson.JsonParseException

import io.reactivex.rxjava3.core.Single

import javax.inject.Provider

import timber.log.Timber

class BringRemoteConfiguration constructor(
        val firebaseRemoteConfig: FirebaseRemoteConfig,
        private val crashReporting: BringCrashReporting,
        private val overridesProvider: Provider<BringRemoteConfigOverrides>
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
        // Firebase looks in the activated config, then in the defaults, and gives 0 when neither
        // holds the parameter.
        val returnValue = firebaseRemoteConfig.getLong(remoteConfigParameter)
        Timber.i("Remoteconfig for $remoteConfigParameter = $returnValue")
        return returnValue
    }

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
        // Firebase looks in the activated config, then in the defaults; a value that reads as
        // neither true nor false, or a missing one, gives false.
        val result = firebaseRemoteConfig.getBoolean(remoteConfigParameter)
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

    /**
     * A JSON array of strings, e.g. ["beer","wine"]; a missing or unreadable value gives an empty
     * list.
     */
    fun getStringListFromRemoteConfig(remoteConfigParameter: String): List<String> {
        val json = getStringFromRemoteConfig(remoteConfigParameter)
        return try {
            gson.fromJson<List<String?>?>(json, StringListTypeToken().type)?.filterNotNull() ?: emptyList()
        } catch (exception: JsonParseException) {
            crashReporting.logAndReport(exception, "remote config $remoteConfigParameter is no list of strings: $json")
            emptyList()
        }
    }

    /**
     * A JSON array of numbers, e.g. [12,7,3]; entries that are no numbers are left out.
     */
    fun getLongListFromRemoteConfig(remoteConfigParameter: String): List<Long> {
        return getStringListFromRemoteConfig(remoteConfigParameter).mapNotNull { it.toDoubleOrNull()?.toLong() }
    }

    /**
     * Items that only users of 18 or older may add.
     */
    val restrictedItems: List<String>
        get() = getStringListFromRemoteConfig("items_under_18_not_allowed")

    /**
     * Fetches the config and activates it. Emits this configuration once the fetch succeeded; a
     * failed fetch ends in an error.
     */
    fun loadRemoteConfig(): Single<BringRemoteConfiguration> {
        return Single.create { emitter ->
            firebaseRemoteConfig.fetchAndActivate()
                .addOnCompleteListener(FetchCompleteListener(emitter, this))
                .addOnFailureListener { exception -> emitter.tryOnError(exception) }
        }
    }

    /**
     * Whether no fetch has been recorded yet for this instance of FirebaseRemoteConfig.
     */
    fun hasNeverBeenFetched(): Boolean {
        return firebaseRemoteConfig.info.lastFetchStatus == FirebaseRemoteConfig.LAST_FETCH_STATUS_NO_FETCH_YET
    }
}
