/*
 * Routes twelve deep-link URI templates to static intent-building methods for the activator
 * screens by handing a fixed entry table to DeepLinkDispatch's BaseRegistry. Each entry has METHOD
 * type and names a nested DeeplinkIntents class plus the method on it to call when the template
 * matches. The entry table is static, unmodifiable and shared by every instance. Instances differ
 * only in the match index and the path-segment replacement keys they pass to the superclass.
 */
package ch.evtevex.bring.activators;

import ch.evtevex.bring.activators.configurable.BringConfigurableActivatorActivity;
import ch.evtevex.bring.activators.list.BringListCreationActivatorActivity;
import ch.evtevex.bring.activators.location.BringGeoLocationActivity;
import ch.evtevex.bring.activators.location.BringRequestLocationPermissionActivity;
import ch.evtevex.bring.activators.recommend.BringRecommendFriendActivatorActivity;
import ch.evtevex.bring.activators.web.BringWebActivatorActivity;

import com.airbnb.deeplinkdispatch.BaseRegistry;
import com.airbnb.deeplinkdispatch.DeepLinkEntry;
import com.airbnb.deeplinkdispatch.base.Utils;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

/**
 * The activator links, with the paths of BringActivatorsModuleLoader (its url query parameter reaches the
 * configurable activator as an extra).
 * In DeepLinkDispatch 5's registry form (entry list, match index, path-segment replacement keys), as
 * deeplinks/BringDeepLinkModuleRegistry has it; fixed paths stay above the {placeholder} templates.
 */
public final class BringActivatorsDeepLinkModuleRegistry extends BaseRegistry {

  /**
   * Every path appears twice, once under an internal prefix and once without it, and each pair
   * names two different methods on the same DeeplinkIntents class. For the web activator, for
   * example, the internal form calls intentForDeepLinkMethodInternal and the plain form calls
   * intentForDeepLinkMethod. Wrapping the list in unmodifiableList stops the superclass and
   * callers from reordering or editing the shared table.
   */
  private static final List<DeepLinkEntry> ENTRIES = Collections.unmodifiableList(Arrays.asList(
        new DeepLinkEntry("bring://deeplink.nordadex.com/internal/view/messages", DeepLinkEntry.Type.METHOD, BringConfigurableActivatorActivity.DeeplinkIntents.class, "intentForDeepLinkMethodInternal"),
        new DeepLinkEntry("bring://deeplink.nordadex.com/internal/lists/inspirations", DeepLinkEntry.Type.METHOD, BringListCreationActivatorActivity.DeeplinkIntents.class, "intentForDeepLinkMethodInternal"),
        new DeepLinkEntry("bring://deeplink.nordadex.com/internal/view/recommendfriendactivator", DeepLinkEntry.Type.METHOD, BringRecommendFriendActivatorActivity.DeeplinkIntents.class, "intentForDeepLinkMethodInternal"),
        new DeepLinkEntry("bring://deeplink.nordadex.com/internal/view/requestlocation", DeepLinkEntry.Type.METHOD, BringGeoLocationActivity.DeeplinkIntents.class, "intentForInternalBringGeoLocationActivity"),
        new DeepLinkEntry("bring://deeplink.nordadex.com/internal/view/requestlocationpermission", DeepLinkEntry.Type.METHOD, BringRequestLocationPermissionActivity.DeeplinkIntents.class, "intentForInternalAppInvitationLinks"),
        new DeepLinkEntry("bring://deeplink.nordadex.com/internal/view/webactivator", DeepLinkEntry.Type.METHOD, BringWebActivatorActivity.DeeplinkIntents.class, "intentForDeepLinkMethodInternal"),
        new DeepLinkEntry("bring://deeplink.nordadex.com/view/messages", DeepLinkEntry.Type.METHOD, BringConfigurableActivatorActivity.DeeplinkIntents.class, "intentForDeepLinkMethod"),
        new DeepLinkEntry("bring://deeplink.nordadex.com/lists/inspirations", DeepLinkEntry.Type.METHOD, BringListCreationActivatorActivity.DeeplinkIntents.class, "intentForDeepLinkMethod"),
        new DeepLinkEntry("bring://deeplink.nordadex.com/view/recommendfriendactivator", DeepLinkEntry.Type.METHOD, BringRecommendFriendActivatorActivity.DeeplinkIntents.class, "intentForDeepLinkMethod"),
        new DeepLinkEntry("bring://deeplink.nordadex.com/view/requestlocationpermission", DeepLinkEntry.Type.METHOD, BringRequestLocationPermissionActivity.DeeplinkIntents.class, "intentForAppInvitationLinks"),
        new DeepLinkEntry("bring://deeplink.nordadex.com/view/requestlocation", DeepLinkEntry.Type.METHOD, BringGeoLocationActivity.DeeplinkIntents.class, "taskStackForBringGeoLocationActivity"),
        new DeepLinkEntry("bring://deeplink.nordadex.com/view/webactivator", DeepLinkEntry.Type.METHOD, BringWebActivatorActivity.DeeplinkIntents.class, "intentForDeepLinkMethod")
    ));

  /**
   * Builds a match index from a string array and an empty key array, then delegates to the
   * two-argument constructor.
   */
  public BringActivatorsDeepLinkModuleRegistry() {
    this(Utils.readMatchIndexFromStrings(new String[] {""}), new String[] {});
  }

  public BringActivatorsDeepLinkModuleRegistry(byte[] matchIndex, String[] pathSegmentReplacementKeys) {
    // The keys are copied into a new HashSet, so duplicates collapse and an empty array yields an
    // empty set. Later edits to the caller's array do not reach the registry.
    super(ENTRIES, matchIndex, new HashSet<>(Arrays.asList(pathSegmentReplacementKeys)));
  }
}
