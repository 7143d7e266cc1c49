// Stand-in for Icepick's Injector (icepick is served by no registry; see README, "Stand-ins").
package icepick;

import android.os.Bundle;
import android.os.Parcelable;
import java.util.Map;

/** Base of the generated $$Icepick classes. */
public class Injector {

  /** The generated class of a target extends it and calls super for the fields of the target's superclasses. */
  public static class Object<T> extends Injector {
    public void restore(T target, Bundle state) {
    }

    public void save(T target, Bundle state) {
    }
  }

  /** Reads and writes fields under the generated class's key prefix. */
  public static class Helper {
    private final String prefix;

    /** The bundlers serve fields of custom types, which none of the app's targets has. */
    public Helper(String prefix, Map<String, Bundler<?>> bundlers) {
      this.prefix = prefix;
    }

    public boolean getBoolean(Bundle state, String key) {
      return state.getBoolean(prefix + key);
    }

    public void putBoolean(Bundle state, String key, boolean value) {
      state.putBoolean(prefix + key, value);
    }

    @SuppressWarnings("unchecked")
    public <T extends Parcelable> T getParcelable(Bundle state, String key) {
      return (T) state.getParcelable(prefix + key);
    }

    public void putParcelable(Bundle state, String key, Parcelable value) {
      state.putParcelable(prefix + key, value);
    }
  }
}
