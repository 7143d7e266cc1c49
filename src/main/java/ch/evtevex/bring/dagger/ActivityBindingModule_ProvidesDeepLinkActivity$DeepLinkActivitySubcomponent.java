/*
 * Dagger AndroidInjector for DeepLinkActivity; its nested Factory creates the injector filling the
 * activity's injected members.
 */
package ch.evtevex.bring.dagger;

import ch.evtevex.bring.deeplinks.DeepLinkActivity;

import dagger.android.AndroidInjector;

public interface ActivityBindingModule_ProvidesDeepLinkActivity$DeepLinkActivitySubcomponent extends AndroidInjector<DeepLinkActivity> {
	interface Factory extends AndroidInjector.Factory<DeepLinkActivity> {
	}
}
