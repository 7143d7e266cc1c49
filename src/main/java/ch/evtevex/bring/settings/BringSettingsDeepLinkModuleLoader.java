/*
 * Maps deep-link URIs to targets for the DeepLinkDispatch library. A fixed, read-only list of
 * entries pairs each URI pattern with either an activity class or a named static method, and
 * parseUri scans that list to pick the target for an incoming link.
 */
package ch.evtevex.bring.settings;

import ch.evtevex.bring.settings.statistics.BringStatisticsActivity;
import ch.evtevex.bring.settings.ui.activities.dev.BringDevActivity;
import ch.evtevex.bring.settings.ui.user.BringEmailSendActivity;

import com.airbnb.deeplinkdispatch.DeepLinkEntry;
import com.airbnb.deeplinkdispatch.Parser;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class BringSettingsDeepLinkModuleLoader implements Parser {

   /**
    * Order matters because parseUri returns the first entry that matches. Brace segments such as
    * {year} are path placeholders. METHOD entries name a method on the given class, and the CLASS
    * entry passes null because it names no method.
    */
   public static final List<DeepLinkEntry> REGISTRY = Collections.unmodifiableList(Arrays.asList(new DeepLinkEntry[] {
         new DeepLinkEntry("bring://deeplink.shoplist.example/internal/view/yearinreview/{year}", DeepLinkEntry.Type.METHOD, BringStatisticsActivity.DeeplinkIntents.class, "intentForDeepLinkMethodInternal"),
         new DeepLinkEntry("bring://deeplink.shoplist.example/internal/view/dev", DeepLinkEntry.Type.CLASS, BringDevActivity.class, null),
         new DeepLinkEntry("bring://deeplink.shoplist.example/internal/contact/{type}", DeepLinkEntry.Type.METHOD, BringEmailSendActivity.DeeplinkIntents.class, "intentForDeepLinkMethodIternal"),
         new DeepLinkEntry("bring://deeplink.shoplist.example/view/yearinreview/{year}", DeepLinkEntry.Type.METHOD, BringStatisticsActivity.DeeplinkIntents.class, "intentForDeepLinkMethod"),
         new DeepLinkEntry("bring://deeplink.shoplist.example/contact/{type}", DeepLinkEntry.Type.METHOD, BringEmailSendActivity.DeeplinkIntents.class, "intentForDeepLinkMethod"),
   }));

   @Override
   public DeepLinkEntry parseUri(final String uri) {
      // Linear scan in list order; when no entry matches, the method returns null.
      for (final DeepLinkEntry entry : REGISTRY) {
         if (entry.matches(uri)) {
            return entry;
         }
      }
      return null;
   }
}
