/*
 * Declares the Dagger Android injector for Camera2BasicFragment, with a nested Factory that builds
 * one per given fragment instance.
 */
package ch.evtevex.bring.dagger;

import ch.evtevex.bring.activities.itemdetail.camera.Camera2BasicFragment;

import dagger.android.AndroidInjector;

public interface BringFragmentBindingModule_ProvidesCamera2BasicFragment$Camera2BasicFragmentSubcomponent extends AndroidInjector<Camera2BasicFragment> {
  public interface Factory extends AndroidInjector.Factory<Camera2BasicFragment> {}
}
