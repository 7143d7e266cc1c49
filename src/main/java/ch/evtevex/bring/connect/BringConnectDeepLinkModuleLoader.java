/*
 * Resolves Bring Connect deep-link URIs to their handlers using the DeepLinkDispatch Parser
 * contract. A fixed, ordered table pairs each URI template with a class and the name of a method
 * on it that builds the intent or task stack. parseUri scans that table from the top and returns
 * the first entry whose template matches, or null when none does. Most public paths have an
 * /internal/ twin that routes to a separately named "Internal" or "Int" method, so the two entry
 * points can behave differently.
 */
package ch.evtevex.bring.connect;

import ch.evtevex.bring.connect.ui.BringConnectNavigationActivityDeeplinkIntents;
import ch.evtevex.bring.connect.ui.loginbrack.BringConnectLoginBrackActivity;
import ch.evtevex.bring.connect.ui.paymentoptions.BringConnectPayPalActivity;

import com.airbnb.deeplinkdispatch.DeepLinkEntry;
import com.airbnb.deeplinkdispatch.DeepLinkEntry.Type;
import com.airbnb.deeplinkdispatch.Parser;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class BringConnectDeepLinkModuleLoader implements Parser {
  /**
   * Type.METHOD means the named static method on the listed class is invoked to produce the
   * navigation target, rather than the class being launched directly. Placeholders such as
   * {partnerId} and {sku} match a single path segment and become parameters of the match. Entry
   * order is significant because parseUri returns the first match. Moving an entry ahead of an
   * overlapping template would change which handler wins.
   */
  private static final List<DeepLinkEntry> REGISTRYBACKING_ARRAY = Arrays.asList(new DeepLinkEntry("bring://links.listapp.example/internal/connect/{partnerId}/fake/auth/", Type.METHOD, BringConnectLoginBrackActivity.DeeplinkIntents.class, "handleBrackLoginInt"),new DeepLinkEntry("bring://links.listapp.example/internal/view/connect/{partnerId}/mapping/template", Type.METHOD, BringConnectNavigationActivityDeeplinkIntents.class, "mappingTemplateIntentForTaskStackBuilderMethodsInternal"),new DeepLinkEntry("bring://links.listapp.example/internal/view/connect/{partnerId}/product/{sku}", Type.METHOD, BringConnectNavigationActivityDeeplinkIntents.class, "buildProductDetailsInternalIntent"),new DeepLinkEntry("bring://links.listapp.example/internal/view/connect/brack/auth", Type.METHOD, BringConnectNavigationActivityDeeplinkIntents.class, "buildBrackLoginOptionsInternalIntent"),new DeepLinkEntry("bring://links.listapp.example/internal/view/connect/bringmeister/auth", Type.METHOD, BringConnectNavigationActivityDeeplinkIntents.class, "buildBringmeisterLoginOptionsInternalIntent"),new DeepLinkEntry("bring://links.listapp.example/connect/{partnerId}/fake/auth/", Type.METHOD, BringConnectLoginBrackActivity.DeeplinkIntents.class, "handleBrackLogin"),new DeepLinkEntry("bring://links.listapp.example/internal/view/connect/{partnerId}/account", Type.METHOD, BringConnectNavigationActivityDeeplinkIntents.class, "buildAccountInternalIntent"),new DeepLinkEntry("bring://links.listapp.example/internal/view/connect/{partnerId}/basket", Type.METHOD, BringConnectNavigationActivityDeeplinkIntents.class, "buildBasketInternalIntent"),new DeepLinkEntry("bring://links.listapp.example/internal/view/connect/{partnerId}/mapping", Type.METHOD, BringConnectNavigationActivityDeeplinkIntents.class, "buildMappingInternalIntent"),new DeepLinkEntry("bring://links.listapp.example/internal/view/connect/{partnerId}/promotions", Type.METHOD, BringConnectNavigationActivityDeeplinkIntents.class, "buildPromotionsInternalIntent"),new DeepLinkEntry("bring://links.listapp.example/view/connect/{partnerId}/mapping/template", Type.METHOD, BringConnectNavigationActivityDeeplinkIntents.class, "mappingTemplateIntentForTaskStackBuilderMethods"),new DeepLinkEntry("bring://links.listapp.example/view/connect/{partnerId}/product/{sku}", Type.METHOD, BringConnectNavigationActivityDeeplinkIntents.class, "buildProductDetailsTaskStackBuilder"),new DeepLinkEntry("bring://links.listapp.example/internal/connect/brack/auth", Type.METHOD, BringConnectLoginBrackActivity.DeeplinkIntents.class, "handleBrackLoginInt"),new DeepLinkEntry("bring://links.listapp.example/internal/connect/brack/login", Type.METHOD, BringConnectNavigationActivityDeeplinkIntents.class, "buildBrackLoginInternalIntent"),new DeepLinkEntry("bring://links.listapp.example/internal/connect/{partnerId}/paypal", Type.METHOD, BringConnectPayPalActivity.DeeplinkIntents.class, "getPayPalHandlingInt"),new DeepLinkEntry("bring://links.listapp.example/view/connect/{partnerId}/account", Type.METHOD, BringConnectNavigationActivityDeeplinkIntents.class, "buildAccountTaskStackBuilder"),new DeepLinkEntry("bring://links.listapp.example/view/connect/{partnerId}/basket", Type.METHOD, BringConnectNavigationActivityDeeplinkIntents.class, "buildBasketTaskStackBuilder"),new DeepLinkEntry("bring://links.listapp.example/view/connect/{partnerId}/mapping", Type.METHOD, BringConnectNavigationActivityDeeplinkIntents.class, "buildMappingTaskStackBuilder"),new DeepLinkEntry("bring://links.listapp.example/view/connect/{partnerId}/promotions", Type.METHOD, BringConnectNavigationActivityDeeplinkIntents.class, "buildPromotionsTaskStackBuilder"),new DeepLinkEntry("bring://links.listapp.example/connect/brack/auth", Type.METHOD, BringConnectLoginBrackActivity.DeeplinkIntents.class, "handleBrackLogin"),new DeepLinkEntry("bring://links.listapp.example/connect/{partnerId}/paypal", Type.METHOD, BringConnectPayPalActivity.DeeplinkIntents.class, "getPayPalHandling"));
  /**
   * Read-only view over the fixed-size backing list, so callers can neither add, remove nor
   * replace routes through REGISTRY.
   */
  public static final List<DeepLinkEntry> REGISTRY = Collections.unmodifiableList(REGISTRYBACKING_ARRAY);
  /**
   * Returns null instead of throwing when the URI is not a Bring Connect link, so callers must
   * null-check. An unparseable or empty string also falls through to null unless some template
   * matches it.
   */
  public DeepLinkEntry parseUri(String uriString) {
    for (DeepLinkEntry entry : REGISTRY) {
      if (entry.matches(uriString)) {
        return entry;
      }
    }
    // Reached only after every entry has been tried without a match.
    return null;
  }
}
