package ch.evtevex.bring.utils.extensions

/**
 * Puts the pair into the map only when its value is not null.
 */
fun <K, V : Any> MutableMap<K, V>.addIfValueNotNull(pair: Pair<K, V?>) {
	pair.second?.let { put(pair.first, it) }
}
