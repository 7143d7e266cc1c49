package ch.evtevex.bring.premium;

import com.airbnb.deeplinkdispatch.BaseRegistry;
import com.airbnb.deeplinkdispatch.DeepLinkEntry;
import com.airbnb.deeplinkdispatch.base.Utils;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

/**
 * The premium screens' registry in DeepLinkDispatch 5's registry form (entry list, match index,
 * path-segment replacement keys), as deeplinks/BringDeepLinkModuleRegistry has it. No table of
 * their link paths survived (no older loader, the annotations carry no path), so it holds no
 * entries; the premium screens open from the app (profile, settings, menu).
 */
public final class BringPremiumDeepLinkModuleRegistry extends BaseRegistry {

  private static final List<DeepLinkEntry> ENTRIES = Collections.emptyList();

  public BringPremiumDeepLinkModuleRegistry() {
    this(Utils.readMatchIndexFromStrings(new String[] {""}), new String[] {});
  }

  public BringPremiumDeepLinkModuleRegistry(byte[] matchIndex, String[] pathSegmentReplacementKeys) {
    super(ENTRIES, matchIndex, new HashSet<>(Arrays.asList(pathSegmentReplacementKeys)));
  }
}
