/*
 * Supplies a BringWelcomeActivity with five dependencies: a development-mode feature toggle, the
 * welcome presenter, a smart lock manager, a Picasso image loader and an invitation manager. Each
 * is held as a Provider from the constructor, resolved with get() inside injectMembers, and
 * written into the activity's package-visible field of the same name. The static inject methods do
 * the same for one field at a time from a ready value.
 */
package ch.evtevex.bring.onboarding.welcome;

import ch.evtevex.bring.featuretoggles.FeatureToggle;
import ch.evtevex.bring.onboarding.auth.BringSmartLockManager;
import ch.evtevex.bring.share.invitations.BringInvitationManager;

import com.squareup.picasso.Picasso;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BringWelcomeActivity_MembersInjector implements MembersInjector<BringWelcomeActivity> {
  /**
   * This is typed only as FeatureToggle, so which toggle arrives depends on how the Provider was
   * bound, not on this class.
   */
  private final Provider<FeatureToggle> developmentModeToggleProvider;

  private final Provider<BringWelcomePresenter> presenterProvider;

  private final Provider<BringSmartLockManager> smartLockManagerProvider;

  private final Provider<Picasso> picassoProvider;

  private final Provider<BringInvitationManager> invitationManagerProvider;

  public BringWelcomeActivity_MembersInjector(
      Provider<FeatureToggle> developmentModeToggleProvider,
      Provider<BringWelcomePresenter> presenterProvider,
      Provider<BringSmartLockManager> smartLockManagerProvider,
      Provider<Picasso> picassoProvider,
      Provider<BringInvitationManager> invitationManagerProvider) {
    this.developmentModeToggleProvider = developmentModeToggleProvider;
    this.presenterProvider = presenterProvider;
    this.smartLockManagerProvider = smartLockManagerProvider;
    this.picassoProvider = picassoProvider;
    this.invitationManagerProvider = invitationManagerProvider;
  }

  @Override
  public void injectMembers(BringWelcomeActivity instance) {
    // Every Provider is asked once per injectMembers call, so injecting the same activity twice
    // replaces all five fields with whatever get() returns at that time.
    instance.developmentModeToggle = developmentModeToggleProvider.get();
    instance.presenter = presenterProvider.get();
    instance.smartLockManager = smartLockManagerProvider.get();
    instance.picasso = picassoProvider.get();
    instance.invitationManager = invitationManagerProvider.get();
  }

  public static void injectDevelopmentModeToggle(
      BringWelcomeActivity instance, FeatureToggle developmentModeToggle) {
    instance.developmentModeToggle = developmentModeToggle;
  }

  public static void injectPresenter(
      BringWelcomeActivity instance, BringWelcomePresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectSmartLockManager(
      BringWelcomeActivity instance,
      BringSmartLockManager smartLockManager) {
    instance.smartLockManager = smartLockManager;
  }

  public static void injectPicasso(BringWelcomeActivity instance, Picasso picasso) {
    instance.picasso = picasso;
  }

  public static void injectInvitationManager(
      BringWelcomeActivity instance,
      BringInvitationManager invitationManager) {
    instance.invitationManager = invitationManager;
  }
}
