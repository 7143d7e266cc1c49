// Stand-in for Icepick's Bundler (icepick is served by no registry; see README, "Stand-ins").
package icepick;

import android.os.Bundle;

/** Writes and reads one custom-typed value of the instance state. */
public interface Bundler<T> {
  void put(String key, T value, Bundle bundle);

  T get(String key, Bundle bundle);
}
