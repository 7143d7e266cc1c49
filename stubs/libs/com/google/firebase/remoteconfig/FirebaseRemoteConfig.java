// Stand-in for Firebase Remote Config's FirebaseRemoteConfig (firebase-config is served by no registry; see README, "Stand-ins").
package com.google.firebase.remoteconfig;

import android.content.Context;
import android.content.res.XmlResourceParser;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

import org.xmlpull.v1.XmlPullParser;

/**
 * Parameters the app reads by key. Google's servers can't be reached here, so the config source is
 * the defaults the app sets: fetchAndActivate() activates them and succeeds.
 */
public class FirebaseRemoteConfig {

  public static final String DEFAULT_VALUE_FOR_STRING = "";
  public static final long DEFAULT_VALUE_FOR_LONG = 0L;
  public static final double DEFAULT_VALUE_FOR_DOUBLE = 0.0;
  public static final boolean DEFAULT_VALUE_FOR_BOOLEAN = false;

  public static final int LAST_FETCH_STATUS_SUCCESS = -1;
  public static final int LAST_FETCH_STATUS_NO_FETCH_YET = 0;
  public static final int LAST_FETCH_STATUS_FAILURE = 1;
  public static final int LAST_FETCH_STATUS_THROTTLED = 2;

  /** The values the SDK reads as true or false, ignoring case. */
  static final Pattern TRUE_REGEX = Pattern.compile("^(1|true|t|yes|y|on)$", Pattern.CASE_INSENSITIVE);
  static final Pattern FALSE_REGEX = Pattern.compile("^(0|false|f|no|n|off|)$", Pattern.CASE_INSENSITIVE);

  private static FirebaseRemoteConfig instance;

  private final Context context;
  private final Map<String, String> defaults = new HashMap<>();
  private final Map<String, String> activated = new HashMap<>();
  private FirebaseRemoteConfigSettings settings = new FirebaseRemoteConfigSettings.Builder().build();
  private int lastFetchStatus = LAST_FETCH_STATUS_NO_FETCH_YET;
  private long fetchTimeMillis = -1L;

  FirebaseRemoteConfig(Context context) {
    this.context = context;
  }

  /** The instance of the default FirebaseApp. */
  public static synchronized FirebaseRemoteConfig getInstance() {
    if (instance == null) {
      instance = new FirebaseRemoteConfig(FirebaseApp.getInstance().getApplicationContext());
    }
    return instance;
  }

  public Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
    synchronized (this) {
      // The settings are only kept for getInfo. No fetch interval or timeout is ever applied,
      // whereas the SDK throttles fetches by the minimum interval.
      this.settings = settings;
    }
    return Tasks.forResult(null);
  }

  /**
   * Reads the defaults from an XML resource of the form
   * {@code <defaultsMap><entry><key>k</key><value>v</value></entry></defaultsMap>}.
   */
  public Task<Void> setDefaultsAsync(int resourceId) {
    Map<String, String> parsed = new HashMap<>();
    try {
      XmlResourceParser parser = context.getResources().getXml(resourceId);
      String key = null;
      String value = null;
      String tag = null;
      int event = parser.getEventType();
      while (event != XmlPullParser.END_DOCUMENT) {
        if (event == XmlPullParser.START_TAG) {
          tag = parser.getName();
        } else if (event == XmlPullParser.END_TAG) {
          if ("entry".equals(parser.getName())) {
            if (key != null && value != null) {
              parsed.put(key, value);
            }
            key = null;
            value = null;
          }
          tag = null;
        } else if (event == XmlPullParser.TEXT) {
          if ("key".equals(tag)) {
            key = parser.getText();
          } else if ("value".equals(tag)) {
            value = parser.getText();
          }
        }
        event = parser.next();
      }
      parser.close();
    } catch (Exception e) {
      return Tasks.forException(e);
    }
    synchronized (this) {
      defaults.putAll(parsed);
    }
    return Tasks.forResult(null);
  }

  public Task<Void> setDefaultsAsync(Map<String, Object> defaultsMap) {
    synchronized (this) {
      for (Map.Entry<String, Object> entry : defaultsMap.entrySet()) {
        // Each value becomes String.valueOf of it, so a byte array turns into its array identity
        // text, not the string the SDK builds from its bytes.
        defaults.put(entry.getKey(), String.valueOf(entry.getValue()));
      }
    }
    return Tasks.forResult(null);
  }

  /**
   * Activates the config source's values (the defaults). Succeeds with whether any activated
   * value changed.
   */
  public Task<Boolean> fetchAndActivate() {
    boolean changed;
    synchronized (this) {
      changed = !activated.equals(defaults);
      activated.clear();
      activated.putAll(defaults);
      lastFetchStatus = LAST_FETCH_STATUS_SUCCESS;
      fetchTimeMillis = System.currentTimeMillis();
    }
    return Tasks.forResult(changed);
  }

  /** The activated value, else the default, else null. */
  private synchronized String getValue(String key) {
    String value = activated.get(key);
    return value != null ? value : defaults.get(key);
  }

  public String getString(String key) {
    String value = getValue(key);
    return value != null ? value : DEFAULT_VALUE_FOR_STRING;
  }

  public long getLong(String key) {
    String value = getValue(key);
    if (value == null) {
      return DEFAULT_VALUE_FOR_LONG;
    }
    try {
      return Long.parseLong(value.trim());
    } catch (NumberFormatException e) {
      return DEFAULT_VALUE_FOR_LONG;
    }
  }

  public double getDouble(String key) {
    String value = getValue(key);
    if (value == null) {
      return DEFAULT_VALUE_FOR_DOUBLE;
    }
    try {
      return Double.parseDouble(value.trim());
    } catch (NumberFormatException e) {
      return DEFAULT_VALUE_FOR_DOUBLE;
    }
  }

  /** True or false as the SDK reads them; any other or a missing value gives false. */
  public boolean getBoolean(String key) {
    String value = getValue(key);
    // A value that is not a true form gives false at once, even if the default holds one. The SDK
    // tests the activated value against both patterns and falls back to the default when it
    // matches neither.
    return value != null && TRUE_REGEX.matcher(value).matches();
  }

  public synchronized FirebaseRemoteConfigInfo getInfo() {
    final int status = lastFetchStatus;
    final long time = fetchTimeMillis;
    final FirebaseRemoteConfigSettings currentSettings = settings;
    return new FirebaseRemoteConfigInfo() {
      @Override
      public long getFetchTimeMillis() {
        return time;
      }

      @Override
      public int getLastFetchStatus() {
        return status;
      }

      @Override
      public FirebaseRemoteConfigSettings getConfigSettings() {
        return currentSettings;
      }
    };
  }
}
