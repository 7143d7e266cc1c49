/*
 * Packs the item key, the ad flag and the list UUID for a settings fragment into a Bundle, builds
 * the fragment with it, and later copies the values back into the fragment's fields.
 * injectArguments checks isAd, then listUUID, then bringItemKey, and throws on the first one
 * missing.
 */
package ch.evtevex.bring.activities.itemdetail.pager;

import android.os.Bundle;

public final class ItemDetailsSettingsFragmentBuilder {
  private final Bundle mArguments = new Bundle();

  public ItemDetailsSettingsFragmentBuilder(String bringItemKey, boolean isAd, String listUUID) {
    mArguments.putString("bringItemKey", bringItemKey);
    mArguments.putBoolean("isAd", isAd);
    mArguments.putString("listUUID", listUUID);
  }

  /**
   * The constructor always stores isAd, so containsKey fails only when the arguments did not come
   * from this builder. Strings stored as null pass the check and reach the fields as null.
   */
  public static final void injectArguments(ItemDetailsSettingsFragment fragment) {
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

  public ItemDetailsSettingsFragment build() {
    ItemDetailsSettingsFragment fragment = new ItemDetailsSettingsFragment();
    fragment.setArguments(mArguments);
    return fragment;
  }
}
