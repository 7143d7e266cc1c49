package ch.evtevex.bring.bringoffers.dagger

import ch.evtevex.bring.bringoffers.ui.viewer.BringBrochureDeeplinkActivity
import dagger.Module
import dagger.android.ContributesAndroidInjector

/**
 * The offers screens that dagger.android injects: the brochure link target. The brochure viewer
 * (offerista/BringBrochureGalleryActivity, with its BringBrochureGalleryModule) is bound again as soon as
 * hotspotimageview/HotspotImageView compiles (it needs PhotoView, which is not on the class path).
 */
@Module
abstract class OffersActivityBindingModule {

	@ContributesAndroidInjector
	abstract fun providesBringBrochureDeeplinkActivity(): BringBrochureDeeplinkActivity

}
