/*
 * Wraps one SharedPreferences in typed read and write helpers. Most helpers come in pairs taking a
 * PreferenceKey or a raw String, and the key form passes its key string to the String form. String
 * lists are stored as one ";"-terminated string, maps as Gson JSON, and string sets natively. Each
 * write opens its own androidx edit block, which applies asynchronously by default, so consecutive
 * writes are separate edits.
 */
package ch.evtevex.bring.persistence.preferences

import android.content.SharedPreferences
import androidx.core.content.edit
import com.google.gson.Gson
import timber.log.Timber

class BringPreferences(private val preferences: SharedPreferences) {

  fun readStringPreference(preferenceKey: PreferenceKey, defaultValue: String? = null): String? {
    return readStringPreference(preferenceKey.key, defaultValue)
  }

  fun readStringPreference(key: String, defaultValue: String? = null): String? {
    return preferences.getString(key, defaultValue)
  }

  fun readStringSetPreference(key: String, defaultValue: Set<String> = emptySet()): Set<String> {
    // The elvis operator turns a null return into an empty set.
    return preferences.getStringSet(key, defaultValue) ?: emptySet()
  }

  fun readStringSetPreference(preferenceKey: PreferenceKey, defaultValue: Set<String> = emptySet()): Set<String> {
    return readStringSetPreference(preferenceKey.key, defaultValue)
  }

  fun addToStringSetPreference(preferenceKey: String, value: String) {
    val currentPreference = readStringSetPreference(preferenceKey, emptySet())
    // The plus operator builds a new set instead of changing the one SharedPreferences returned,
    // which must not be modified. Adding a value that is already present changes nothing.
    val alteredPreference = currentPreference + value
    writeStringSetPreference(preferenceKey, alteredPreference)
  }

  fun writeStringPreference(preferenceKey: PreferenceKey, string: String?) {
    preferences.edit {
      putString(preferenceKey.key, string)
    }
  }

  fun writeStringPreference(key: String, string: String?) {
    preferences.edit {
      putString(key, string)
    }
  }

  fun writeStringSetPreference(preferenceKey: PreferenceKey, stringSet: Set<String>) {
    writeStringSetPreference(preferenceKey.key, stringSet)
  }

  fun writeStringSetPreference(key: String, stringSet: Set<String>) {
    preferences.edit {
      putStringSet(key, stringSet)
    }
  }

  fun readStringListPreference(preferenceKey: PreferenceKey, defaultList: List<String> = emptyList()): List<String> {
    return readStringListPreference(preferenceKey.key, defaultList)
  }

  fun readStringListPreference(key: String, defaultList: List<String>): List<String> {
    val preferencesString = readStringPreference(key)
    // "a;b;;" splits into "a","b","","" and is filtered to ["a","b"]. A missing string or one
    // holding only separators yields defaultList.
    val preferencesArray = preferencesString?.split(";")?.filter { it.isNotEmpty() }

    // A stored empty list cannot be told apart from a missing key.
    return if (!preferencesArray.isNullOrEmpty()) preferencesArray else defaultList
  }

  fun addToStringListPreference(preferenceKey: PreferenceKey, value: String) {
    val currentPreference = readStringListPreference(preferenceKey)
    // Duplicates are skipped: adding "a" to ["a","b"] writes nothing.
    if (!currentPreference.contains(value)) {
      val alteredPreference = currentPreference.plus(value)
      writeStringListPreference(preferenceKey, alteredPreference)
    }
  }

  fun writeStringListPreference(preferenceKey: PreferenceKey, stringList: Iterable<String>) {
    writeStringListPreference(preferenceKey.key, stringList)
  }

  fun writeStringListPreference(key: String, stringList: Iterable<String>) {
    val preferenceString = StringBuilder()
    // Each item is followed by ";", so ["a","b"] is stored as "a;b;". Items must not contain ";",
    // since reading splits on it.
    stringList.forEach { string ->
      preferenceString.append(string).append(";")
    }
    preferences.edit {
      // An empty list removes the key instead of storing an empty string.
      if (preferenceString.isNotBlank()) {
        putString(key, preferenceString.toString())
      } else {
        remove(key)
      }
    }
    Timber.i("write preference %s=%s", key, preferenceString.toString())
  }

  fun readMapPreference(
      prefKey: PreferenceKey,
      defaultValue: Map<String, String> = emptyMap()): Map<String, String> {

    return readMapPreference(prefKey.key, defaultValue)
  }

  fun readMapPreference(
      prefKey: String,
      defaultValue: Map<String, String> = emptyMap()): Map<String, String> {

    try {
      // A missing or empty string falls through to defaultValue, and so does JSON null, through
      // the elvis operator. Any parse or cast failure is swallowed the same way.
      preferences.getString(prefKey, "")?.takeIf(String::isNotEmpty)?.let {
        return GSON.fromJson(it, Map::class.java) as Map<String, String>? ?: defaultValue
      }
    } catch (ignored: Throwable) {
    }
    return defaultValue
  }

  fun writeMapPreference(prefKey: PreferenceKey, map: Map<String, String>) {
    writeMapPreference(prefKey.key, map)
  }

  fun writeMapPreference(prefKey: String, map: Map<String, String>) {
    preferences.edit {
      // A map such as {a=1} is stored as the JSON object {"a":"1"}.
      putString(prefKey, GSON.toJson(map))
    }
    Timber.i("write preference $prefKey=$map")
  }

  fun readLongPreference(key: String, defaultValue: Long): Long {
    return preferences.getLong(key, defaultValue)
  }

  fun writeLongPreference(key: String, value: Long) {
    preferences.edit {
      putLong(key, value)
    }
  }

  fun writeBooleanPreference(preferenceKey: PreferenceKey, value: Boolean) {
    writeBooleanPreference(preferenceKey.key, value)
  }

  fun writeBooleanPreference(key: String, value: Boolean) {
    preferences.edit {
      putBoolean(key, value)
    }
  }

  fun readBooleanPreference(preferenceKey: PreferenceKey, defaultValue: Boolean = false): Boolean {
    return readBooleanPreference(preferenceKey.key, defaultValue)
  }

  fun readBooleanPreference(key: String, defaultValue: Boolean = false): Boolean {
    return preferences.getBoolean(key, defaultValue)
  }

  fun writeIntPreference(preferenceKey: PreferenceKey, value: Int) {
    preferences.edit {
      putInt(preferenceKey.key, value)
    }
  }

  /**
   * Clears every key in this SharedPreferences file, including the access and refresh tokens.
   */
  fun reset() {
    preferences.edit {
      clear()
    }
  }

  /**
   * A null value removes the key rather than storing null.
   */
  fun writeOrRemovePreference(preferenceKey: PreferenceKey, value: String?) {
    val key = preferenceKey.key
    preferences.edit {
      if (value == null) {
        remove(key)
      } else {
        putString(key, value)
      }
    }
    Timber.i("write preference $key=$value")
  }

  companion object {

    /**
     * One Gson instance, shared by all calls, since Gson holds no per-call state.
     */
    val GSON = Gson()
  }
}
