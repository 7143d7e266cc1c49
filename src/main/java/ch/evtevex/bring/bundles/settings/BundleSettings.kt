/*
 * Holds one bundle's id, display name and activation flag.
 */
package ch.evtevex.bring.bundles.settings

data class BundleSettings(
    val bundleId: String,
    val name: String,
    val activated: Boolean
)
