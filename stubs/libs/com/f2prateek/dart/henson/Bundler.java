// Stand-in for Henson's Bundler (com.f2prateek.dart:henson is served by no registry; see README, "Stand-ins").
package com.f2prateek.dart.henson;

import android.os.Bundle;
import android.os.Parcelable;
import java.io.Serializable;
import java.util.ArrayList;

/** Collects the extras of an intent builder into a Bundle. */
public final class Bundler {
  private final Bundle bundle = new Bundle();

  private Bundler() {
  }

  public static Bundler create() {
    return new Bundler();
  }

  /** Puts the value under the key with the Bundle method of its type. */
  @SuppressWarnings("unchecked")
  public Bundler put(String key, Object value) {
    if (value == null) {
      bundle.putString(key, null);
    } else if (value instanceof String) {
      bundle.putString(key, (String) value);
    } else if (value instanceof Boolean) {
      bundle.putBoolean(key, (Boolean) value);
    } else if (value instanceof Integer) {
      bundle.putInt(key, (Integer) value);
    } else if (value instanceof Long) {
      bundle.putLong(key, (Long) value);
    } else if (value instanceof Double) {
      bundle.putDouble(key, (Double) value);
    } else if (value instanceof Float) {
      bundle.putFloat(key, (Float) value);
    } else if (value instanceof Parcelable) {
      bundle.putParcelable(key, (Parcelable) value);
    } else if (value instanceof ArrayList) {
      bundle.putSerializable(key, (ArrayList<?>) value);
    } else if (value instanceof Serializable) {
      bundle.putSerializable(key, (Serializable) value);
    } else {
      throw new IllegalArgumentException("No Bundle type for " + key + ": " + value.getClass().getName());
    }
    return this;
  }

  public Bundle get() {
    return bundle;
  }
}
