/*
 * Declares the Dagger Android injector for ItemDetailsPromotionFragment, whose nested Factory
 * creates an injector for a given fragment instance.
 */
package ch.evtevex.bring.dagger;

import ch.evtevex.bring.activities.itemdetail.pager.ItemDetailsPromotionFragment;

import dagger.android.AndroidInjector;

public interface BringFragmentBindingModule_ProvidesItemDetailsPromotionFragment$ItemDetailsPromotionFragmentSubcomponent extends AndroidInjector<ItemDetailsPromotionFragment> {
  public interface Factory extends AndroidInjector.Factory<ItemDetailsPromotionFragment> {}
}
