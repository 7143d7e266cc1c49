/*
 * Registers four deep-link routes with the deep-link dispatch base registry. Each of two assistant
 * activities gets one internal and one public path. Every entry resolves through a named static
 * method on that activity's DeeplinkIntents class.
 */
package ch.evtevex.bring.partners;

import ch.evtevex.bring.partners.ui.assistant.BringAssistantListsEnableSyncActivity;
import ch.evtevex.bring.partners.ui.assistant.BringAssistantSettingsDeeplinkActivity;

import com.airbnb.deeplinkdispatch.BaseRegistry;
import com.airbnb.deeplinkdispatch.DeepLinkEntry;
import com.airbnb.deeplinkdispatch.base.Utils;

import java.util.Arrays;
import java.util.Collections;

public final class BringPartnersDeepLinkModuleRegistry extends BaseRegistry {
  /**
   * Shared entry type. The first entry sets it to METHOD inline, and the other three read it, so
   * that assignment must stay in the first entry evaluated.
   */
  private static DeepLinkEntry.Type type;

  public BringPartnersDeepLinkModuleRegistry() {
    // The internal paths map to intentForDeepLinkMethodInternal and the public paths to
    // intentForDeepLinkMethod, and the list is wrapped as unmodifiable.
    super(
        Collections.unmodifiableList(Arrays.asList(
            new DeepLinkEntry(
                "bring://deeplink.nordadex.com/internal/view/assistantlists",
                type = DeepLinkEntry.Type.METHOD,
                BringAssistantListsEnableSyncActivity.DeeplinkIntents.class,
                "intentForDeepLinkMethodInternal"),
            new DeepLinkEntry(
                "bring://deeplink.nordadex.com/internal/view/assistantlistssettings",
                type,
                BringAssistantSettingsDeeplinkActivity.DeeplinkIntents.class,
                "intentForDeepLinkMethodInternal"),
            new DeepLinkEntry("bring://deeplink.nordadex.com/view/assistantlists", type, BringAssistantListsEnableSyncActivity.DeeplinkIntents.class, "intentForDeepLinkMethod"),
            new DeepLinkEntry("bring://deeplink.nordadex.com/view/assistantlistssettings", type, BringAssistantSettingsDeeplinkActivity.DeeplinkIntents.class, "intentForDeepLinkMethod")
        )),
        Utils.readMatchIndexFromStrings(new String[] {""}),
        Collections.<String>emptySet()
    );
  }
}
