/*
 * Dagger AndroidInjector for BringMainActivity; its nested Factory creates the injector filling
 * the activity's injected members.
 */
package ch.evtevex.bring.dagger;

import ch.evtevex.bring.activities.BringMainActivity;

import dagger.android.AndroidInjector;

public interface ActivityBindingModule_ProvidesBringMainActivity$BringMainActivitySubcomponent extends AndroidInjector<BringMainActivity> {
	interface Factory extends AndroidInjector.Factory<BringMainActivity> {
	}
}
