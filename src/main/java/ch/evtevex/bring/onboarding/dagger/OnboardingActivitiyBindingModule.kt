/*
 * Registers an injector for each listed onboarding activity with dagger.android. For every
 * @ContributesAndroidInjector method, Dagger generates a subcomponent for the return type and
 * binds its factory into the injector map under that activity class. The method names play no part
 * at runtime. No method passes modules, so each activity's subcomponent sees only the bindings of
 * the component this module is installed in, plus the activity instance itself.
 */
package ch.evtevex.bring.onboarding.dagger

import ch.evtevex.bring.onboarding.OnboardingNavigationActivity
import ch.evtevex.bring.onboarding.invitations.ui.BringInvitationLoadingActivity
import ch.evtevex.bring.onboarding.invitations.ui.BringInvitationStateActivity
import ch.evtevex.bring.onboarding.invitations.ui.BringReceiveInvitationLinkActivity
import ch.evtevex.bring.onboarding.invitations.ui.send.BringInvitationSendActivity
import ch.evtevex.bring.onboarding.invitations.ui.send.v2.BringEmailInvitationActivity
import ch.evtevex.bring.onboarding.invitations.ui.send.v2.BringLinkInvitationActivity
import ch.evtevex.bring.onboarding.invitations.ui.send.v2.BringSendInvitationVariantAActivity
import ch.evtevex.bring.onboarding.invitations.ui.send.v2.BringSendInvitationVariantBActivity
import ch.evtevex.bring.onboarding.invitations.ui.send.v2.BringSendInvitationVariantCActivity
import ch.evtevex.bring.onboarding.invitations.ui.send.v2.BringSendInvitationVariantDActivity
import ch.evtevex.bring.onboarding.invitations.ui.send.v2.BringSendInvitationVariantEActivity
import ch.evtevex.bring.onboarding.login.BringMagicLoginActivity
import ch.evtevex.bring.onboarding.misc.BringCropActivity
import ch.evtevex.bring.onboarding.misc.BringOnboardingShareActivatorActivity
import ch.evtevex.bring.onboarding.misc.BringUserSetupActivity
import ch.evtevex.bring.onboarding.password.BringChangePasswordActivity
import ch.evtevex.bring.onboarding.registration.BringSkipRegistrationActivity
import dagger.Module
import dagger.android.ContributesAndroidInjector

/**
 * The onboarding screens that dagger.android injects: the navigation host of the sign-in/sign-up graph,
 * profile setup, skip registration, magic login, invitations and the password screen.
 */
@Module
abstract class OnboardingActivitiyBindingModule {

	/**
	 * An activity that asks dagger.android to inject itself without an entry here fails at
	 * runtime, because no factory is bound for its class. A new onboarding screen therefore needs
	 * its own method.
	 */
	@ContributesAndroidInjector
	abstract fun providesOnboardingNavigationActivity(): OnboardingNavigationActivity

	@ContributesAndroidInjector
	abstract fun providesBringCropActivity(): BringCropActivity

	@ContributesAndroidInjector
	abstract fun providesBringInvationLoadingActivity(): BringInvitationLoadingActivity

	@ContributesAndroidInjector
	abstract fun providesBringInvitationSendActivity(): BringInvitationSendActivity

	@ContributesAndroidInjector
	abstract fun providesBringInvitationStateActivity(): BringInvitationStateActivity

	@ContributesAndroidInjector
	abstract fun providesBringMagicLoginActivity(): BringMagicLoginActivity

	@ContributesAndroidInjector
	abstract fun providesBringOnboardingShareActivatorActivity(): BringOnboardingShareActivatorActivity

	@ContributesAndroidInjector
	abstract fun providesBringReceiveInvitationLinkActivity(): BringReceiveInvitationLinkActivity

	@ContributesAndroidInjector
	abstract fun providesBringSkipRegistrationActivity(): BringSkipRegistrationActivity

	@ContributesAndroidInjector
	abstract fun providesBringUserSetupActivity(): BringUserSetupActivity

	@ContributesAndroidInjector
	abstract fun providesBringChangePasswordActivity(): BringChangePasswordActivity

	/**
	 * Each variant A to E gets its own entry because the injector lookup goes by the exact runtime
	 * class of the instance. An entry for any other class, including a parent class, does not
	 * serve it.
	 */
	@ContributesAndroidInjector
	abstract fun providesBringSendInvitationVariantAActivity(): BringSendInvitationVariantAActivity

	@ContributesAndroidInjector
	abstract fun providesBringSendInvitationVariantBActivity(): BringSendInvitationVariantBActivity

	@ContributesAndroidInjector
	abstract fun providesBringSendInvitationVariantCActivity(): BringSendInvitationVariantCActivity

	@ContributesAndroidInjector
	abstract fun providesBringSendInvitationVariantDActivity(): BringSendInvitationVariantDActivity

	@ContributesAndroidInjector
	abstract fun providesBringSendInvitationVariantEActivity(): BringSendInvitationVariantEActivity

	/**
	 * A class listed twice, here or in another module of the same component, gives a duplicate map
	 * key and fails the build.
	 */
	@ContributesAndroidInjector
	abstract fun providesBringEmailInvitationActivity(): BringEmailInvitationActivity

	@ContributesAndroidInjector
	abstract fun providesBringLinkInvitationActivity(): BringLinkInvitationActivity
}
