package ch.evtevex.bring.inspirations;

import com.airbnb.deeplinkdispatch.BaseRegistry;
import com.airbnb.deeplinkdispatch.DeepLinkEntry;
import com.airbnb.deeplinkdispatch.base.Utils;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

/**
 * The deep links of BringInspirationsDeepLinkModule in DeepLinkDispatch 5's registry form (entry list, match index,
 * path-segment replacement keys), as deeplinks/BringDeepLinkModuleRegistry has it; the dispatcher
 * matches the entries' URI templates in list order.
 * The module declares no deep link (its old DeepLinkDispatch 3 table was empty as well).
 */
public final class BringInspirationsDeepLinkModuleRegistry extends BaseRegistry {

  private static final List<DeepLinkEntry> ENTRIES = Collections.unmodifiableList(Arrays.<DeepLinkEntry>asList(

  ));

  public BringInspirationsDeepLinkModuleRegistry() {
    this(Utils.readMatchIndexFromStrings(new String[] {""}), new String[] {});
  }

  public BringInspirationsDeepLinkModuleRegistry(byte[] matchIndex, String[] pathSegmentReplacementKeys) {
    super(ENTRIES, matchIndex, new HashSet<>(Arrays.asList(pathSegmentReplacementKeys)));
  }
}
