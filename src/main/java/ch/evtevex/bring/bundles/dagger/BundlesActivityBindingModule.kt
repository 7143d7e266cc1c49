/*
 * Registers the bundle kiosk and bundle activator activities for dagger.android injection.
 */
package ch.evtevex.bring.bundles.dagger

import ch.evtevex.bring.bundles.activator.BringBundleActivatorActivity
import ch.evtevex.bring.bundles.settings.BringBundleKioskActivity
import dagger.Module
import dagger.android.ContributesAndroidInjector

/**
 * The bundle screens that dagger.android injects: the kiosk and a bundle's activator.
 */
@Module
abstract class BundlesActivityBindingModule {

	/**
	 * The activator's subcomponent also installs the activity's nested module, whose bindings only
	 * that subcomponent sees.
	 */
	@ContributesAndroidInjector(modules = [BringBundleActivatorActivity.BringBundleActivatorProvidesModule::class])
	abstract fun providesBringBundleActivatorActivity(): BringBundleActivatorActivity

	@ContributesAndroidInjector
	abstract fun providesBringBundleKioskActivity(): BringBundleKioskActivity
}
