/*
 * Resolves a URI string to a deep-link entry by scanning a fixed, unmodifiable registry; parseUri
 * returns the first entry in list order that matches, or null when none does.
 */
package ch.evtevex.bring.inspirations;

import com.airbnb.deeplinkdispatch.DeepLinkEntry;
import com.airbnb.deeplinkdispatch.Parser;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class BringInspirationsDeepLinkModuleLoader implements Parser {
  public static final List<DeepLinkEntry> REGISTRY = Collections.unmodifiableList(Arrays.asList(
  ));

  @Override
  public DeepLinkEntry parseUri(String uri) {
    for(DeepLinkEntry entry : REGISTRY) {
      if(entry.matches(uri)) {
        return entry;
      }
    }
    return null;
  }
}
