/*
 * Dagger AndroidInjector for BringFeatureEnableActivity; its nested Factory creates the injector
 * that fills the activity's injected members.
 */
package ch.evtevex.bring.dagger;

import ch.evtevex.bring.activities.feature.BringFeatureEnableActivity;

import dagger.android.AndroidInjector;

public interface ActivityBindingModule_ProvidesBringFeatureEnableActivity$BringFeatureEnableActivitySubcomponent extends
		AndroidInjector<BringFeatureEnableActivity> {
	interface Factory extends AndroidInjector.Factory<BringFeatureEnableActivity> {
	}
}
