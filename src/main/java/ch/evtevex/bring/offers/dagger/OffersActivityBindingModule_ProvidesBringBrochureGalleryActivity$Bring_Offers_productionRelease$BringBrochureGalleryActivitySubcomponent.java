/*
 * Dagger Android subcomponent that injects the fields of a BringBrochureGalleryActivity. Its
 * nested Factory creates the subcomponent for one activity instance.
 */
package ch.evtevex.bring.offers.dagger;

import ch.evtevex.bring.offers.ui.viewer.BringBrochureGalleryActivity;

import dagger.android.AndroidInjector;

public interface OffersActivityBindingModule_ProvidesBringBrochureGalleryActivity$Bring_Offers_productionRelease$BringBrochureGalleryActivitySubcomponent extends AndroidInjector<BringBrochureGalleryActivity>{

	interface Factory extends AndroidInjector.Factory<BringBrochureGalleryActivity>{
		
	}
	
}
