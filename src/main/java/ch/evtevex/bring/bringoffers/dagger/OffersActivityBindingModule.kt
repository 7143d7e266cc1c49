package ch.evtevex.bring.bringoffers.dagger

import ch.evtevex.bring.bringoffers.ui.viewer.BringBrochureDeeplinkActivity
import ch.evtevex.bring.bringoffers.ui.viewer.offerista.BringBrochureGalleryActivity
import dagger.Module
import dagger.android.ContributesAndroidInjector

/**
 * The offers screens that dagger.android injects: the brochure link target and the brochure viewer
 * (offerista/BringBrochureGalleryActivity, with its BringBrochureGalleryModule).
 */
@Module
abstract class OffersActivityBindingModule {

	@ContributesAndroidInjector
	abstract fun providesBringBrochureDeeplinkActivity(): BringBrochureDeeplinkActivity

	@ContributesAndroidInjector(modules = [BringBrochureGalleryActivity.BringBrochureGalleryModule::class])
	abstract fun providesBringBrochureGalleryActivity(): BringBrochureGalleryActivity

}
