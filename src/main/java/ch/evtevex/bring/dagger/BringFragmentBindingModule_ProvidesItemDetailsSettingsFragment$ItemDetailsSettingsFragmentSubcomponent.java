/*
 * Declares the Dagger Android injector for ItemDetailsSettingsFragment, whose nested Factory
 * creates an injector for a given fragment instance.
 */
package ch.evtevex.bring.dagger;

import ch.evtevex.bring.activities.itemdetail.pager.ItemDetailsSettingsFragment;

import dagger.android.AndroidInjector;

public interface BringFragmentBindingModule_ProvidesItemDetailsSettingsFragment$ItemDetailsSettingsFragmentSubcomponent extends AndroidInjector<ItemDetailsSettingsFragment> {
  public interface Factory extends AndroidInjector.Factory<ItemDetailsSettingsFragment> {}
}
