package ch.evtevex.bring.listactivitystream;

import ch.evtevex.bring.listactivitystream.presentation.BringListActivitystreamActivity;

import com.airbnb.deeplinkdispatch.BaseRegistry;
import com.airbnb.deeplinkdispatch.DeepLinkEntry;
import com.airbnb.deeplinkdispatch.base.Utils;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

/**
 * The deep links of BringListActivitystreamDeepLinkModule in DeepLinkDispatch 5's registry form (entry list, match index,
 * path-segment replacement keys), as deeplinks/BringDeepLinkModuleRegistry has it; the dispatcher
 * matches the entries' URI templates in list order.
 * No table with the link paths of this module's screen survived and the @Deeplink annotations carry
 * no path: the path is the one the home menu builds ("/view/list/activity", internal).
 */
public final class BringListActivitystreamDeepLinkModuleRegistry extends BaseRegistry {

  private static final List<DeepLinkEntry> ENTRIES = Collections.unmodifiableList(Arrays.<DeepLinkEntry>asList(
      new DeepLinkEntry("bring://deeplink.nordadex.com/internal/view/list/activity", DeepLinkEntry.Type.METHOD, BringListActivitystreamActivity.DeeplinkIntents.class, "intentForDeepLinkMethod"),
      new DeepLinkEntry("bring://deeplink.nordadex.com/view/list/activity", DeepLinkEntry.Type.METHOD, BringListActivitystreamActivity.DeeplinkIntents.class, "intentForDeepLinkTaskStack")
  ));

  public BringListActivitystreamDeepLinkModuleRegistry() {
    this(Utils.readMatchIndexFromStrings(new String[] {""}), new String[] {});
  }

  public BringListActivitystreamDeepLinkModuleRegistry(byte[] matchIndex, String[] pathSegmentReplacementKeys) {
    super(ENTRIES, matchIndex, new HashSet<>(Arrays.asList(pathSegmentReplacementKeys)));
  }
}
