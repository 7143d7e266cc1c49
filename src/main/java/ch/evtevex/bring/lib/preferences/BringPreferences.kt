/*
 * Wraps an Android SharedPreferences store with typed read and write helpers for strings, ints,
 * longs, booleans, string lists, string sets and string maps. Almost every helper has a
 * PreferenceKey overload that turns the key into a string with key() and calls the string
 * overload. Every write goes through edit(commit = true), so it is saved synchronously before the
 * call returns. String lists are stored as one string joined with ";", and maps and arbitrary
 * objects are stored as Gson JSON strings.
 */
package ch.evtevex.bring.lib.preferences

import android.content.SharedPreferences
import androidx.core.content.edit
import com.google.gson.Gson
import timber.log.Timber

class BringPreferences(private val preferences: SharedPreferences) {

	fun readStringPreference(key: PreferenceKey, defaultValue: String? = null): String? = readStringPreference(key.key(), defaultValue)

	fun readStringPreference(key: String, defaultValue: String? = null): String? = preferences.getString(key, defaultValue)

	fun writeIntPreference(key: PreferenceKey, value: Int) = writeIntPreference(key.key(), value)

	fun writeIntPreference(key: String, value: Int) {
		// commit = true writes to disk on the calling thread and blocks until done, unlike apply.
		preferences.edit(commit = true) {
			putInt(key, value)
		}
	}

	fun readIntPreference(key: PreferenceKey, defaultValue: Int): Int = readIntPreference(key.key(), defaultValue)

	fun readIntPreference(key: String, defaultValue: Int): Int = preferences.getInt(key, defaultValue)

	fun writeLongPreference(key: PreferenceKey, value: Long) {
		preferences.edit(commit = true) {
			putLong(key.key(), value)
		}
	}

	/**
	 * Without an explicit default, a missing key reads as DEFAULT_LONG, which is -1.
	 */
	fun readLongPreference(key: PreferenceKey, defaultValue: Long = DEFAULT_LONG): Long = readLongPreference(key.key(), defaultValue)

	fun readLongPreference(key: String, defaultValue: Long): Long = preferences.getLong(key, defaultValue)

	fun writeStringPreference(key: String, value: String?) {
		preferences.edit(commit = true) {
			putString(key, value)
		}
	}

	fun writeStringPreference(key: PreferenceKey, value: String?) {
		preferences.edit(commit = true) {
			putString(key.key(), value)
		}
	}

	fun writeBooleanPreference(key: String, value: Boolean) {
		preferences.edit(commit = true) {
			putBoolean(key, value)
		}
	}

	fun writeBooleanPreference(key: PreferenceKey, value: Boolean) = writeBooleanPreference(key.key(), value)

	fun readBooleanPreference(key: PreferenceKey, defaultValue: Boolean = false): Boolean = readBooleanPreference(key.key(), defaultValue)

	fun readBooleanPreference(key: String, defaultValue: Boolean = false): Boolean = preferences.getBoolean(key, defaultValue)

	fun readStringListPreference(key: PreferenceKey, defaultList: List<String> = emptyList()): List<String> = readStringListPreference(key.key(), defaultList)

	/**
	 * Splits the stored text on ";" and drops empty pieces, so "a;b;" reads as [a, b]. A missing
	 * key, or text made only of separators such as ";;", yields defaultList.
	 */
	fun readStringListPreference(key: String, defaultList: List<String> = emptyList()): List<String> {
		return readStringPreference(key, null)
			?.let { listAsString ->
				listAsString
					.split(";")
					.filter { it.isNotEmpty() }
			}
			.takeUnless { it.isNullOrEmpty() }
			?: defaultList
	}

	fun readMapPreference(prefKey: PreferenceKey, defaultValue: Map<String, String> = emptyMap()) = readMapPreference(prefKey.key(), defaultValue)

	@Suppress("UNCHECKED_CAST")
	fun readMapPreference(prefKey: String, defaultValue: Map<String, String> = emptyMap()): Map<String, String> = runCatching {
		val serialized = preferences.getString(prefKey, "")
		// A missing key reads as "" here, so a missing key and a stored empty string both give
		// defaultValue.
		if (serialized != "") {
			serialized?.let {
				(runCatching {
					// The cast is unchecked, so values are not verified to be strings. Unparseable
					// JSON or a JSON null falls back to defaultValue.
					GSON.fromJson(it, Map::class.java) as Map<String, String>?
				}.getOrNull() ?: defaultValue)
			} ?: defaultValue
		} else {
			defaultValue
		}
	}.getOrElse {
		defaultValue
	}

	fun writeMapPreference(prefKey: PreferenceKey, map: Map<String, String>) = writeMapPreference(prefKey.key(), map)

	fun writeMapPreference(prefKey: String, map: Map<String, String>) {
		preferences.edit(commit = true) {
			putString(prefKey, GSON.toJson(map))
		}
		Timber.i("write preference $prefKey=$map")
	}

	fun writeStringSetPreference(key: PreferenceKey, stringSet: Set<String>) = writeStringSetPreference(key.key(), stringSet)

	fun writeStringSetPreference(key: String, stringSet: Set<String>) {
		preferences.edit(commit = true) {
			putStringSet(key, stringSet)
		}
	}

	fun readStringSetPreference(key: PreferenceKey, defaultValue: Set<String> = emptySet()): Set<String> = readStringSetPreference(key.key(), defaultValue)

	/**
	 * orEmpty turns a null result from getStringSet into an empty set.
	 */
	fun readStringSetPreference(key: String, defaultValue: Set<String> = emptySet()): Set<String> = preferences.getStringSet(key, defaultValue)
		.orEmpty()

	fun addToStringSetPreference(preferenceKey: PreferenceKey, value: String) = addToStringSetPreference(preferenceKey.key(), value)

	fun addToStringSetPreference(preferenceKey: String, value: String) {
		// Reads the set, adds the value to a new set and writes the whole set back. Two separate
		// calls, so concurrent adds can overwrite each other.
		writeStringSetPreference(preferenceKey, readStringSetPreference(preferenceKey) + value)
	}

	fun writeStringListPreference(key: PreferenceKey, stringList: Iterable<String>) {
		writeStringListPreference(key.key(), stringList)
	}

	fun writeStringListPreference(key: String, stringList: Iterable<String>) {
		val listRepresentation = StringBuilder()
		stringList.forEach {
			// Each element gets a trailing separator, so [a, b] is stored as "a;b;".
			listRepresentation.append(it).append(";")
		}

		preferences.edit(commit = true) {
			// An empty list produces blank text, so the key is removed and later reads fall back
			// to their default.
			if (listRepresentation.isNotBlank()) {
				putString(key, listRepresentation.toString())
			} else {
				remove(key)
			}
		}
		Timber.i("write preference %s=%s", key, listRepresentation.toString())
	}

	fun addToStringListPreference(preferenceKey: PreferenceKey, value: String) {
		val currentContent = readStringListPreference(preferenceKey)
		// Only absent values are appended, at the end, so the list keeps insertion order without
		// duplicates.
		if (!currentContent.contains(value)) {
			writeStringListPreference(preferenceKey, currentContent + value)
		}
	}

	fun writeOrRemovePreference(key: PreferenceKey, value: String?) = writeOrRemovePreference(key.key(), value)

	private fun writeOrRemovePreference(key: String, value: String?) {
		preferences.edit(commit = true) {
			// A null value removes the key instead of storing null.
			value?.let {
				putString(key, it)
			} ?: run {
				remove(key)
			}
		}
		Timber.i("write preference $key=$value")
	}

	/**
	 * toMap copies the entries into a new map, so later writes do not change the returned map.
	 */
	fun all() = preferences.all.toMap()

	fun reset() {
		// Removes every key in this preferences store.
		preferences.edit(commit = true) {
			clear()
		}
	}

	fun writeObjectPreference(key: String, value: Any) {
		// Stores the value as a Gson JSON string; readStringPreference returns the raw JSON.
		writeStringPreference(key, GSON.toJson(value))
	}

	companion object {
		val GSON = Gson()
		val DEFAULT_LONG = -1L
	}
}
