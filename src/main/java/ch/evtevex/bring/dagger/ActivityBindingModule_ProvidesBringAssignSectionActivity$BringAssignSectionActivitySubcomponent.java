/*
 * Dagger AndroidInjector for BringAssignSectionActivity; its nested Factory creates the injector
 * that fills the activity's injected members.
 */
package ch.evtevex.bring.dagger;

import ch.evtevex.bring.activities.BringAssignSectionActivity;

import dagger.android.AndroidInjector;

public interface ActivityBindingModule_ProvidesBringAssignSectionActivity$BringAssignSectionActivitySubcomponent extends
		AndroidInjector<BringAssignSectionActivity> {
	interface Factory extends AndroidInjector.Factory<BringAssignSectionActivity> {
	}
}
