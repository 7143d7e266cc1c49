/*
 * Registers activator, location and consent screens with dagger.android. For each abstract method
 * annotated @ContributesAndroidInjector, Dagger creates a subcomponent that can inject that
 * activity type from whichever graph installs this module.
 */
package ch.evtevex.bring.activators.dagger

import ch.evtevex.bring.activators.configurable.BringConfigurableActivatorActivity
import ch.evtevex.bring.activators.configurable.BringWrapperActivity
import ch.evtevex.bring.activators.gdpr.ui.consent.BringGdprConsentActivity
import ch.evtevex.bring.activators.gdpr.ui.intro.BringGdprIntroActivity
import ch.evtevex.bring.activators.list.BringListCreationActivatorActivity
import ch.evtevex.bring.activators.location.BringGeoLocationActivity
import ch.evtevex.bring.activators.location.BringRequestLocationPermissionActivity
import ch.evtevex.bring.activators.recommend.BringRecommendFriendActivatorActivity
import ch.evtevex.bring.activators.web.BringWebActivatorActivity
import dagger.Module
import dagger.android.ContributesAndroidInjector

/**
 * The activator screens that dagger.android injects.
 */
@Module
abstract class ActivatorsActivityBindingModule {

	/**
	 * Dagger keys each injector by the return type alone; these methods are never called, and
	 * their names play no part.
	 */
	@ContributesAndroidInjector
	abstract fun providesBringConfigurableActivatorActivity(): BringConfigurableActivatorActivity

	@ContributesAndroidInjector
	abstract fun providesBringWrapperActivity(): BringWrapperActivity

	@ContributesAndroidInjector
	abstract fun providesBringGeoLocationActivity(): BringGeoLocationActivity

	/**
	 * The injector serves BringRequestLocationPermissionActivity, the declared return type,
	 * whatever the method name says.
	 */
	@ContributesAndroidInjector
	abstract fun providesBringRequestDeviceLocationActivity(): BringRequestLocationPermissionActivity

	@ContributesAndroidInjector
	abstract fun providesBringListCreationActivatorActivity(): BringListCreationActivatorActivity

	@ContributesAndroidInjector
	abstract fun providesBringRecommendFriendActivatorActivity(): BringRecommendFriendActivatorActivity

	@ContributesAndroidInjector
	abstract fun providesBringWebActivatorActivity(): BringWebActivatorActivity

	@ContributesAndroidInjector
	abstract fun providesBringGdprConsentActivity(): BringGdprConsentActivity

	/**
	 * No scope or extra modules are given, so each subcomponent sees only the parent graph plus
	 * the activity instance itself.
	 */
	@ContributesAndroidInjector
	abstract fun providesBringGdprIntroActivity(): BringGdprIntroActivity
}
