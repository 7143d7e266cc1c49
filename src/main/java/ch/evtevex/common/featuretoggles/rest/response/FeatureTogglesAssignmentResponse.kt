/*
 * Nested Moshi data classes for a feature toggle assignment response: a list of assignments, each
 * linking an id and a feature id to a toggle state. @Keep stops code shrinking from removing or
 * renaming them.
 */
package ch.evtevex.common.featuretoggles.rest.response

import androidx.annotation.Keep
import ch.evtevex.common.tracking.model.ConfigurableTracking
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class FeatureTogglesAssignmentResponse(
  val features: List<FeatureToggleAssignmentResponse>
) {

  @Keep
  @JsonClass(generateAdapter = true)
  data class FeatureToggleAssignmentResponse(
    val id: String,
    val featureId: String,
    val toggleState: ToggleState
  ) {

    /**
     * The three optional fields default to empty collections but are nullable, so readers must
     * handle both empty and null.
     */
    @Keep
    @JsonClass(generateAdapter = true)
    data class ToggleState(
      val id: String,
      val name: String,
      val tracking: Map<String, List<ConfigurableTracking>>? = mapOf(),
      val stateAssignmentTracking: List<ConfigurableTracking>? = listOf(),
      val payload: Map<String, Any>? = mapOf()
    )
  }
}
