/*
 * Registers a fixed table of deep link URI templates with DeepLinkDispatch. Each template is tied
 * to a static intent-building method named on an activity's DeeplinkIntents class. The table goes
 * to BaseRegistry together with a match index and a set of path-segment replacement keys.
 * DeepLinkDelegate takes registries such as this one and resolves incoming links through them. The
 * table is static and unmodifiable, so every instance shares the same entries, and the two
 * constructors differ only in where the match index and keys come from.
 */
package ch.evtevex.bring.deeplinks;

import ch.evtevex.bring.activities.BringMainActivity;
import ch.evtevex.bring.activities.BringMainViewActivity;
import ch.evtevex.bring.activities.BringShareActivatorActivity;
import ch.evtevex.bring.activities.feature.BringFeatureEnableActivity;
import ch.evtevex.bring.activities.lists.BringCreateListActivity;
import ch.evtevex.bring.activities.members.ManageMembersActivity;
import ch.evtevex.bring.itemdetails.ui.assignicon.BringAssignIconActivity;
import ch.evtevex.bring.itemdetails.ui.assignsection.BringAssignSectionActivity;

import com.airbnb.deeplinkdispatch.BaseRegistry;
import com.airbnb.deeplinkdispatch.DeepLinkEntry;
import com.airbnb.deeplinkdispatch.base.Utils;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

/**
 * The deep links of BringDeepLinkModule in DeepLinkDispatch 5's registry form (the entry list, the
 * match index and the path-segment replacement keys), as partners/BringPartnersDeepLinkModuleRegistry
 * has it. The match index is empty (the processor's data did not survive); the dispatcher matches
 * the entries' URI templates in list order, so fixed paths stay above the {placeholder} templates.
 * "/lists/create" without a theme is the link the start navigator, the list chooser and the home
 * refresh send for a user without a list; the old table had only the themed form.
 * "/internal/lists/update/{listUuid}" is the rename/theme link of the list settings screen; the
 * create screen reads the list from the "listUuid" extra.
 */
public final class BringDeepLinkModuleRegistry extends BaseRegistry {

  /**
   * Each entry pairs a template with a class and a method name. Type.METHOD makes the dispatcher
   * invoke that named static method to build what is launched, so a renamed method breaks the link
   * at run time rather than at compile time. Values in braces are captured from the matching path
   * segment and handed on under that name: /lists/create/party reaches intentForDeepLinkMethod
   * with theme set to party. Most paths also appear under /internal with a separate method, but
   * /internal/lists/update/{listUuid} has no public twin.
   */
  private static final List<DeepLinkEntry> ENTRIES = Collections.unmodifiableList(Arrays.asList(
        new DeepLinkEntry("bring://deeplink.nordadex.com/internal/view/connect/{partnerId}/supermarket/browse", DeepLinkEntry.Type.METHOD, BringMainViewActivity.DeeplinkIntents.class, "buildIntentForBringMainViewActivityInternal"),
        new DeepLinkEntry("bring://deeplink.nordadex.com/internal/view/bringview/lists/{listIntegrationPartnerId}/{partnerListId}", DeepLinkEntry.Type.METHOD, BringMainViewActivity.DeeplinkIntents.class, "buildIntentForBringMainViewActivityInternal"),
        new DeepLinkEntry("bring://deeplink.nordadex.com/view/connect/{partnerId}/supermarket/browse", DeepLinkEntry.Type.METHOD, BringMainViewActivity.DeeplinkIntents.class, "buildIntentForBringMainViewActivity"),
        new DeepLinkEntry("bring://deeplink.nordadex.com/internal/view/{view}/content/{contentId}", DeepLinkEntry.Type.METHOD, BringMainViewActivity.DeeplinkIntents.class, "buildIntentForBringMainViewActivityInternal"),
        new DeepLinkEntry("bring://deeplink.nordadex.com/internal/view/{view}/filter/{filterId}", DeepLinkEntry.Type.METHOD, BringMainViewActivity.DeeplinkIntents.class, "buildIntentForBringMainViewActivityInternal"),
        new DeepLinkEntry("bring://deeplink.nordadex.com/view/bringview/lists/{listIntegrationPartnerId}/{partnerListId}", DeepLinkEntry.Type.METHOD, BringMainViewActivity.DeeplinkIntents.class, "buildIntentForBringMainViewActivity"),
        new DeepLinkEntry("bring://deeplink.nordadex.com/internal/view/list/members", DeepLinkEntry.Type.METHOD, ManageMembersActivity.DeeplinkIntents.class, "intentForDeepLinkMethod"),
        new DeepLinkEntry("bring://deeplink.nordadex.com/internal/items/purchase/{purchaseItemId}", DeepLinkEntry.Type.METHOD, BringMainViewActivity.DeeplinkIntents.class, "buildIntentForBringMainViewActivityInternal"),
        new DeepLinkEntry("bring://deeplink.nordadex.com/internal/lists/create", DeepLinkEntry.Type.METHOD, BringCreateListActivity.DeeplinkIntents.class, "intentForDeepLinkMethodInternal"),
        new DeepLinkEntry("bring://deeplink.nordadex.com/internal/lists/update/{listUuid}", DeepLinkEntry.Type.METHOD, BringCreateListActivity.DeeplinkIntents.class, "intentForDeepLinkMethodInternal"),
        new DeepLinkEntry("bring://deeplink.nordadex.com/internal/lists/create/{theme}", DeepLinkEntry.Type.METHOD, BringCreateListActivity.DeeplinkIntents.class, "intentForDeepLinkMethodInternal"),
        new DeepLinkEntry("bring://deeplink.nordadex.com/view/{view}/content/{contentId}", DeepLinkEntry.Type.METHOD, BringMainViewActivity.DeeplinkIntents.class, "buildIntentForBringMainViewActivity"),
        new DeepLinkEntry("bring://deeplink.nordadex.com/view/{view}/filter/{filterId}", DeepLinkEntry.Type.METHOD, BringMainViewActivity.DeeplinkIntents.class, "buildIntentForBringMainViewActivity"),
        new DeepLinkEntry("bring://deeplink.nordadex.com/internal/assign/icon", DeepLinkEntry.Type.METHOD, BringAssignIconActivity.DeeplinkIntents.class, "intentForInternalDeepLinkMethod"),
        new DeepLinkEntry("bring://deeplink.nordadex.com/internal/assign/section", DeepLinkEntry.Type.METHOD, BringAssignSectionActivity.DeeplinkIntents.class, "intentInternalForDeepLinkMethod"),
        new DeepLinkEntry("bring://deeplink.nordadex.com/internal/view/main", DeepLinkEntry.Type.METHOD, BringMainActivity.DeeplinkIntents.class, "buildIntentForBringMainActivityInternal"),
        new DeepLinkEntry("bring://deeplink.nordadex.com/internal/view/shareactivator", DeepLinkEntry.Type.METHOD, BringShareActivatorActivity.DeeplinkIntents.class, "intentForTaskStackBuilderMethodsInternal"),
        new DeepLinkEntry("bring://deeplink.nordadex.com/view/list/members", DeepLinkEntry.Type.METHOD, ManageMembersActivity.DeeplinkIntents.class, "intentForDeepLinkTaskStack"),
        new DeepLinkEntry("bring://deeplink.nordadex.com/activate/feature/{featureId}", DeepLinkEntry.Type.METHOD, BringFeatureEnableActivity.DeeplinkIntents.class, "taskStackForDeepLinkMethod"),
        new DeepLinkEntry("bring://deeplink.nordadex.com/internal/view/{view}", DeepLinkEntry.Type.METHOD, BringMainViewActivity.DeeplinkIntents.class, "buildIntentForBringMainViewActivityInternal"),
        new DeepLinkEntry("bring://deeplink.nordadex.com/items/purchase/{purchaseItemId}", DeepLinkEntry.Type.METHOD, BringMainViewActivity.DeeplinkIntents.class, "buildIntentForBringMainViewActivity"),
        new DeepLinkEntry("bring://deeplink.nordadex.com/lists/create", DeepLinkEntry.Type.METHOD, BringCreateListActivity.DeeplinkIntents.class, "intentForDeepLinkMethod"),
        new DeepLinkEntry("bring://deeplink.nordadex.com/lists/create/{theme}", DeepLinkEntry.Type.METHOD, BringCreateListActivity.DeeplinkIntents.class, "intentForDeepLinkMethod"),
        new DeepLinkEntry("bring://deeplink.nordadex.com/assign/icon", DeepLinkEntry.Type.METHOD, BringAssignIconActivity.DeeplinkIntents.class, "intentForDeepLinkMethod"),
        new DeepLinkEntry("bring://deeplink.nordadex.com/assign/section", DeepLinkEntry.Type.METHOD, BringAssignSectionActivity.DeeplinkIntents.class, "intentForDeepLinkMethod"),
        new DeepLinkEntry("bring://deeplink.nordadex.com/view/main", DeepLinkEntry.Type.METHOD, BringMainActivity.DeeplinkIntents.class, "buildIntentForBringMainActivityList"),
        new DeepLinkEntry("bring://deeplink.nordadex.com/view/shareactivator", DeepLinkEntry.Type.METHOD, BringShareActivatorActivity.DeeplinkIntents.class, "intentForTaskStackBuilderMethods"),
        new DeepLinkEntry("bring://deeplink.nordadex.com/view/{view}", DeepLinkEntry.Type.METHOD, BringMainViewActivity.DeeplinkIntents.class, "buildIntentForBringMainViewActivity")
    ));

  /**
   * Default form used when no prebuilt index is supplied; it delegates to the two-argument
   * constructor so both paths reach BaseRegistry the same way.
   */
  public BringDeepLinkModuleRegistry() {
    // Builds the match index with Utils.readMatchIndexFromStrings from a one-element string array,
    // and passes an empty key array, so no path segment is registered for replacement.
    this(Utils.readMatchIndexFromStrings(new String[] {""}), new String[] {});
  }

  /**
   * Takes a prebuilt match index and the replacement keys. The keys are copied into a new HashSet,
   * so duplicate keys collapse and later writes to the caller's array do not reach the registry. A
   * null key array throws NullPointerException in Arrays.asList.
   */
  public BringDeepLinkModuleRegistry(byte[] matchIndex, String[] pathSegmentReplacementKeys) {
    // Every instance passes the same static ENTRIES list, so registries built with different
    // indexes or keys still route to the same target methods.
    super(ENTRIES, matchIndex, new HashSet<>(Arrays.asList(pathSegmentReplacementKeys)));
  }
}
