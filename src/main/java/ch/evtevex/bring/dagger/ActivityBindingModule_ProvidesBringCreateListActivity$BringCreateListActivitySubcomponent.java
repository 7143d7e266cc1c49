/*
 * Dagger AndroidInjector for BringCreateListActivity; the nested Factory creates the injector that
 * fills that activity's injected members.
 */
package ch.evtevex.bring.dagger;

import ch.evtevex.bring.activities.lists.BringCreateListActivity;

import dagger.android.AndroidInjector;

public interface ActivityBindingModule_ProvidesBringCreateListActivity$BringCreateListActivitySubcomponent extends
		AndroidInjector<BringCreateListActivity> {
	interface Factory extends AndroidInjector.Factory<BringCreateListActivity> {
	}
}
