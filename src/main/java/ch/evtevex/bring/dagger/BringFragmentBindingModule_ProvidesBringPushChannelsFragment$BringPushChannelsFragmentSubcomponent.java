/*
 * Declares the Dagger Android injector for BringPushChannelsFragment, whose nested Factory creates
 * an injector for a given fragment instance.
 */
package ch.evtevex.bring.dagger;

import ch.evtevex.bring.settings.ui.pushchannels.BringPushChannelsFragment;

import dagger.android.AndroidInjector;

public interface BringFragmentBindingModule_ProvidesBringPushChannelsFragment$BringPushChannelsFragmentSubcomponent extends AndroidInjector<BringPushChannelsFragment> {
  public interface Factory extends AndroidInjector.Factory<BringPushChannelsFragment> {}
}
