/*
 * Packs the item key, the ad flag and the list UUID for a settings-preferences fragment into a
 * Bundle, builds the fragment with it, and later copies the values back into the fragment's
 * fields. injectArguments checks isAd, then listUUID, then bringItemKey, so only the first missing
 * key is reported.
 */
package ch.evtevex.bring.activities.itemdetail.pager;

import android.os.Bundle;

public final class ItemDetailsSettingsPreferencesFragmentBuilder {
  private final Bundle mArguments = new Bundle();

  public ItemDetailsSettingsPreferencesFragmentBuilder(String bringItemKey, boolean isAd, String listUUID) {
    mArguments.putString("bringItemKey", bringItemKey);
    mArguments.putBoolean("isAd", isAd);
    mArguments.putString("listUUID", listUUID);
  }

  /**
   * Requires arguments to be set, as build does. For example, a fragment built from new
   * ItemDetailsSettingsPreferencesFragmentBuilder("k", true, "u") ends with isAd true, listUUID
   * "u" and bringItemKey "k", while one with no arguments at all throws before any field is
   * written.
   */
  public static final void injectArguments(ItemDetailsSettingsPreferencesFragment fragment) {
    Bundle args = fragment.getArguments();

    if (args == null) {
    throw new IllegalStateException("No arguments set. Have you set up this Fragment with the corresponding FragmentArgs Builder? ");
    }

    if (!args.containsKey("isAd")) {
      throw new IllegalStateException("required argument isAd is not set");
    }
    fragment.isAd = args.getBoolean("isAd");
    if (!args.containsKey("listUUID")) {
      throw new IllegalStateException("required argument listUUID is not set");
    }
    fragment.listUUID = args.getString("listUUID");
    if (!args.containsKey("bringItemKey")) {
      throw new IllegalStateException("required argument bringItemKey is not set");
    }
    fragment.bringItemKey = args.getString("bringItemKey");
  }

  /**
   * Each call makes a new fragment and attaches this builder's mArguments Bundle to it.
   */
  public ItemDetailsSettingsPreferencesFragment build() {
    ItemDetailsSettingsPreferencesFragment fragment = new ItemDetailsSettingsPreferencesFragment();
    fragment.setArguments(mArguments);
    return fragment;
  }
}
