/*
 * Registers two sticker-pack deep-link templates with the deeplinkdispatch library, each mapping a
 * URI carrying a stickerIdentifier placeholder to a method entry point on
 * BringStickersActivity.DeeplinkIntents, one for the internal path and one for the public path.
 */
package ch.evtevex.bring.stickers;

import com.airbnb.deeplinkdispatch.BaseRegistry;
import com.airbnb.deeplinkdispatch.DeepLinkEntry;
import com.airbnb.deeplinkdispatch.base.Utils;

import java.util.Arrays;
import java.util.Collections;

public final class BringStickersDeepLinkModuleRegistry extends BaseRegistry {
  public BringStickersDeepLinkModuleRegistry() {
    // The entry list is wrapped as unmodifiable, so code holding it cannot add or remove routes.
    super(Collections.unmodifiableList(Arrays.asList(new DeepLinkEntry("listapp://deeplink.shoplist.example/internal/stickerpacks/{stickerIdentifier}", DeepLinkEntry.Type.METHOD, BringStickersActivity.DeeplinkIntents.class, "intentForDeepLinkMethodInternal"),new DeepLinkEntry("listapp://deeplink.shoplist.example/stickerpacks/{stickerIdentifier}", DeepLinkEntry.Type.METHOD, BringStickersActivity.DeeplinkIntents.class, "intentForDeepLinkMethod"))), Utils.readMatchIndexFromStrings(new String[]{""}), Collections.<String>emptySet());
  }
}
