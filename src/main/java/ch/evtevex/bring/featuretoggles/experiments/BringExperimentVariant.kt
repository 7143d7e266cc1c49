/*
 * Lists the experiment groups a user can be in. Each one pairs a case-insensitive pattern with the
 * label used for tracking.
 */
package ch.evtevex.bring.featuretoggles.experiments

sealed class BringExperimentVariant(
  val regexValue: Regex,
  val trackingName: String
) {

  object Default : BringExperimentVariant(regexValue = Regex("default", RegexOption.IGNORE_CASE), trackingName = "Default")
  object Control : BringExperimentVariant(regexValue = Regex("control", RegexOption.IGNORE_CASE), trackingName = "Control")

  object VariantA : BringExperimentVariant(regexValue = Regex("variant.?A", RegexOption.IGNORE_CASE), trackingName = "Variant-A")
  object VariantB : BringExperimentVariant(regexValue = Regex("variant.?B", RegexOption.IGNORE_CASE), trackingName = "Variant-B")
  object VariantC : BringExperimentVariant(regexValue = Regex("variant.?C", RegexOption.IGNORE_CASE), trackingName = "Variant-C")
  object VariantD : BringExperimentVariant(regexValue = Regex("variant.?D", RegexOption.IGNORE_CASE), trackingName = "Variant-D")
  object VariantE : BringExperimentVariant(regexValue = Regex("variant.?E", RegexOption.IGNORE_CASE), trackingName = "Variant-E")
  object VariantF : BringExperimentVariant(regexValue = Regex("variant.?F", RegexOption.IGNORE_CASE), trackingName = "Variant-F")

  companion object {

    /**
     * Lazy, so the set is built on first access, once all eight objects exist.
     */
    val ALL by lazy { setOf(Default, Control, VariantA, VariantB, VariantC, VariantD, VariantE, VariantF) }

  }

}
