/*
 * Dagger AndroidInjector for BringOpenRecipeFromActionSendActivity; its nested Factory creates,
 * for each activity instance, the injector that fills its injected members.
 */
package ch.evtevex.bring.dagger;

import ch.evtevex.bring.activities.BringOpenRecipeFromActionSendActivity;

import dagger.android.AndroidInjector;

public interface ActivityBindingModule_ProvidesBringOpenRecipeFromActionSendActivity$BringOpenRecipeFromActionSendActivitySubcomponent extends
		AndroidInjector<BringOpenRecipeFromActionSendActivity> {
	interface Factory extends AndroidInjector.Factory<BringOpenRecipeFromActionSendActivity> {
	}
}
