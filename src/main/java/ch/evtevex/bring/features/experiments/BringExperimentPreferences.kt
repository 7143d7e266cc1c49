/*
 * Keeps experiment data in its own private preferences file named "experiment-data". It also
 * provides the JSON adapter that the manager uses to parse backend experiment settings. When the
 * stored map is read, local remote-config overrides are applied on top, and a factory reset clears
 * the file.
 */
package ch.evtevex.bring.features.experiments

import android.content.Context
import ch.evtevex.bring.lib.preferences.BringAppSettings
import ch.evtevex.bring.networking.moshi.buildWithBaseAdapters
import ch.evtevex.bring.persistence.helpers.BringFactoryResetWorker
import ch.evtevex.bring.persistence.preferences.BringPreferences
import ch.evtevex.bring.utils.extensions.nullIfBlank
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import javax.inject.Inject

class BringExperimentPreferences @Inject constructor(context: Context,
                                                     appSettings: BringAppSettings
) : BringFactoryResetWorker {

    /**
     * Parses the backend "experiments" user setting; the non-null assertion fails on construction
     * if no adapter is found.
     */
    val experimentMoshi: JsonAdapter<BringExperimentUserSettings> =
            Moshi.Builder().buildWithBaseAdapters().adapter(BringExperimentUserSettings::class.java)!!
    val preferenceFileName = "experiment-data"
    val overrides: Map<String, String>
    val preferences: BringPreferences

    companion object {
        const val PREFERENCE_EXPERIMENTS_USER_SETTINGS = "PREFERENCE_EXPERIMENTS_USER_SETTINGS"
    }

    init {
        overrides = appSettings.remoteConfigOverrides.overrides
        preferences = BringPreferences(context.getSharedPreferences(preferenceFileName, Context.MODE_PRIVATE))
    }

    /**
     * Overrides only replace keys already stored. For example, stored {ShareList1: A} with
     * overrides {ShareList1: B, x: C} yields {ShareList1: B}.
     */
    fun readUserSettingsExperiments(): Map<String, String> {
        return preferences.readMapPreference(PREFERENCE_EXPERIMENTS_USER_SETTINGS).mapValues {
            overrides[it.key]?.nullIfBlank() ?: it.value
        }
    }

    override fun reset() {
        preferences.reset()
    }

}
