package ch.evtevex.bring.partners;

import ch.evtevex.bring.partners.ui.assistant.BringAssistantListsEnableSyncActivity;
import ch.evtevex.bring.partners.ui.assistant.BringAssistantSettingsDeeplinkActivity;

import com.airbnb.deeplinkdispatch.DeepLinkEntry;
import com.airbnb.deeplinkdispatch.Parser;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class BringPartnersDeepLinkModuleLoader implements Parser {
  /**
   * Internal and public paths point at the same DeeplinkIntents classes but name different
   * methods, intentForDeepLinkMethodInternal versus intentForDeepLinkMethod. The list is
   * unmodifiable, so entries cannot be added at run time.
   */
  public static final List<DeepLinkEntry> REGISTRY = Collections.unmodifiableList(Arrays.asList(
    new DeepLinkEntry("bring://deeplink.nordadex.com/internal/view/assistantlists", DeepLinkEntry.Type.METHOD, BringAssistantListsEnableSyncActivity.DeeplinkIntents.class, "intentForDeepLinkMethodInternal"),
    new DeepLinkEntry("bring://deeplink.nordadex.com/internal/view/assistantlistssettings", DeepLinkEntry.Type.METHOD, BringAssistantSettingsDeeplinkActivity.DeeplinkIntents.class, "intentForDeepLinkMethodInternal"),
    new DeepLinkEntry("bring://deeplink.nordadex.com/view/assistantlists", DeepLinkEntry.Type.METHOD, BringAssistantListsEnableSyncActivity.DeeplinkIntents.class, "intentForDeepLinkMethod"),
    new DeepLinkEntry("bring://deeplink.nordadex.com/view/assistantlistssettings", DeepLinkEntry.Type.METHOD, BringAssistantSettingsDeeplinkActivity.DeeplinkIntents.class, "intentForDeepLinkMethod")));

  @Override
  public DeepLinkEntry parseUri(String uri) {
    for(DeepLinkEntry entry : REGISTRY) {
      if (entry.matches(uri)) {
        return entry;
      }
    }
    // A URI that matches no entry yields null, which callers must handle.
    return null;
  }
}
