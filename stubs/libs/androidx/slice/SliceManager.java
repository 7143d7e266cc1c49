// Stand-in for AndroidX Slice's SliceManager (androidx.slice is served by no registry; see README, "Stand-ins").
package androidx.slice;

import android.content.Context;
import android.net.Uri;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** Keeps which other packages may bind which of the app's slices. */
public class SliceManager {

  private static final Map<String, SliceManager> INSTANCES = new HashMap<>();

  private final Map<Uri, Set<String>> grants = new HashMap<>();

  SliceManager() {
  }

  public static synchronized SliceManager getInstance(Context context) {
    String packageName = context.getApplicationContext().getPackageName();
    SliceManager manager = INSTANCES.get(packageName);
    if (manager == null) {
      manager = new SliceManager();
      INSTANCES.put(packageName, manager);
    }
    return manager;
  }

  public synchronized void grantSlicePermission(String toPackage, Uri uri) {
    Set<String> packages = grants.get(uri);
    if (packages == null) {
      packages = new HashSet<>();
      grants.put(uri, packages);
    }
    packages.add(toPackage);
  }

  public synchronized void revokeSlicePermission(String toPackage, Uri uri) {
    Set<String> packages = grants.get(uri);
    if (packages != null) {
      packages.remove(toPackage);
    }
  }

  /** The packages granted access to the slice at this uri. */
  public synchronized List<String> getGrantedPackages(Uri uri) {
    Set<String> packages = grants.get(uri);
    return packages == null ? new ArrayList<String>() : new ArrayList<>(packages);
  }
}
