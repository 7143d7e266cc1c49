package ch.evtevex.common.persistence.preferences

import android.content.SharedPreferences
import ch.evtevex.bring.persistence.preferences.BringPreferenceKey
import com.google.gson.Gson
import timber.log.Timber

/**
 * helper used to access shared preferences
 */
class PreferenceHelper(val preferences: SharedPreferences) {

	fun readMapPreference(prefKey: BringPreferenceKey, defaultValue: Map<String, String> = emptyMap()) = readMapPreference(prefKey.key, defaultValue)
	/**
	 * Gson parses into whatever JSON types are stored. The cast is unchecked, so non-string values
	 * pass through unconverted.
	 */
	@Suppress("UNCHECKED_CAST")
	fun readMapPreference(prefKey: String, defaultValue: Map<String, String> = emptyMap()): Map<String, String> {
		return try {
			val mapString = preferences.getString(prefKey, "")
			// A missing key and a stored "" both return defaultValue.
			if (mapString != "") {
				//map is different to empty map

				GSON.fromJson(mapString, Map::class.java) ?: defaultValue
			} else defaultValue

		} catch (ignore: Throwable) {
			//map key apparently does not contain a map or has an unknown format
			defaultValue
		} as Map<String, String>
	}

	fun writeIntPreference(preferenceKey: BringPreferenceKey, value: Int) {
		preferences.edit().putInt(preferenceKey.key, value).apply()
	}

	fun writeLongPreference(value: Long, key: String) {
		preferences.edit().putLong(key, value).apply()
	}

	fun writeLongPreference(preferenceKey: BringPreferenceKey, value: Long) = writeLongPreference(value, preferenceKey.key)

	fun writeMapPreference(prefKey: BringPreferenceKey, map: Map<String, String>) = writeMapPreference(prefKey.key, map)
	fun writeMapPreference(prefKey: String, map: Map<String, String>) {
		// Stored as JSON so readMapPreference can parse it back.
		preferences.edit().putString(prefKey, GSON.toJson(map)).apply()
		Timber.i("write preference $prefKey=$map")
	}

	fun writeOrRemovePreference(preferenceKey: GenericPreferenceKey, value: String?) {
		val key = preferenceKey.key
		val preferenceEditor = preferences.edit()

		// A null value removes the key, so later reads fall back to their defaults.
		if (value == null) {
			preferenceEditor.remove(key)
		} else {
			preferenceEditor.putString(key, value)
		}

		preferenceEditor.apply()

		Timber.i("write preference " + key + '=' + value)
	}

	fun writeStringListPreference(preferenceKey: BringPreferenceKey, stringList: Iterable<String>) = writeStringListPreference(preferenceKey.key, stringList)
	fun writeStringListPreference(key: String, stringList: Iterable<String>) {
		val stringListBuilder = StringBuilder()

		// Every entry gets a trailing divider: ["a", "b"] is stored as "a;b;".
		stringList.forEach { string ->
			stringListBuilder.append(string).append(STRING_LIST_DIVIDER)
		}

		val preferenceEditor = preferences.edit()
		// Only an empty iterable leaves the builder blank. In that case the key is removed instead
		// of storing "".
		if (!stringListBuilder.isBlank()) {
			preferenceEditor.putString(key, stringListBuilder.toString())
		} else {
			preferenceEditor.remove(key)

		}
		preferenceEditor.apply()

		Timber.i("write preference %s=%s", key, stringListBuilder.toString())
	}

	fun writeStringPreference(key: String, value: String?) {
		// A null value removes the key, the same as Editor.remove.
		preferences.edit().putString(key, value).apply()
	}

	fun writeStringPreference(preferenceKey: BringPreferenceKey, value: String?) {
		preferences.edit().putString(preferenceKey.key, value).apply()
	}

	fun writeStringSetPreference(key: String, stringSet: Set<String>) {
		preferences.edit().putStringSet(key, stringSet).apply()
	}

	fun writeStringSetPreference(preferenceKey: BringPreferenceKey, stringSet: Set<String>) = writeStringSetPreference(preferenceKey.key, stringSet)

	fun writeBooleanPreference(preferenceKey: GenericPreferenceKey, value: Boolean) {
		writeBooleanPreference(preferenceKey.key, value)
	}

	fun writeBooleanPreference(key: String, value: Boolean) {
		preferences.edit().putBoolean(key, value).apply()
	}

	fun readIntPreference(preferenceKey: BringPreferenceKey): Int {
		// A missing key reads as 0.
		return preferences.getInt(preferenceKey.key, 0)
	}

	fun readLongPreference(preferenceKey: BringPreferenceKey): Long {
		// A missing key reads as -1, unlike readIntPreference, which returns 0.
		return preferences.getLong(preferenceKey.key, -1)
	}

	/**
	 * read long preference and return defaultValue if key is not found
	 */
	fun readLongPreference(key: String, defaultValue: Long): Long {
		return preferences.getLong(key, defaultValue)
	}

	/**
	 * read boolean preference and return default value false if key is not found
	 *
	 * @param preferenceKey key to read
	 * @return read value or false
	 */
	fun readBooleanPreference(preferenceKey: BringPreferenceKey): Boolean {
		return readBooleanPreference(preferenceKey.key, false)
	}

	/**
	 * read boolean preference and return defaultValue if key is not found
	 *
	 * @param key to read
	 * @return read value or defaultValue
	 */
	fun readBooleanPreference(key: String, defaultValue: Boolean): Boolean {
		return preferences.getBoolean(key, defaultValue)
	}

	/**
	 * read a preference represented by [GenericPreferenceKey]
	 *
	 * @param preferenceKey key that should be read
	 * @return read value or null
	 */
	fun readStringPreference(preferenceKey: GenericPreferenceKey): String? {
		return readStringPreference(preferenceKey.key, null)
	}

	/**
	 * read a preference represented by a [String]
	 *
	 * @param key key that should be read
	 * @return read value or defaultValue
	 */
	fun readStringPreference(key: String, defaultValue: String?): String? {
		return preferences.getString(key, defaultValue)
	}

	/**
	 * read a preference represented by a [BringPreferenceKey]
	 *
	 * @param preferenceKey key that should be read
	 * @return List of preferences or empty list
	 */
	fun readStringListPreference(preferenceKey: BringPreferenceKey): List<String> {

		return readStringListPreference(preferenceKey.key, emptyList())
	}

	/**
	 * read a preference represented by [String]
	 *
	 * @param key key that should be read
	 * @param defaultList if no value is found this value should be returned
	 * @return non-empty entries of the stored list or defaultList
	 */
	fun readStringListPreference(key: String, defaultList: List<String>): List<String> {
		// Empty segments are dropped, including the one after the trailing divider: "a;;b;" gives
		// [a, b].
		val stringList = readStringPreference(key, null)?.split(STRING_LIST_DIVIDER)
				?.fold(mutableListOf<String>()) { acc, string ->
					if (string.isNotEmpty()) {
						acc.add(string)
					}
					acc
				}
		// A missing key, or a value made only of dividers, returns defaultList.
		return if (stringList.isNullOrEmpty()) {
			defaultList
		} else stringList
	}

	/**
	 * read a preference key represented by a [BringPreferenceKey] as [Set<String>]
	 *
	 * @param preferenceKey key to read
	 * @return set of strings or empty set
	 */
	fun readStringSetPreference(preferenceKey: BringPreferenceKey): Set<String> {

		return readStringSetPreference(preferenceKey.key)
	}

	/**
	 * read a preference represented by a [String] as [Set<String>]
	 *
	 * @param key to read
	 * @return Set of strings or empty set
	 */
	fun readStringSetPreference(key: String): Set<String> {

		// The set from getStringSet must not be modified. Callers here write new sets built with
		// plus or minus.
		return preferences.getStringSet(key, emptySet()) ?: emptySet()
	}

	/**
	 * adds a string to a preference key represented by [BringPreferenceKey]
	 *
	 * @param preferenceKey key to load and modify
	 * @param value add to preference key
	 */
	fun addToStringListPreference(preferenceKey: BringPreferenceKey, value: String) {
		val list = readStringListPreference(preferenceKey)

		// Keeps entries unique. If the value is already present, nothing is written.
		if (!list.contains(value)) {

			val newList = mutableListOf<String>().apply {
				addAll(list)
				add(value)
			}

			writeStringListPreference(preferenceKey, newList)
		}
	}

	/**
	 * remove string from preference key
	 *
	 * @param preferenceKey key from which the string should be removed
	 * @param value to remove
	 */
	fun removeFromStringSetPreference(preferenceKey: String, value: String) {
		val set = readStringSetPreference(preferenceKey)

		// minus builds a new set, so a fresh instance is written rather than the one getStringSet
		// returned.
		val newSet = set.minus(value)
		writeStringSetPreference(preferenceKey, newSet)
	}

	/**
	 * adds a string to a [String] key. If the key does not exists a new StringSet is created
	 *
	 * @param value to add
	 * @param preferenceKey key as string to which the string should be added
	 */
	fun addToStringSetPreference(preferenceKey: String, value: String) {
		val stringSet = readStringSetPreference(preferenceKey)
		// Adding a value that is already present leaves the set unchanged but still writes it.
		writeStringSetPreference(preferenceKey, stringSet.plus(value))
	}

	companion object {

		/**
		 * List entries must not contain ";", or they split into several entries on read.
		 */
		private const val STRING_LIST_DIVIDER = ";"
		val GSON = Gson()
	}

}
