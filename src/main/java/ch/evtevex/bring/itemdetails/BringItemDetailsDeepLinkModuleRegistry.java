package ch.evtevex.bring.itemdetails;

import com.airbnb.deeplinkdispatch.BaseRegistry;
import com.airbnb.deeplinkdispatch.DeepLinkEntry;
import com.airbnb.deeplinkdispatch.base.Utils;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

/**
 * The deep links of BringItemDetailsDeepLinkModule in DeepLinkDispatch 5's registry form (entry list, match index,
 * path-segment replacement keys), as deeplinks/BringDeepLinkModuleRegistry has it; the dispatcher
 * matches the entries' URI templates in list order.
 * Empty: the assign icon/section links of this module's screens are registered in
 * deeplinks/BringDeepLinkModuleRegistry, from the old root table.
 */
public final class BringItemDetailsDeepLinkModuleRegistry extends BaseRegistry {

  private static final List<DeepLinkEntry> ENTRIES = Collections.unmodifiableList(Arrays.<DeepLinkEntry>asList(

  ));

  public BringItemDetailsDeepLinkModuleRegistry() {
    this(Utils.readMatchIndexFromStrings(new String[] {""}), new String[] {});
  }

  public BringItemDetailsDeepLinkModuleRegistry(byte[] matchIndex, String[] pathSegmentReplacementKeys) {
    super(ENTRIES, matchIndex, new HashSet<>(Arrays.asList(pathSegmentReplacementKeys)));
  }
}
