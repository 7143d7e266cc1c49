package ch.evtevex.bring.bundles.activator

/**
 * Data representing the primary action of the activator screen: the label and the start/end margin.
 */
data class PrimaryButton(val label: String, val marginStartEnd: Int)
