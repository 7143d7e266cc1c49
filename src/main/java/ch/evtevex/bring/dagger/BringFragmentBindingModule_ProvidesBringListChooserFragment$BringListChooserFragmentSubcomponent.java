/*
 * Declares the Dagger Android injector for BringListChooserFragment, whose nested Factory creates
 * an injector for a given fragment instance.
 */
package ch.evtevex.bring.dagger;

import ch.evtevex.bring.activities.bringview.listchooser.BringListChooserFragment;

import dagger.android.AndroidInjector;

public interface BringFragmentBindingModule_ProvidesBringListChooserFragment$BringListChooserFragmentSubcomponent extends AndroidInjector<BringListChooserFragment> {
  public interface Factory extends AndroidInjector.Factory<BringListChooserFragment> {}
}
