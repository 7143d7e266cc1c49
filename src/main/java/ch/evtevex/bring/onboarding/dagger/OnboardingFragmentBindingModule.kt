/*
 * Registers dagger.android injectors for the onboarding fragments and the list compilation
 * activity, each keyed by its exact runtime class. Entries that name modules install them only
 * into that screen's generated subcomponent, where the injected instance is also bound, so those
 * modules can take the fragment itself as a parameter. Entries without modules see just the
 * bindings of the enclosing component and the instance being injected.
 */
package ch.evtevex.bring.onboarding.dagger

import ch.evtevex.bring.onboarding.invitations.ui.BringReceiveEmailInvitationFragment
import ch.evtevex.bring.onboarding.listcompilation.ui.BringListCompilationNavigationActivity
import ch.evtevex.bring.onboarding.listcompilation.ui.catalog.BringListCompilationCatalogFragment
import ch.evtevex.bring.onboarding.listcompilation.ui.search.BringListCompilationSearchFragment
import ch.evtevex.bring.onboarding.misc.BringUserProfileFragment
import ch.evtevex.bring.onboarding.registration.BringSigninEmailFragment
import ch.evtevex.bring.onboarding.registration.BringSigninPasswordFragment
import ch.evtevex.bring.onboarding.registration.BringSkipRegistrationFragment
import ch.evtevex.bring.onboarding.tasks.BringOnboardingTasksFragment
import ch.evtevex.bring.onboarding.welcome.BringWelcomeFragment
import ch.evtevex.bring.base.base.BringBaseActivity
import ch.evtevex.bring.onboarding.navigation.BringOnBoardingNavigator
import dagger.Module
import dagger.Provides
import dagger.android.ContributesAndroidInjector

/**
 * The onboarding fragments that dagger.android injects: the list compilation and the destinations of
 * the onboarding navigation graph.
 */
@Module
abstract class OnboardingFragmentBindingModule {

	/**
	 * An activity can be contributed here as well; what decides where it is injectable is the
	 * component this module is installed in, not the module's name.
	 */
	@ContributesAndroidInjector
	abstract fun providesBringListCompilationNavigationActivity(): BringListCompilationNavigationActivity

	@ContributesAndroidInjector
	abstract fun providesBringListCompilationCatalogFragment(): BringListCompilationCatalogFragment

	@ContributesAndroidInjector
	abstract fun providesBringListCompilationSearchFragment(): BringListCompilationSearchFragment

	/**
	 * The fragment's own module goes into this subcomponent only, so sibling fragments may bind
	 * the same types without a duplicate binding.
	 */
	@ContributesAndroidInjector(modules = [BringWelcomeFragment.WelcomeFragmentModule::class])
	abstract fun providesBringWelcomeFragment(): BringWelcomeFragment

	@ContributesAndroidInjector(modules = [BringSigninEmailFragment.SigninEmailFragmentModule::class])
	abstract fun providesBringSigninEmailFragment(): BringSigninEmailFragment

	@ContributesAndroidInjector(modules = [BringSigninPasswordFragment.SigninPasswordFragmentModule::class])
	abstract fun providesBringSigninPasswordFragment(): BringSigninPasswordFragment

	@ContributesAndroidInjector
	abstract fun providesBringSkipRegistrationFragment(): BringSkipRegistrationFragment

	@ContributesAndroidInjector
	abstract fun providesBringUserProfileFragment(): BringUserProfileFragment

	@ContributesAndroidInjector(modules = [ReceiveEmailInvitationFragmentModule::class])
	abstract fun providesBringReceiveEmailInvitationFragment(): BringReceiveEmailInvitationFragment

	@ContributesAndroidInjector
	abstract fun providesBringOnboardingTasksFragment(): BringOnboardingTasksFragment

	/**
	 * The onboarding navigator of the activity that hosts the e-mail invitation (as the other
	 * onboarding fragments' modules build it).
	 */
	@Module
	object ReceiveEmailInvitationFragmentModule {

		/**
		 * Unscoped, so every injection of the fragment builds a new navigator around its host
		 * activity. The fragment must already be attached to a BringBaseActivity when it is
		 * injected; a null or differently typed activity makes the cast throw.
		 */
		@JvmStatic
		@Provides
		fun providesLoginNavigator(fragment: BringReceiveEmailInvitationFragment): BringOnBoardingNavigator =
			BringOnBoardingNavigator(fragment.activity as BringBaseActivity)
	}
}
