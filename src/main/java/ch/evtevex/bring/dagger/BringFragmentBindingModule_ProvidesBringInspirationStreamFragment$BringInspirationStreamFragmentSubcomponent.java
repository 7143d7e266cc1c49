/*
 * Declares the Dagger Android injector for BringInspirationStreamFragment, whose nested Factory
 * creates an injector bound to one given fragment instance.
 */
package ch.evtevex.bring.dagger;

import ch.evtevex.bring.inspirations.ui.stream.BringInspirationStreamFragment;

import dagger.android.AndroidInjector;

public interface BringFragmentBindingModule_ProvidesBringInspirationStreamFragment$BringInspirationStreamFragmentSubcomponent extends AndroidInjector<BringInspirationStreamFragment> {
  public interface Factory extends AndroidInjector.Factory<BringInspirationStreamFragment> {}
}
