/*
 * Checks whether a collection is null or empty, builds quoted SQL value lists, copies lists with
 * some items replaced, and maps items or keys to their positions.
 */
package ch.evtevex.bring.utils.extensions

import kotlin.contracts.ExperimentalContracts
import kotlin.contracts.contract

@OptIn(ExperimentalContracts::class)
fun <T> Collection<T>?.isNotNullOrEmpty(): Boolean {
	// The contract lets callers use the receiver as non-null after a true result.
	contract { returns(true) implies (this@isNotNullOrEmpty != null) }
	return this != null && isNotEmpty()
}

/**
 * Each value is wrapped in single quotes, with inner quotes doubled; ["a", "b'c"] gives
 * 'a','b''c'.
 */
fun <T> Collection<T>.joinToSQLList(transform: (T) -> String): String = this.mapNotNull { indexItem -> transform(indexItem) }
	.joinToString(",") { "'${it.replace("'", "\'\'")}'" }

/**
 * Returns a new list and leaves the receiver unchanged.
 */
inline fun <T> List<T>.replace(predicate: (T) -> Boolean, replaceWith: (T) -> T): ArrayList<T> {
	val result = ArrayList<T>(size)
	for (item in this) {
		var finalItem = item
		if (predicate(item)) {
			finalItem = replaceWith(item)
		}
		result.add(finalItem)
	}
	return result
}

fun <T> List<T>.replaceWith(predicate: (T) -> Boolean, replaceWithItem: T): ArrayList<T> {
	val result = ArrayList<T>(size)
	for (item in this) {
		var finalItem = item
		if (predicate(item)) {
			finalItem = replaceWithItem
		}
		result.add(finalItem)
	}
	return result
}

/**
 * With duplicates, the last index wins but the first position is kept; [x, y, x] gives {x=2, y=1}.
 */
fun <T> List<T>.toIndexMap(): LinkedHashMap<T, Int> {
	return withIndex().associateTo(LinkedHashMap()) { it.value to it.index }
}

fun <T, K> List<T>.toIndexMapBy(transform: (T) -> K): LinkedHashMap<K, Int> {
	return withIndex().associateTo(LinkedHashMap()) { transform(it.value) to it.index }
}
