/*
 * Pairs a suggested specifications model with its source string.
 */
package ch.evtevex.bring.prediction.specification.model

public data class BringSuggestedSpecifications(
  public val source: String,
  public val suggestedSpecificationsModel: BringSuggestedSpecificationsModel
)
