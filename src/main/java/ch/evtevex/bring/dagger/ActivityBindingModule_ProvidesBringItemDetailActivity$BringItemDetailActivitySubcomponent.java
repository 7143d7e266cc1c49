/*
 * Dagger AndroidInjector for BringItemDetailActivity; its nested Factory creates the injector that
 * fills the activity's injected members.
 */
package ch.evtevex.bring.dagger;

import ch.evtevex.bring.activities.itemdetail.BringItemDetailActivity;

import dagger.android.AndroidInjector;

public interface ActivityBindingModule_ProvidesBringItemDetailActivity$BringItemDetailActivitySubcomponent extends
		AndroidInjector<BringItemDetailActivity> {
	interface Factory extends AndroidInjector.Factory<BringItemDetailActivity> {
	}
}
