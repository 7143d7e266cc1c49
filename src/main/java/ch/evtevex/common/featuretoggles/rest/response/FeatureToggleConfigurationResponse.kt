/*
 * Describes the JSON shape of one feature toggle: its identifiers, texts and a set of state
 * variants plus a default variant. Every property has a default, so a key missing from the JSON
 * yields an empty string, list, map or nested object instead of failing.
 */
package ch.evtevex.common.featuretoggles.rest.response

import androidx.annotation.Keep
import ch.evtevex.common.tracking.model.ConfigurableTracking
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class FeatureToggleConfigurationResponse(
    val id: String = "",
    val featureId: String = "",
    val name: String = "",
    val description: String = "",
    val states: FeatureToggleStates = FeatureToggleStates()
) {

    @Keep
    @JsonClass(generateAdapter = true)
    data class FeatureToggleStates(
        val variants: List<FeatureToggleStateVariant> = emptyList(),
        val default: FeatureToggleStateVariant = FeatureToggleStateVariant()
    ) {
        /**
         * Is true when the default variant equals a variant built purely from defaults, for
         * example when "default" is absent or given as an empty object; data-class equality
         * compares all six fields, maps and lists by content.
         */
        val isInvalidDefaultVariant: Boolean
            get() {
                return default == FeatureToggleStateVariant()
            }

        @Keep
        @JsonClass(generateAdapter = true)
        data class FeatureToggleStateVariant(
            val id: String = "",
            val name: String = "",
            val description: String = "",
            val payload: Map<String, Any?> = emptyMap(),
            val tracking: Map<String, List<ConfigurableTracking>> = emptyMap(),
            val stateAssignmentTracking: List<ConfigurableTracking> = emptyList()
        )
    }
}
