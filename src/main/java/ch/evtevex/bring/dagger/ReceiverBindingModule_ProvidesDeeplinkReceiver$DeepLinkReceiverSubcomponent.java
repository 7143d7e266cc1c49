/*
 * Declares the Dagger subcomponent that injects a DeepLinkReceiver, plus the nested factory that
 * builds it.
 */
package ch.evtevex.bring.dagger;

import ch.evtevex.bring.deeplinks.DeepLinkReceiver;

import dagger.android.AndroidInjector;

public interface ReceiverBindingModule_ProvidesDeeplinkReceiver$DeepLinkReceiverSubcomponent extends AndroidInjector<DeepLinkReceiver>
{
	public interface Factory extends AndroidInjector.Factory<DeepLinkReceiver>
	{
	}
}
