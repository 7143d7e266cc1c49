/*
 * Dagger AndroidInjector for BringSendNotificationActivity; its nested Factory creates the
 * injector that fills the activity's injected members.
 */
package ch.evtevex.bring.dagger;

import ch.evtevex.bring.activities.BringSendNotificationActivity;

import dagger.android.AndroidInjector;

public interface ActivityBindingModule_ProvidesBringSendNotificationActivity$BringSendNotificationActivitySubcomponent extends
		AndroidInjector<BringSendNotificationActivity> {
	interface Factory extends AndroidInjector.Factory<BringSendNotificationActivity> {
	}
}
