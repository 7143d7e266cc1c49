/*
 * Keeps the experiment-to-alternative map in a private preference file named "experiment-data".
 * readUserSettings parses the backend JSON and replaces the stored map.
 * readUserSettingsExperiments reads it back, with local overrides laid over it. reset clears the
 * whole file.
 */
package ch.evtevex.bring.featuretoggles.experiments

import android.content.Context

import ch.evtevex.bring.networking.moshi.buildWithBaseAdapters
import ch.evtevex.bring.utils.extensions.nullIfBlank
import ch.evtevex.common.lib.preferences.AppSettings
import ch.evtevex.common.persistence.helpers.FactoryResetWorker
import ch.evtevex.common.persistence.preferences.PreferenceHelper

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi

import javax.inject.Inject

import timber.log.Timber

class BringExperimentPreferences @Inject constructor(context: Context, appSettings: AppSettings) : FactoryResetWorker {

  val experimentMoshi: JsonAdapter<BringExperimentUserSettings> = Moshi.Builder()
    .buildWithBaseAdapters()
    .adapter(BringExperimentUserSettings::class.java)

  /**
   * Taken once at construction and only consulted for keys already in the stored map.
   */
  val overrides: Map<String, String> = appSettings.remoteConfigOverrides.overrides

  val preferences = PreferenceHelper(context.getSharedPreferences("experiment-data", Context.MODE_PRIVATE))

  /**
   * Only stored keys are returned; for each, an override with the same key wins unless nullIfBlank
   * maps it to null. For example, stored {exp: control} with override {exp: variantB} gives {exp:
   * variantB}.
   */
  fun readUserSettingsExperiments(): Map<String, String> =
    preferences.readMapPreference(PREFERENCE_EXPERIMENTS_USER_SETTINGS)
      .mapValues { entry -> overrides[entry.key].nullIfBlank() ?: entry.value }

  fun readUserSettings(value: String) {
    try {
      // If the JSON gives null or lacks experiments, nothing is written and the previous map
      // stays. When names repeat, toMap keeps the last alternative.
      experimentMoshi.fromJson(value)?.experiments
        ?.map { experiment -> experiment.name to experiment.selectedAlternative }
        ?.toMap()
        ?.let {
          preferences.writeMapPreference(PREFERENCE_EXPERIMENTS_USER_SETTINGS, it)
        }
    } catch (e: Throwable) {
      Timber.e(e, "Cannot save user settings with preferences")
    }
  }

  override fun reset() {
    // Clears every key in the file, not only the experiments map.
    val editor = preferences.preferences.edit()
    editor.clear()
    editor.apply()
  }

  companion object {
    private const val PREFERENCE_EXPERIMENTS_USER_SETTINGS = "PREFERENCE_EXPERIMENTS_USER_SETTINGS"
  }

}
