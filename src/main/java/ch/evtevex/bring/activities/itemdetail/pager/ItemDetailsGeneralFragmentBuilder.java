/*
 * Packs the two string arguments a general-details fragment needs into a Bundle, builds the
 * fragment with that Bundle attached, and later reads the values back into the fragment's fields.
 * injectArguments can succeed only on a fragment whose arguments were set, as build does.
 */
package ch.evtevex.bring.activities.itemdetail.pager;

import android.os.Bundle;

public final class ItemDetailsGeneralFragmentBuilder {
  private final Bundle mArguments = new Bundle();

  public ItemDetailsGeneralFragmentBuilder(String bringItemKey, String listUUID) {
    mArguments.putString("bringItemKey", bringItemKey);
    mArguments.putString("listUUID", listUUID);
  }

  /**
   * Checks listUUID first and then bringItemKey, so when both are missing the error names
   * listUUID. A key stored with a null value passes containsKey, so new
   * ItemDetailsGeneralFragmentBuilder(null, "x") yields a null bringItemKey with no error.
   */
  public static final void injectArguments(ItemDetailsGeneralFragment fragment) {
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

  public ItemDetailsGeneralFragment build() {
    ItemDetailsGeneralFragment fragment = new ItemDetailsGeneralFragment();
    fragment.setArguments(mArguments);
    return fragment;
  }
}
