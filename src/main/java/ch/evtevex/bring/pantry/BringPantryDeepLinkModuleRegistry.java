package ch.evtevex.bring.pantry;

import ch.evtevex.bring.pantry.ui.BringPantryActivity;

import com.airbnb.deeplinkdispatch.BaseRegistry;
import com.airbnb.deeplinkdispatch.DeepLinkEntry;
import com.airbnb.deeplinkdispatch.base.Utils;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

/**
 * The deep links of BringPantryDeepLinkModule in DeepLinkDispatch 5's registry form (entry list, match index,
 * path-segment replacement keys), as deeplinks/BringDeepLinkModuleRegistry has it; the dispatcher
 * matches the entries' URI templates in list order.
 * The entries are those the old DeepLinkDispatch 3 table (suggestions/BringSuggestionsDeepLinkModuleLoader)
 * routed to this screen.
 */
public final class BringPantryDeepLinkModuleRegistry extends BaseRegistry {

  private static final List<DeepLinkEntry> ENTRIES = Collections.unmodifiableList(Arrays.<DeepLinkEntry>asList(
        new DeepLinkEntry("bring://deeplink.nordadex.com/internal/view/suggestions", DeepLinkEntry.Type.METHOD, BringPantryActivity.DeeplinkIntents.class, "intentForDeepLinkMethodInternal"),
        new DeepLinkEntry("bring://deeplink.nordadex.com/view/suggestions", DeepLinkEntry.Type.METHOD, BringPantryActivity.DeeplinkIntents.class, "intentForDeepLinkMethod")
  ));

  public BringPantryDeepLinkModuleRegistry() {
    this(Utils.readMatchIndexFromStrings(new String[] {""}), new String[] {});
  }

  public BringPantryDeepLinkModuleRegistry(byte[] matchIndex, String[] pathSegmentReplacementKeys) {
    super(ENTRIES, matchIndex, new HashSet<>(Arrays.asList(pathSegmentReplacementKeys)));
  }
}
