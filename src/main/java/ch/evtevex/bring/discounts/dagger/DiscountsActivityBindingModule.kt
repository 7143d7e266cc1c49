/*
 * Declares one dagger.android injector subcomponent for each listed discount screen: four
 * activities and one dialog. Each is looked up by its class when that object asks to be injected.
 */
package ch.evtevex.bring.discounts.dagger

import ch.evtevex.bring.discounts.ui.BringDiscountDetailsDialog
import ch.evtevex.bring.discounts.ui.discountdetail.BringDiscountDetailedViewActivity
import ch.evtevex.bring.discounts.ui.providerchooser.BringDiscountProviderChooserActivity
import ch.evtevex.bring.discounts.ui.providerlanding.BringDiscountProviderLandingActivity
import ch.evtevex.bring.discounts.ui.storefinder.BringDiscountStoreFinderActivity
import dagger.Module
import dagger.android.ContributesAndroidInjector

/**
 * The discount screens that dagger.android injects: retailer landing, provider chooser, store finder,
 * discount mapper, discount details and the discount dialog of the list.
 */
@Module
abstract class DiscountsActivityBindingModule {

	/**
	 * None of these methods installs extra modules, so each screen's subcomponent adds nothing
	 * beyond its own instance to the parent's bindings.
	 */
	@ContributesAndroidInjector
	abstract fun providesBringDiscountProviderLandingActivity(): BringDiscountProviderLandingActivity

	@ContributesAndroidInjector
	abstract fun providesBringDiscountProviderChooserActivity(): BringDiscountProviderChooserActivity

	@ContributesAndroidInjector
	abstract fun providesBringDiscountStoreFinderActivity(): BringDiscountStoreFinderActivity

	@ContributesAndroidInjector
	abstract fun providesBringDiscountDetailedViewActivity(): BringDiscountDetailedViewActivity

	/**
	 * The dialog is registered the same way as the activities, because the injector map is keyed
	 * by class only.
	 */
	@ContributesAndroidInjector
	abstract fun providesBringDiscountDetailsDialog(): BringDiscountDetailsDialog
}
