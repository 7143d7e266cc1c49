package ch.evtevex.bring.bundles.activator

/**
 * Pair of title & imageUrl
 */
data class ImageText(val title: String, val imageUrl: String)
