package ch.evtevex.bring.bringoffers.ui;

import ch.evtevex.bring.bringoffers.ui.viewer.BringBrochureDeeplinkActivity;

import com.airbnb.deeplinkdispatch.BaseRegistry;
import com.airbnb.deeplinkdispatch.DeepLinkEntry;
import com.airbnb.deeplinkdispatch.base.Utils;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

/**
 * The brochure links (a brochure of a partner, optionally at a page), with the paths of the older offers loader.
 * In DeepLinkDispatch 5's registry form (entry list, match index, path-segment replacement keys), as
 * deeplinks/BringDeepLinkModuleRegistry has it; fixed paths stay above the {placeholder} templates.
 */
public final class BringOffersDeepLinkModuleRegistry extends BaseRegistry {

  private static final List<DeepLinkEntry> ENTRIES = Collections.unmodifiableList(Arrays.asList(
        new DeepLinkEntry("bring://deeplink.nordadex.com/internal/view/offers/{partnerId}/{brochureId}", DeepLinkEntry.Type.METHOD, BringBrochureDeeplinkActivity.DeeplinkIntents.class, "intentForInternalDeepLinkMethod"),
        new DeepLinkEntry("bring://deeplink.nordadex.com/internal/view/offers/{partnerId}/{brochureId}/{page}", DeepLinkEntry.Type.METHOD, BringBrochureDeeplinkActivity.DeeplinkIntents.class, "intentForInternalDeepLinkMethod"),
        new DeepLinkEntry("bring://deeplink.nordadex.com/view/offers/{partnerId}/{brochureId}", DeepLinkEntry.Type.METHOD, BringBrochureDeeplinkActivity.DeeplinkIntents.class, "intentForDeepLinkMethod"),
        new DeepLinkEntry("bring://deeplink.nordadex.com/view/offers/{partnerId}/{brochureId}/{page}", DeepLinkEntry.Type.METHOD, BringBrochureDeeplinkActivity.DeeplinkIntents.class, "intentForDeepLinkMethod")
    ));

  public BringOffersDeepLinkModuleRegistry() {
    this(Utils.readMatchIndexFromStrings(new String[] {""}), new String[] {});
  }

  public BringOffersDeepLinkModuleRegistry(byte[] matchIndex, String[] pathSegmentReplacementKeys) {
    super(ENTRIES, matchIndex, new HashSet<>(Arrays.asList(pathSegmentReplacementKeys)));
  }
}
