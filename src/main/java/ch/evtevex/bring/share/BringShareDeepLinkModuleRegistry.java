package ch.evtevex.bring.share;

import ch.evtevex.bring.share.invitations.ui.BringShareListActivity;

import com.airbnb.deeplinkdispatch.BaseRegistry;
import com.airbnb.deeplinkdispatch.DeepLinkEntry;
import com.airbnb.deeplinkdispatch.base.Utils;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

/**
 * The deep links of BringShareDeepLinkModule in DeepLinkDispatch 5's registry form (entry list, match index,
 * path-segment replacement keys), as deeplinks/BringDeepLinkModuleRegistry has it; the dispatcher
 * matches the entries' URI templates in list order.
 * No table with the link paths survived and the @Deeplink annotations carry no path; the path is the
 * one the app's callers send for the share screen ("/view/list/invite": create list, the home list
 * chooser, BringDeeplinkIntents), with the extras BringShareListActivity reads (listUuid,
 * INVITATION_SOURCE, NAVIGATION_BACKWARD_PRESENTATION_OPTION).
 */
public final class BringShareDeepLinkModuleRegistry extends BaseRegistry {

  private static final List<DeepLinkEntry> ENTRIES = Collections.unmodifiableList(Arrays.<DeepLinkEntry>asList(
        new DeepLinkEntry("bring://deeplink.nordadex.com/internal/view/list/invite", DeepLinkEntry.Type.METHOD, BringShareListActivity.DeeplinkIntents.class, "intentForDeepLinkMethodInternal"),
        new DeepLinkEntry("bring://deeplink.nordadex.com/view/list/invite", DeepLinkEntry.Type.METHOD, BringShareListActivity.DeeplinkIntents.class, "intentForDeepLinkMethod")
  ));

  public BringShareDeepLinkModuleRegistry() {
    this(Utils.readMatchIndexFromStrings(new String[] {""}), new String[] {});
  }

  public BringShareDeepLinkModuleRegistry(byte[] matchIndex, String[] pathSegmentReplacementKeys) {
    super(ENTRIES, matchIndex, new HashSet<>(Arrays.asList(pathSegmentReplacementKeys)));
  }
}
