/*
 * Registers the discount deep links with DeepLinkDispatch the same way the main registry does: a
 * shared, unmodifiable entry table plus a match index and replacement keys handed to BaseRegistry.
 * Each path exists twice. The /internal form always routes to intentForDeepLinkMethodInternal and
 * the public form always routes to intentForDeepLinkMethod, on either the chooser or the landing
 * activity.
 */
package ch.evtevex.bring.discounts;

import ch.evtevex.bring.discounts.ui.providerchooser.BringDiscountProviderChooserActivity;
import ch.evtevex.bring.discounts.ui.providerlanding.BringDiscountProviderLandingActivity;

import com.airbnb.deeplinkdispatch.BaseRegistry;
import com.airbnb.deeplinkdispatch.DeepLinkEntry;
import com.airbnb.deeplinkdispatch.base.Utils;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

/**
 * The discount links: the provider chooser under the paths it tells apart (/view/discounts, /provider, /chooser)
 * and a provider's landing page by its providerId.
 * In DeepLinkDispatch 5's registry form (entry list, match index, path-segment replacement keys), as
 * deeplinks/BringDeepLinkModuleRegistry has it; fixed paths stay above the {placeholder} templates.
 */
public final class BringDiscountsDeepLinkModuleRegistry extends BaseRegistry {

  /**
   * The literal segments provider and chooser are also valid values for {providerId}, so
   * /view/discounts/provider fits two templates. Which target opens for such a path therefore
   * depends on how the registry ranks a literal segment against a placeholder, not on this table
   * alone.
   */
  private static final List<DeepLinkEntry> ENTRIES = Collections.unmodifiableList(Arrays.asList(
        new DeepLinkEntry("bring://deeplink.nordadex.com/internal/view/discounts", DeepLinkEntry.Type.METHOD, BringDiscountProviderChooserActivity.DeeplinkIntents.class, "intentForDeepLinkMethodInternal"),
        new DeepLinkEntry("bring://deeplink.nordadex.com/internal/view/discounts/provider", DeepLinkEntry.Type.METHOD, BringDiscountProviderChooserActivity.DeeplinkIntents.class, "intentForDeepLinkMethodInternal"),
        new DeepLinkEntry("bring://deeplink.nordadex.com/internal/view/discounts/chooser", DeepLinkEntry.Type.METHOD, BringDiscountProviderChooserActivity.DeeplinkIntents.class, "intentForDeepLinkMethodInternal"),
        new DeepLinkEntry("bring://deeplink.nordadex.com/view/discounts", DeepLinkEntry.Type.METHOD, BringDiscountProviderChooserActivity.DeeplinkIntents.class, "intentForDeepLinkMethod"),
        new DeepLinkEntry("bring://deeplink.nordadex.com/view/discounts/provider", DeepLinkEntry.Type.METHOD, BringDiscountProviderChooserActivity.DeeplinkIntents.class, "intentForDeepLinkMethod"),
        new DeepLinkEntry("bring://deeplink.nordadex.com/view/discounts/chooser", DeepLinkEntry.Type.METHOD, BringDiscountProviderChooserActivity.DeeplinkIntents.class, "intentForDeepLinkMethod"),
        new DeepLinkEntry("bring://deeplink.nordadex.com/internal/view/discounts/{providerId}", DeepLinkEntry.Type.METHOD, BringDiscountProviderLandingActivity.DeeplinkIntents.class, "intentForDeepLinkMethodInternal"),
        new DeepLinkEntry("bring://deeplink.nordadex.com/view/discounts/{providerId}", DeepLinkEntry.Type.METHOD, BringDiscountProviderLandingActivity.DeeplinkIntents.class, "intentForDeepLinkMethod")
    ));

  /**
   * Reads the match index from a one-element string array with Utils.readMatchIndexFromStrings and
   * supplies no replacement keys, then reuses the two-argument constructor.
   */
  public BringDiscountsDeepLinkModuleRegistry() {
    this(Utils.readMatchIndexFromStrings(new String[] {""}), new String[] {});
  }

  /**
   * Copies the keys into a new HashSet, so duplicates collapse and the caller's array can change
   * afterwards without effect; a null array throws NullPointerException.
   */
  public BringDiscountsDeepLinkModuleRegistry(byte[] matchIndex, String[] pathSegmentReplacementKeys) {
    super(ENTRIES, matchIndex, new HashSet<>(Arrays.asList(pathSegmentReplacementKeys)));
  }
}
