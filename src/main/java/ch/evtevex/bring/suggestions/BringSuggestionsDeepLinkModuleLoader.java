/*
 * Resolves the suggestions view links, one under an internal path and one public, to handler
 * methods on BringPantryActivity, not on a suggestions class. parseUri checks REGISTRY in order
 * and returns the first matching entry, or null when neither matches.
 */
package ch.evtevex.bring.suggestions;

import ch.evtevex.bring.pantry.ui.BringPantryActivity;

import com.airbnb.deeplinkdispatch.DeepLinkEntry;
import com.airbnb.deeplinkdispatch.Parser;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class BringSuggestionsDeepLinkModuleLoader implements Parser {

  public static final List<DeepLinkEntry> REGISTRY = Collections.unmodifiableList(Arrays.asList(
    new DeepLinkEntry("bring://deeplink.nordadex.com/internal/view/suggestions",
      DeepLinkEntry.Type.METHOD,
      BringPantryActivity.DeeplinkIntents.class,
      "intentForDeepLinkMethodInternal"),
    new DeepLinkEntry("bring://deeplink.nordadex.com/view/suggestions",
      DeepLinkEntry.Type.METHOD,
      BringPantryActivity.DeeplinkIntents.class,
      "intentForDeepLinkMethod")));

  /**
   * Entry order decides which handler wins if more than one template could match the same URI.
   */
  @Override
  public DeepLinkEntry parseUri(String uri) {
    for (DeepLinkEntry entry : REGISTRY) {
      if (entry.matches(uri)) {
        return entry;
      }
    }
    return null;
  }
}
