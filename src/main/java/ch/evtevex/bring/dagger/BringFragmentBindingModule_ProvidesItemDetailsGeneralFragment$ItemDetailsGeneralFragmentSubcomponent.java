/*
 * Declares the Dagger Android injector for ItemDetailsGeneralFragment, whose nested Factory
 * creates an injector for a given fragment instance.
 */
package ch.evtevex.bring.dagger;

import ch.evtevex.bring.activities.itemdetail.pager.ItemDetailsGeneralFragment;

import dagger.android.AndroidInjector;

public interface BringFragmentBindingModule_ProvidesItemDetailsGeneralFragment$ItemDetailsGeneralFragmentSubcomponent extends AndroidInjector<ItemDetailsGeneralFragment> {
  public interface Factory extends AndroidInjector.Factory<ItemDetailsGeneralFragment> {}
}
