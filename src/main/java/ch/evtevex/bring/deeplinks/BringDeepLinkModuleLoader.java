/*
 * Maps deep link URI strings to the static methods that build the matching Intent or task stack,
 * implementing the deep link dispatch library's Parser. REGISTRY holds one DeepLinkEntry per URI
 * template; each entry is of METHOD type and names a DeeplinkIntents class and a method on it.
 * parseUri walks the list in order and returns the first entry whose template matches. Every
 * template except the feature activation one has a counterpart under an extra internal path
 * segment, and that internal form is routed to a separate builder method.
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

import com.airbnb.deeplinkdispatch.DeepLinkEntry;
import com.airbnb.deeplinkdispatch.Parser;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class BringDeepLinkModuleLoader implements Parser {
    /**
     * Order matters because parseUri stops at the first match. For example, a URI ending in
     * view/main fits both the view/main entry (BringMainActivity) and the later view/{view} entry
     * with view set to main. Because view/main comes first, BringMainActivity wins. The same holds
     * for internal/view/main and view/shareactivator, which are placed ahead of their catch-all
     * {view} templates. The list is unmodifiable, so any attempt to add entries at runtime throws
     * UnsupportedOperationException, and new routes belong in this literal list at a position that
     * respects these precedences.
     */
    public static final List<DeepLinkEntry> REGISTRY = Collections.unmodifiableList(Arrays.asList(
        new DeepLinkEntry("bring://deeplink.nordadex.com/internal/view/connect/{partnerId}/supermarket/browse", DeepLinkEntry.Type.METHOD, BringMainViewActivity.DeeplinkIntents.class, "buildIntentForBringMainViewActivityInternal"),
        new DeepLinkEntry("bring://deeplink.nordadex.com/internal/view/bringview/lists/{listIntegrationPartnerId}/{partnerListId}", DeepLinkEntry.Type.METHOD, BringMainViewActivity.DeeplinkIntents.class, "buildIntentForBringMainViewActivityInternal"),
        new DeepLinkEntry("bring://deeplink.nordadex.com/view/connect/{partnerId}/supermarket/browse", DeepLinkEntry.Type.METHOD, BringMainViewActivity.DeeplinkIntents.class, "buildIntentForBringMainViewActivity"),
        new DeepLinkEntry("bring://deeplink.nordadex.com/internal/view/{view}/content/{contentId}", DeepLinkEntry.Type.METHOD, BringMainViewActivity.DeeplinkIntents.class, "buildIntentForBringMainViewActivityInternal"),
        new DeepLinkEntry("bring://deeplink.nordadex.com/internal/view/{view}/filter/{filterId}", DeepLinkEntry.Type.METHOD, BringMainViewActivity.DeeplinkIntents.class, "buildIntentForBringMainViewActivityInternal"),
        new DeepLinkEntry("bring://deeplink.nordadex.com/view/bringview/lists/{listIntegrationPartnerId}/{partnerListId}", DeepLinkEntry.Type.METHOD, BringMainViewActivity.DeeplinkIntents.class, "buildIntentForBringMainViewActivity"),
        new DeepLinkEntry("bring://deeplink.nordadex.com/internal/view/list/members", DeepLinkEntry.Type.METHOD, ManageMembersActivity.DeeplinkIntents.class, "intentForDeepLinkMethod"),
        new DeepLinkEntry("bring://deeplink.nordadex.com/internal/items/purchase/{purchaseItemId}", DeepLinkEntry.Type.METHOD, BringMainViewActivity.DeeplinkIntents.class, "buildIntentForBringMainViewActivityInternal"),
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
        new DeepLinkEntry("bring://deeplink.nordadex.com/lists/create/{theme}", DeepLinkEntry.Type.METHOD, BringCreateListActivity.DeeplinkIntents.class, "intentForDeepLinkMethod"),
        new DeepLinkEntry("bring://deeplink.nordadex.com/assign/icon", DeepLinkEntry.Type.METHOD, BringAssignIconActivity.DeeplinkIntents.class, "intentForDeepLinkMethod"),
        new DeepLinkEntry("bring://deeplink.nordadex.com/assign/section", DeepLinkEntry.Type.METHOD, BringAssignSectionActivity.DeeplinkIntents.class, "intentForDeepLinkMethod"),
        new DeepLinkEntry("bring://deeplink.nordadex.com/view/main", DeepLinkEntry.Type.METHOD, BringMainActivity.DeeplinkIntents.class, "buildIntentForBringMainActivityList"),
        new DeepLinkEntry("bring://deeplink.nordadex.com/view/shareactivator", DeepLinkEntry.Type.METHOD, BringShareActivatorActivity.DeeplinkIntents.class, "intentForTaskStackBuilderMethods"),
        new DeepLinkEntry("bring://deeplink.nordadex.com/view/{view}", DeepLinkEntry.Type.METHOD, BringMainViewActivity.DeeplinkIntents.class, "buildIntentForBringMainViewActivity")
    ));

    /**
     * Scans all 25 entries linearly on each call, so lookup cost grows with the registry size.
     */
    @Override
    public DeepLinkEntry parseUri(String uri) {
        for (DeepLinkEntry entry: REGISTRY) {
            // Matching is delegated to each entry's own template, so placeholder segments in
            // braces accept varying values while literal segments must match exactly.
            if (entry.matches(uri)) {
                return entry;
            }
        }
        // Null means no template matched, for example a URI with another scheme or host, and
        // callers have to handle it because no exception is thrown.
        return null;
    }
}
