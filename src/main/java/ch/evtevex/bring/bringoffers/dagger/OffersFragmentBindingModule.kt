/*
 * Registers the offers tab fragments for dagger.android injection. The front and browse fragments
 * get subcomponents that each supply a BringOffersfrontNavigator built on the fragment's hosting
 * activity.
 */
package ch.evtevex.bring.bringoffers.dagger

import ch.evtevex.bring.bringoffers.ui.browse.BringOffersBrowseFragment
import ch.evtevex.bring.bringoffers.ui.offersfront.BringOffersFrontFragment
import ch.evtevex.bring.bringoffers.ui.offersfront.BringOffersFrontNavigationFragment
import ch.evtevex.bring.base.base.BringBaseActivity
import ch.evtevex.bring.bringoffers.ui.offersfront.BringOffersfrontNavigator
import dagger.Module
import dagger.Provides
import dagger.android.ContributesAndroidInjector

/**
 * The offers tab's fragments that dagger.android injects.
 */
@Module
abstract class OffersFragmentBindingModule {

	/**
	 * With no extra module, this fragment can inject only bindings from the parent graph.
	 */
	@ContributesAndroidInjector
	abstract fun providesBringOffersFrontNavigationFragment(): BringOffersFrontNavigationFragment

	@ContributesAndroidInjector(modules = [OffersFrontModule::class])
	abstract fun providesBringOffersFrontFragment(): BringOffersFrontFragment

	@ContributesAndroidInjector(modules = [OffersBrowseModule::class])
	abstract fun providesBringOffersBrowseFragment(): BringOffersBrowseFragment

	/**
	 * The offers front's navigator, on the hosting activity.
	 */
	@Module
	object OffersFrontModule {

		/**
		 * The cast needs the fragment attached to a BringBaseActivity at injection time; with no
		 * activity, or another activity type, it throws.
		 */
		@JvmStatic
		@Provides
		fun providesNavigator(fragment: BringOffersFrontFragment): BringOffersfrontNavigator =
			BringOffersfrontNavigator(fragment.activity as BringBaseActivity)
	}

	/**
	 * The brochure list's navigator (the offers front's), on the hosting activity.
	 */
	@Module
	object OffersBrowseModule {

		/**
		 * The same rule as for the front applies: the fragment must be attached to a
		 * BringBaseActivity, or this provider throws.
		 */
		@JvmStatic
		@Provides
		fun providesNavigator(fragment: BringOffersBrowseFragment): BringOffersfrontNavigator =
			BringOffersfrontNavigator(fragment.activity as BringBaseActivity)
	}
}
