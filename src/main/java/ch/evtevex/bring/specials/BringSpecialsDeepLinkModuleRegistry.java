package ch.evtevex.bring.specials;

import ch.evtevex.bring.specials.ui.BringSpecialsActivity;

import com.airbnb.deeplinkdispatch.BaseRegistry;
import com.airbnb.deeplinkdispatch.DeepLinkEntry;
import com.airbnb.deeplinkdispatch.base.Utils;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

/**
 * The specials landing page, its uuid given as query parameter or last path segment (the activity reads the
 * "uuid" extra first, then the query parameter).
 * In DeepLinkDispatch 5's registry form (entry list, match index, path-segment replacement keys), as
 * deeplinks/BringDeepLinkModuleRegistry has it; fixed paths stay above the {placeholder} templates.
 */
public final class BringSpecialsDeepLinkModuleRegistry extends BaseRegistry {

  private static final List<DeepLinkEntry> ENTRIES = Collections.unmodifiableList(Arrays.asList(
        new DeepLinkEntry("bring://deeplink.nordadex.com/internal/view/specials", DeepLinkEntry.Type.METHOD, BringSpecialsActivity.DeeplinkIntents.class, "intentForDeepLinkMethodInternal"),
        new DeepLinkEntry("bring://deeplink.nordadex.com/view/specials", DeepLinkEntry.Type.METHOD, BringSpecialsActivity.DeeplinkIntents.class, "intentForDeepLinkMethod"),
        new DeepLinkEntry("bring://deeplink.nordadex.com/internal/view/specials/{uuid}", DeepLinkEntry.Type.METHOD, BringSpecialsActivity.DeeplinkIntents.class, "intentForDeepLinkMethodInternal"),
        new DeepLinkEntry("bring://deeplink.nordadex.com/view/specials/{uuid}", DeepLinkEntry.Type.METHOD, BringSpecialsActivity.DeeplinkIntents.class, "intentForDeepLinkMethod")
    ));

  public BringSpecialsDeepLinkModuleRegistry() {
    this(Utils.readMatchIndexFromStrings(new String[] {""}), new String[] {});
  }

  public BringSpecialsDeepLinkModuleRegistry(byte[] matchIndex, String[] pathSegmentReplacementKeys) {
    super(ENTRIES, matchIndex, new HashSet<>(Arrays.asList(pathSegmentReplacementKeys)));
  }
}
