/*
 * Maps incoming URIs to handlers on BringStickersActivity for two sticker pack link templates, one
 * under an internal path and one public. parseUri walks REGISTRY in list order and returns the
 * first entry that matches, or null when none does.
 */
package ch.evtevex.bring.stickers;

import com.airbnb.deeplinkdispatch.DeepLinkEntry;
import com.airbnb.deeplinkdispatch.Parser;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class BringStickersDeepLinkModuleLoader implements Parser {

  /**
   * The list cannot be changed at run time, and each entry names its handler method by a string.
   */
  public static final List<DeepLinkEntry> REGISTRY = Collections.unmodifiableList(Arrays.asList(
    new DeepLinkEntry("bring://deeplink.nordadex.com/internal/stickerpacks/{stickerIdentifier}",
      DeepLinkEntry.Type.METHOD,
      BringStickersActivity.DeeplinkIntents.class,
      "intentForDeepLinkMethodInternal"),
    new DeepLinkEntry("bring://deeplink.nordadex.com/stickerpacks/{stickerIdentifier}",
      DeepLinkEntry.Type.METHOD,
      BringStickersActivity.DeeplinkIntents.class,
      "intentForDeepLinkMethod")));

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
