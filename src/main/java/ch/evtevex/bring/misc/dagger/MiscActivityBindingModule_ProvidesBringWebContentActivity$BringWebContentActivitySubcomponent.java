/*
 * Declares the injector for BringWebContentActivity, with a nested Factory that creates one for a
 * given activity instance.
 */
package ch.evtevex.bring.misc.dagger;

import ch.evtevex.bring.misc.activities.BringWebContentActivity;

import dagger.android.AndroidInjector;

public interface MiscActivityBindingModule_ProvidesBringWebContentActivity$BringWebContentActivitySubcomponent extends AndroidInjector<BringWebContentActivity> {
  public interface Factory extends AndroidInjector.Factory<BringWebContentActivity> { }
}
