/*
 * Packs the two string arguments a promotion-details fragment needs into a Bundle, builds the
 * fragment with that Bundle attached, and later reads the values back into the fragment's fields.
 * injectArguments can succeed only on a fragment whose arguments were set, as build does.
 */
package ch.evtevex.bring.activities.itemdetail.pager;

import android.os.Bundle;

public final class ItemDetailsPromotionFragmentBuilder {
  private final Bundle mArguments = new Bundle();

  public ItemDetailsPromotionFragmentBuilder(String bringItemKey, String listUUID) {
    mArguments.putString("bringItemKey", bringItemKey);
    mArguments.putString("listUUID", listUUID);
  }

  /**
   * Checks listUUID before bringItemKey, so that key is reported when both are missing. A key
   * stored with a null value still passes containsKey, so a null string passed to the constructor
   * reaches the field without error.
   */
  public static final void injectArguments(ItemDetailsPromotionFragment fragment) {
    Bundle args = fragment.getArguments();

    if (args == null) {
    throw new IllegalStateException("No arguments set. Have you set up this Fragment with the corresponding FragmentArgs Builder? ");
    }

    if (!args.containsKey("listUUID")) {
      throw new IllegalStateException("required argument listUUID is not set");
    }
    fragment.listUUID = args.getString("listUUID");
    if (!args.containsKey("bringItemKey")) {
      throw new IllegalStateException("required argument bringItemKey is not set");
    }
    fragment.bringItemKey = args.getString("bringItemKey");
  }

  public ItemDetailsPromotionFragment build() {
    ItemDetailsPromotionFragment fragment = new ItemDetailsPromotionFragment();
    fragment.setArguments(mArguments);
    return fragment;
  }
}
