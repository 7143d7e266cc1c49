package ch.evtevex.bring.premium.dagger

import ch.evtevex.bring.premium.activator.ui.BringPremiumActivatorActivity
import ch.evtevex.bring.premium.activator.ui.common.BringPremiumActivatorNavigator
import ch.evtevex.bring.premium.activator.ui.configuration.BringPremiumActivatorConfigurationFragment
import ch.evtevex.bring.premium.activator.ui.info.BringPremiumInfoFragment
import ch.evtevex.bring.premium.activator.ui.rewarded.BringPremiumRewardedActivity
import ch.evtevex.bring.premium.activator.ui.upselling.BringUpsellingFragment
import ch.evtevex.bring.premium.configuration.ui.BringPremiumConfigurationActivity
import dagger.Module
import dagger.Provides
import dagger.android.ContributesAndroidInjector
import javax.inject.Named

/**
 * The premium screens that dagger.android injects: the activator (whose fragments share its
 * interactor and navigator, so they are injected from its subcomponent), the rewarded premium and
 * the premium configuration.
 */
@Module
abstract class PremiumActivityBindingModule {

	@ContributesAndroidInjector(modules = [BringPremiumActivatorActivity.ActivityModule::class, PremiumActivatorFragmentsModule::class])
	abstract fun providesBringPremiumActivatorActivity(): BringPremiumActivatorActivity

	@ContributesAndroidInjector(modules = [BringPremiumRewardedActivityModule::class])
	abstract fun providesBringPremiumRewardedActivity(): BringPremiumRewardedActivity

	@ContributesAndroidInjector
	abstract fun providesBringPremiumConfigurationActivity(): BringPremiumConfigurationActivity

	/**
	 * The activator's pages, inside the activator's subcomponent.
	 */
	@Module
	abstract class PremiumActivatorFragmentsModule {

		@ContributesAndroidInjector
		abstract fun providesBringPremiumActivatorConfigurationFragment(): BringPremiumActivatorConfigurationFragment

		@ContributesAndroidInjector
		abstract fun providesBringPremiumInfoFragment(): BringPremiumInfoFragment

		@ContributesAndroidInjector
		abstract fun providesBringUpsellingFragment(): BringUpsellingFragment
	}

	/**
	 * The rewarded premium's navigator and its mode (the "mode" extra, SENDER or RECIPIENT), which
	 * the interactor tracks as the view source.
	 */
	@Module
	object BringPremiumRewardedActivityModule {

		@JvmStatic
		@Provides
		fun providesNavigator(activity: BringPremiumRewardedActivity): BringPremiumActivatorNavigator =
			BringPremiumActivatorNavigator(activity)

		/**
		 * Without the extra the activity closes in onCreate; the interactor then tracks nothing.
		 */
		@JvmStatic
		@Provides
		@Named("rewardedMode")
		fun providesRewardedMode(activity: BringPremiumRewardedActivity): String =
			activity.intent.getStringExtra("mode").orEmpty()
	}
}
