/*
 * Dagger AndroidInjector for BringListMembersActivity; the nested Factory creates the injector
 * that fills that activity's injected members.
 */
package ch.evtevex.bring.dagger;

import ch.evtevex.bring.activities.BringListMembersActivity;

import dagger.android.AndroidInjector;

public interface ActivityBindingModule_ProvidesBringListMembersActivity$BringListMembersActivitySubcomponent extends
		AndroidInjector<BringListMembersActivity> {
	interface Factory extends AndroidInjector.Factory<BringListMembersActivity> {
	}
}
