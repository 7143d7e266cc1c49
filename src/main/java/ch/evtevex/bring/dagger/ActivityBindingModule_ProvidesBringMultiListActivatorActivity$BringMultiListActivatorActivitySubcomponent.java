/*
 * Dagger AndroidInjector for BringMultiListActivatorActivity; its nested Factory creates, per
 * activity instance, the injector that fills its injected members.
 */
package ch.evtevex.bring.dagger;

import ch.evtevex.bring.activities.BringMultiListActivatorActivity;

import dagger.android.AndroidInjector;

public interface ActivityBindingModule_ProvidesBringMultiListActivatorActivity$BringMultiListActivatorActivitySubcomponent extends
		AndroidInjector<BringMultiListActivatorActivity> {
	interface Factory extends AndroidInjector.Factory<BringMultiListActivatorActivity> {
	}
}
