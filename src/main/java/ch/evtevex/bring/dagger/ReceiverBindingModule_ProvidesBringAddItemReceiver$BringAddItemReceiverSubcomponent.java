/*
 * Declares the Dagger Android injector for BringAddItemReceiver, with a nested Factory that
 * creates one for a given receiver instance.
 */
package ch.evtevex.bring.dagger;

import ch.evtevex.bring.slices.BringAddItemReceiver;

import dagger.android.AndroidInjector;

public interface ReceiverBindingModule_ProvidesBringAddItemReceiver$BringAddItemReceiverSubcomponent extends AndroidInjector<BringAddItemReceiver> {
  public interface Factory extends AndroidInjector.Factory<BringAddItemReceiver> {}
}
