/*
 * Wraps a value that may be null. The of factory rejects null with a NullPointerException, while
 * fromNullable and absent accept it. On an empty wrapper, get throws and getOrNull returns null.
 */
package ch.evtevex.bring.utils.extensions

/**
 * Because this is a data class, equality compares the wrapped reference, so any two absent
 * wrappers are equal.
 */
data class Optional<T> private constructor(private val reference: T?) {

	fun isPresent() = reference != null

	fun get(): T {
		return reference ?: throw NullPointerException("optional value is null")
	}

	fun getOrNull(): T? {
		return reference
	}

	companion object {

		@JvmStatic
		fun <T> of(reference: T): Optional<T> {
			return Optional(reference ?: throw NullPointerException("optional value is null"))
		}

		@JvmStatic
		fun <T> fromNullable(reference: T?): Optional<T> {
			return Optional<T>(reference)
		}

		@JvmStatic
		fun <T> absent(): Optional<T> {
			return Optional<T>(null)
		}
	}
}
