/*
 * Wraps SharedPreferences with typed read and write helpers. Keys are plain strings or
 * PreferenceKey values, whose key() supplies the string. Every write opens an editor and calls
 * commit, so the value is saved synchronously before the method returns. String maps are stored as
 * a JSON string through one shared Gson instance and read back from that string.
 */
package ch.evtevex.bring.lib.helpers;

import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import com.google.common.collect.Maps;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import timber.log.Timber;

public class BringPreferences
{
	private final SharedPreferences preferences;

	/**
	 * One Gson instance is shared by all instances of this class; Gson can be used from several
	 * threads.
	 */
	private static final Gson GSON = new Gson();

	public BringPreferences(SharedPreferences preferences)
	{
		this.preferences = preferences;
	}

	/**
	 * Removes every key in the preferences file, not only the keys written through this class.
	 */
	public void reset()
	{
		Editor editor = preferences.edit();
		editor.clear();
		editor.commit();
	}

	public String readStringPreference(PreferenceKey key, String defValue)
	{
		return preferences.getString(key.key(), defValue);
	}

	public String readStringPreference(String key, String defValue)
	{
		return preferences.getString(key, defValue);
	}

	public void writeIntPreference(String key, int value)
	{
		Editor editor = preferences.edit();
		editor.putInt(key, value);
		editor.commit();
	}

	public int readIntPreference(String key, int defaultVal)
	{
		return preferences.getInt(key, defaultVal);
	}

	public void writeStringPreference(String key, String value)
	{
		Editor editor = preferences.edit();
		editor.putString(key, value);
		editor.commit();
	}

	public void writeStringPreference(PreferenceKey key, String value)
	{
		Editor editor = preferences.edit();
		editor.putString(key.key(), value);
		editor.commit();
	}

	public void writeBooleanPreference(String key, boolean value)
	{
		Editor editor = preferences.edit();
		editor.putBoolean(key, value);
		editor.commit();
	}

	public void writeBooleanPreference(PreferenceKey key, boolean value)
	{
		writeBooleanPreference(key.key(), value);
	}

	public boolean readBooleanPreference(String key, boolean defValue)
	{
		return preferences.getBoolean(key, defValue);
	}

	public boolean readBooleanPreference(PreferenceKey key, boolean defValue)
	{
		return readBooleanPreference(key.key(), defValue);
	}

	public void clear(String key)
	{
		Editor editor = preferences.edit();
		editor.remove(key);
		editor.commit();
	}

	public Map<String, String> getMap(PreferenceKey key)
	{
		return getMap(key.key());
	}

	public Map<String, String> getMap(String key)
	{
		Map<String, String> retval;
		try
		{
			// A missing key reads as "", which gives an empty map.
			String str = preferences.getString(key, "");
			if (str.equals(""))
			{
				retval = Maps.newHashMap();
			}
			else
			{
				// Parses into a raw HashMap, so Gson decides the value types from the JSON.
				retval = GSON.fromJson(str, HashMap.class);
			}
		}
		catch (Throwable t)
		{
			// Any failure, including malformed JSON, returns an empty map instead of throwing.
			retval = Maps.newHashMap();
		}
		return retval;
	}

	public void saveMap(PreferenceKey key, Map<String, String> map)
	{
		saveMap(key.key(), map);
	}

	public void saveMap(String key, Map<String, String> map)
	{
		Editor e = preferences.edit();
		// For example, the map a→1 is stored as {"a":"1"}, and getMap reads it back as the same
		// map.
		String json = GSON.toJson(map);
		e.putString(key, json);
		e.commit();
		// The full map contents are written to the log.
		Timber.i("write preference %s=%s", key, map.toString());
	}
}
