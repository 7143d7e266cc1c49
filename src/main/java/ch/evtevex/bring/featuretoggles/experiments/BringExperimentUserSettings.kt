/*
 * Describes the JSON shape of the "experiments" user setting, for example
 * {"experiments":[{"name":…,"selectedAlternative":…}]}.
 */
package ch.evtevex.bring.featuretoggles.experiments

import androidx.annotation.Keep

import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class BringExperimentUserSettings(
  val experiments: List<Experiment>? = null
) {

  @Keep
  @JsonClass(generateAdapter = true)
  data class Experiment(
    val name: String,
    val selectedAlternative: String
  )

}
