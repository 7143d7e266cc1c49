/*
 * Defines the fixed set of experiment variants. Each one pairs a case-insensitive pattern for
 * recognising a variant label with the name used when tracking it. The companion exposes all of
 * them as one set for lookups across every variant.
 */
package ch.evtevex.bring.features.experiments

sealed class BringExperimentVariant(val regexValue: Regex, val trackingName: String) {

    object Default : BringExperimentVariant(regexValue = "default".toRegex(RegexOption.IGNORE_CASE), trackingName = "Default")

    object Control : BringExperimentVariant(regexValue = "control".toRegex(RegexOption.IGNORE_CASE), trackingName = "Control")

    /**
     * The ".?" allows one optional character of any kind between "variant" and the letter, so
     * "VariantA", "variant-a" and "variant_A" all match this pattern.
     */
    object VariantA : BringExperimentVariant(regexValue = "variant.?A".toRegex(RegexOption.IGNORE_CASE), trackingName = "Variant-A")

    object VariantB : BringExperimentVariant(regexValue = "variant.?B".toRegex(RegexOption.IGNORE_CASE), trackingName = "Variant-B")

    object VariantC : BringExperimentVariant(regexValue = "variant.?C".toRegex(RegexOption.IGNORE_CASE), trackingName = "Variant-C")

    object VariantD : BringExperimentVariant(regexValue = "variant.?D".toRegex(RegexOption.IGNORE_CASE), trackingName = "Variant-D")

    object VariantE : BringExperimentVariant(regexValue = "variant.?E".toRegex(RegexOption.IGNORE_CASE), trackingName = "Variant-E")

    object VariantF : BringExperimentVariant(regexValue = "variant.?F".toRegex(RegexOption.IGNORE_CASE), trackingName = "Variant-F")

    companion object {

        /**
         * The set is built lazily on first access. setOf keeps insertion order, so iteration
         * follows the order listed below.
         */
        internal val ALL: Set<BringExperimentVariant> by lazy {
            setOf(
                Default,
                Control,
                VariantA,
                VariantB,
                VariantC,
                VariantD,
                VariantE,
                VariantF,
            )
        }
    }
}
