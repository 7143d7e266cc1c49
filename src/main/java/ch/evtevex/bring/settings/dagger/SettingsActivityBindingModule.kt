/*
 * Registers each settings activity with dagger.android: for every abstract method Dagger generates
 * a subcomponent and an injector factory, keyed in a multibound map by the method's return type.
 * When an activity asks dagger.android to inject it, the lookup goes by its class, so an activity
 * missing here fails at runtime because no injector factory is bound for it. The generated
 * bindings take effect only when this module is installed in a component that also installs
 * dagger.android's injection module.
 */
package ch.evtevex.bring.settings.dagger

import ch.evtevex.bring.settings.statistics.BringStatisticsActivity
import ch.evtevex.bring.settings.ui.BringSettingsActivity
import ch.evtevex.bring.settings.ui.activities.dev.BringConnectivitySettingsActivity
import ch.evtevex.bring.settings.ui.activities.dev.BringCurrentUserSettingsActivity
import ch.evtevex.bring.settings.ui.activities.dev.BringDevActivity
import ch.evtevex.bring.settings.ui.activities.dev.BringLocationPicketActivity
import ch.evtevex.bring.settings.ui.activities.dev.BringRemoteConfigActivity
import ch.evtevex.bring.settings.ui.activities.dev.BringSupportedLocalesActivity
import ch.evtevex.bring.settings.ui.activities.dev.BringWearActivity
import ch.evtevex.bring.settings.ui.activities.dev.braze.BringBrazeDevActivity
import ch.evtevex.bring.settings.ui.activities.dev.featuretoggle.BringFeatureToggleSettingsActivity
import ch.evtevex.bring.settings.ui.lists.BringChangeArticleLanguageActivity
import ch.evtevex.bring.settings.ui.lists.BringChangeDefaultListActivity
import ch.evtevex.bring.settings.ui.lists.BringListSettingsListChooserActivity
import ch.evtevex.bring.settings.ui.lists.settings.BringListSettingsActivity
import ch.evtevex.bring.settings.ui.lists.BringReorderListOverviewActivity
import ch.evtevex.bring.settings.ui.lists.BringSectionOrderActivity
import ch.evtevex.bring.settings.ui.personalisation.BringListAppearanceActivity
import ch.evtevex.bring.settings.ui.personalisation.BringPersonalisationWizardActivity
import ch.evtevex.bring.settings.ui.personalisation.BringThemeChooserActivity
import ch.evtevex.bring.settings.ui.personalisation.zipcode.BringZipCodeSettingsActivity
import ch.evtevex.bring.settings.ui.user.BringDeleteAccountActivity
import ch.evtevex.bring.settings.ui.user.BringEmailSendActivity
import dagger.Module
import dagger.android.ContributesAndroidInjector

/**
 * The settings screens that dagger.android injects: settings hub, list settings, personalisation,
 * account, statistics and the developer screens.
 */
@Module
abstract class SettingsActivityBindingModule {

	/**
	 * The return type is the map key and must be a concrete class. The method name only names the
	 * generated subcomponent, so renaming a method changes generated code but not which activity
	 * is injected.
	 */
	@ContributesAndroidInjector
	abstract fun providesBringSettingsActivity(): BringSettingsActivity

	@ContributesAndroidInjector
	abstract fun providesBringChangeArticleLanguageActivity(): BringChangeArticleLanguageActivity

	/**
	 * No annotation here lists modules, so each activity sees only the bindings of the enclosing
	 * component. With no scope annotation, the subcomponent holds no per-activity instances.
	 */
	@ContributesAndroidInjector
	abstract fun providesBringChangeDefaultListActivity(): BringChangeDefaultListActivity

	@ContributesAndroidInjector
	abstract fun providesBringCurrentUserSettingsActivity(): BringCurrentUserSettingsActivity

	/**
	 * The developer screens are bound the same way as the rest; this module puts no condition on
	 * any of them.
	 */
	@ContributesAndroidInjector
	abstract fun providesBringDevActivity(): BringDevActivity

	@ContributesAndroidInjector
	abstract fun providesBringEmailSendActivity(): BringEmailSendActivity

	@ContributesAndroidInjector
	abstract fun providesBringListSettingsActivity(): BringListSettingsActivity

	@ContributesAndroidInjector
	abstract fun providesBringListSettingsListChooserActivity(): BringListSettingsListChooserActivity

	@ContributesAndroidInjector
	abstract fun providesBringRemoteConfigActivity(): BringRemoteConfigActivity

	@ContributesAndroidInjector
	abstract fun providesBringReorderListOverviewActivity(): BringReorderListOverviewActivity

	@ContributesAndroidInjector
	abstract fun providesBringSectionOrderActivity(): BringSectionOrderActivity

	@ContributesAndroidInjector
	abstract fun providesBringStatisiticsActivity(): BringStatisticsActivity

	@ContributesAndroidInjector
	abstract fun providesBringDeleteAccountActivity(): BringDeleteAccountActivity

	@ContributesAndroidInjector
	abstract fun providesBringListAppearanceActivity(): BringListAppearanceActivity

	@ContributesAndroidInjector
	abstract fun providesBringPersonalisationWizardActivity(): BringPersonalisationWizardActivity

	@ContributesAndroidInjector
	abstract fun providesBringThemeChooserActivity(): BringThemeChooserActivity

	@ContributesAndroidInjector
	abstract fun providesBringZipCodeSettingsActivity(): BringZipCodeSettingsActivity

	@ContributesAndroidInjector
	abstract fun providesBringConnectivitySettingsActivity(): BringConnectivitySettingsActivity

	@ContributesAndroidInjector
	abstract fun providesBringLocationPicketActivity(): BringLocationPicketActivity

	@ContributesAndroidInjector
	abstract fun providesBringSupportedLocalesActivity(): BringSupportedLocalesActivity

	@ContributesAndroidInjector
	abstract fun providesBringWearActivity(): BringWearActivity

	@ContributesAndroidInjector
	abstract fun providesBringBrazeDevActivity(): BringBrazeDevActivity

	/**
	 * Listing an activity class a second time, here or in another installed module, fails the
	 * Dagger build with a duplicate map key.
	 */
	@ContributesAndroidInjector
	abstract fun providesBringFeatureToggleSettingsActivity(): BringFeatureToggleSettingsActivity
}
