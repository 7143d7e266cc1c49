/*
 * Dagger AndroidInjector for BringImageChooserActivity; its nested Factory creates the injector
 * that fills the activity's injected members.
 */
package ch.evtevex.bring.dagger;

import ch.evtevex.bring.base.activities.BringImageChooserActivity;

import dagger.android.AndroidInjector;

public interface ActivityBindingModule_ProvidesBringImageChooserActivity$BringImageChooserActivitySubcomponent extends
		AndroidInjector<BringImageChooserActivity> {
	interface Factory extends AndroidInjector.Factory<BringImageChooserActivity> {
	}
}
