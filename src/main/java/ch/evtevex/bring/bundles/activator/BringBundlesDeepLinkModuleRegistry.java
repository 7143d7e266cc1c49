package ch.evtevex.bring.bundles.activator;


import com.airbnb.deeplinkdispatch.BaseRegistry;
import com.airbnb.deeplinkdispatch.DeepLinkEntry;
import com.airbnb.deeplinkdispatch.base.Utils;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

/**
 * The bundle activator by bundleId, with the paths of BringBundlesDeepLinkModuleLoader.
 * In DeepLinkDispatch 5's registry form (entry list, match index, path-segment replacement keys), as
 * deeplinks/BringDeepLinkModuleRegistry has it; fixed paths stay above the {placeholder} templates.
 */
public final class BringBundlesDeepLinkModuleRegistry extends BaseRegistry {

  private static final List<DeepLinkEntry> ENTRIES = Collections.unmodifiableList(Arrays.asList(
        new DeepLinkEntry("bring://deeplink.nordadex.com/internal/view/bundleactivator/{bundleId}", DeepLinkEntry.Type.METHOD, BringBundleActivatorActivity.DeeplinkIntents.class, "intentForDeepLinkMethodInternal"),
        new DeepLinkEntry("bring://deeplink.nordadex.com/view/bundleactivator/{bundleId}", DeepLinkEntry.Type.METHOD, BringBundleActivatorActivity.DeeplinkIntents.class, "intentForDeepLinkMethod")
    ));

  public BringBundlesDeepLinkModuleRegistry() {
    this(Utils.readMatchIndexFromStrings(new String[] {""}), new String[] {});
  }

  public BringBundlesDeepLinkModuleRegistry(byte[] matchIndex, String[] pathSegmentReplacementKeys) {
    super(ENTRIES, matchIndex, new HashSet<>(Arrays.asList(pathSegmentReplacementKeys)));
  }
}
