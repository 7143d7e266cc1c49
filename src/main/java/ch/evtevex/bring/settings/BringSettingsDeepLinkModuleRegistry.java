package ch.evtevex.bring.settings;

import ch.evtevex.bring.settings.statistics.BringStatisticsActivity;
import ch.evtevex.bring.settings.ui.lists.BringSectionOrderActivity;
import ch.evtevex.bring.settings.ui.lists.settings.BringListSettingsActivity;
import ch.evtevex.bring.settings.ui.activities.dev.BringDevActivity;
import ch.evtevex.bring.settings.ui.user.BringEmailSendActivity;

import com.airbnb.deeplinkdispatch.BaseRegistry;
import com.airbnb.deeplinkdispatch.DeepLinkEntry;
import com.airbnb.deeplinkdispatch.base.Utils;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

/**
 * The deep links of BringSettingsDeepLinkModule in DeepLinkDispatch 5's registry form (entry list, match index,
 * path-segment replacement keys), as deeplinks/BringDeepLinkModuleRegistry has it; the dispatcher matches the
 * entries' URI templates in list order. The entries are the ones of the older table (BringSettingsDeepLinkModuleLoader),
 * on the app's link host: year in review, the dev screen (the welcome screen opens "/internal/view/dev"), contact;
 * and the list screens whose paths the home menu builds ("/view/list/settings", "/view/list/sectionsorder").
 */
public final class BringSettingsDeepLinkModuleRegistry extends BaseRegistry {

  private static final List<DeepLinkEntry> ENTRIES = Collections.unmodifiableList(Arrays.<DeepLinkEntry>asList(
        new DeepLinkEntry("bring://deeplink.nordadex.com/internal/view/list/settings", DeepLinkEntry.Type.METHOD, BringListSettingsActivity.DeeplinkIntents.class, "intentForDeepLinkMethod"),
        new DeepLinkEntry("bring://deeplink.nordadex.com/internal/view/list/sectionsorder", DeepLinkEntry.Type.METHOD, BringSectionOrderActivity.DeeplinkIntents.class, "intentForInternalBringSectionOrderActivity"),
        new DeepLinkEntry("bring://deeplink.nordadex.com/internal/view/yearinreview/{year}", DeepLinkEntry.Type.METHOD, BringStatisticsActivity.DeeplinkIntents.class, "intentForDeepLinkMethodInternal"),
        new DeepLinkEntry("bring://deeplink.nordadex.com/internal/view/dev", DeepLinkEntry.Type.CLASS, BringDevActivity.class, null),
        new DeepLinkEntry("bring://deeplink.nordadex.com/internal/contact/{type}", DeepLinkEntry.Type.METHOD, BringEmailSendActivity.DeeplinkIntents.class, "intentForDeepLinkMethodInternal"),
        new DeepLinkEntry("bring://deeplink.nordadex.com/view/list/settings", DeepLinkEntry.Type.METHOD, BringListSettingsActivity.DeeplinkIntents.class, "intentForDeepLinkTaskStack"),
        new DeepLinkEntry("bring://deeplink.nordadex.com/view/list/sectionsorder", DeepLinkEntry.Type.METHOD, BringSectionOrderActivity.DeeplinkIntents.class, "taskStackForBringSectionOrderActivity"),
        new DeepLinkEntry("bring://deeplink.nordadex.com/view/yearinreview/{year}", DeepLinkEntry.Type.METHOD, BringStatisticsActivity.DeeplinkIntents.class, "intentForDeepLinkMethod"),
        new DeepLinkEntry("bring://deeplink.nordadex.com/contact/{type}", DeepLinkEntry.Type.METHOD, BringEmailSendActivity.DeeplinkIntents.class, "intentForDeepLinkMethod")
  ));

  public BringSettingsDeepLinkModuleRegistry() {
    this(Utils.readMatchIndexFromStrings(new String[] {""}), new String[] {});
  }

  public BringSettingsDeepLinkModuleRegistry(byte[] matchIndex, String[] pathSegmentReplacementKeys) {
    super(ENTRIES, matchIndex, new HashSet<>(Arrays.asList(pathSegmentReplacementKeys)));
  }
}
