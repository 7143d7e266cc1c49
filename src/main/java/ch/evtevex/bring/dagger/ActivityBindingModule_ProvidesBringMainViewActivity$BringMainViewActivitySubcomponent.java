/*
 * Dagger AndroidInjector for BringMainViewActivity; the nested Factory creates the injector that
 * fills that activity's injected members.
 */
package ch.evtevex.bring.dagger;

import ch.evtevex.bring.activities.BringMainViewActivity;

import dagger.android.AndroidInjector;

public interface ActivityBindingModule_ProvidesBringMainViewActivity$BringMainViewActivitySubcomponent extends
		AndroidInjector<BringMainViewActivity> {
	interface Factory extends AndroidInjector.Factory<BringMainViewActivity> {
	}
}
