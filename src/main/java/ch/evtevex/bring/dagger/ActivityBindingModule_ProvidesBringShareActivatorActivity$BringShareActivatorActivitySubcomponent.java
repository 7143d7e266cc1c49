/*
 * Dagger AndroidInjector for BringShareActivatorActivity; its nested Factory creates the injector
 * that fills the activity's injected members.
 */
package ch.evtevex.bring.dagger;

import ch.evtevex.bring.activities.BringShareActivatorActivity;

import dagger.android.AndroidInjector;

public interface ActivityBindingModule_ProvidesBringShareActivatorActivity$BringShareActivatorActivitySubcomponent extends
		AndroidInjector<BringShareActivatorActivity> {
	interface Factory extends AndroidInjector.Factory<BringShareActivatorActivity> {
	}
}
