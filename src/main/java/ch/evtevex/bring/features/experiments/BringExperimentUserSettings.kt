/*
 * Holds the JSON shape of the backend "experiments" setting, a list of experiment names with their
 * selected alternatives.
 */
package ch.evtevex.bring.features.experiments

import ch.evtevex.bring.networking.BringR8Keeper
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BringExperimentUserSettings(val experiments: List<Experiment>? = null) : BringR8Keeper {
    @JsonClass(generateAdapter = true)
    data class Experiment(val name: String, val selectedAlternative: String) : BringR8Keeper
}
