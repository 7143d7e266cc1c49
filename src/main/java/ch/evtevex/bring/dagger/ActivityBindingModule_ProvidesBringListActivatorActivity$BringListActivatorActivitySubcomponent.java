/*
 * Dagger AndroidInjector for BringListActivatorActivity; its nested Factory creates the injector
 * that fills the activity's injected members.
 */
package ch.evtevex.bring.dagger;

import ch.evtevex.bring.activities.BringListActivatorActivity;

import dagger.android.AndroidInjector;

public interface ActivityBindingModule_ProvidesBringListActivatorActivity$BringListActivatorActivitySubcomponent extends
		AndroidInjector<BringListActivatorActivity> {
	interface Factory extends AndroidInjector.Factory<BringListActivatorActivity> {
	}
}
