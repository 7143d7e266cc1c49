/*
 * Dagger AndroidInjector for BringAssignIconActivity; its nested Factory creates the injector that
 * fills the activity's injected members.
 */
package ch.evtevex.bring.dagger;

import ch.evtevex.bring.activities.assignicon.BringAssignIconActivity;

import dagger.android.AndroidInjector;

public interface ActivityBindingModule_ProvidesBringAssignIconActivity$BringAssignIconActivitySubcomponent extends
		AndroidInjector<BringAssignIconActivity> {
	interface Factory extends AndroidInjector.Factory<BringAssignIconActivity> {
	}
}
