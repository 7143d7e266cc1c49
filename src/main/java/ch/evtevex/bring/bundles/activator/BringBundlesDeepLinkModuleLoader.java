/*
 * Matches deep link URIs against two bundle activator patterns, each resolved through a named
 * method on BringBundleActivatorActivity.DeeplinkIntents, with {bundleId} as a path placeholder.
 */
package ch.evtevex.bring.bundles.activator;

import com.airbnb.deeplinkdispatch.DeepLinkEntry;
import com.airbnb.deeplinkdispatch.Parser;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class BringBundlesDeepLinkModuleLoader implements Parser {
    public static final List<DeepLinkEntry> REGISTRY;


  static {
      // Unmodifiable, so the shared static registry cannot be changed at run time.
      REGISTRY = Collections.unmodifiableList(Arrays.asList(
              new DeepLinkEntry("bring://deeplink.nordadex.com/internal/view/bundleactivator/{bundleId}", DeepLinkEntry.Type.METHOD, BringBundleActivatorActivity.DeeplinkIntents.class, "intentForDeepLinkMethodInternal"),
            new DeepLinkEntry("bring://deeplink.nordadex.com/view/bundleactivator/{bundleId}", DeepLinkEntry.Type.METHOD, BringBundleActivatorActivity.DeeplinkIntents.class, "intentForDeepLinkMethod")));
  }

  public BringBundlesDeepLinkModuleLoader() {
  }

  @Override
  public DeepLinkEntry parseUri(String uri) {
    // Returns the first matching entry in list order, or null when none matches, so callers must
    // handle null.
    for (DeepLinkEntry entry : REGISTRY) {
      if (entry.matches(uri)) {
        return entry;
      }
    }
    return null;
  }
}
