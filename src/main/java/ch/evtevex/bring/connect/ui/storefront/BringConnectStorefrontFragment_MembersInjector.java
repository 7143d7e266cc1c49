/*
 * Fills five fields of a BringConnectStorefrontFragment: the storefront presenter, Picasso, the
 * connect manager, user settings and a feature toggle held as userAccountFeatureToggle.
 * injectMembers resolves each provider once and passes the value to a static setter that assigns
 * the field. The setters write fields directly and do no null checks.
 */
package ch.evtevex.bring.connect.ui.storefront;

import ch.evtevex.bring.connect.BringConnectManager;
import ch.evtevex.bring.featuretoggles.FeatureToggle;
import ch.evtevex.bring.lib.preferences.BringUserSettings;

import com.squareup.picasso.Picasso;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BringConnectStorefrontFragment_MembersInjector
    implements MembersInjector<BringConnectStorefrontFragment> {
  /**
   * The storefront presenter factory in this package takes the fragment as its first input. If
   * that factory backs this provider, the fragment must already be bound in the graph when
   * injectMembers runs.
   */
  private final Provider<BringConnectStorefrontPresenter> storePresenterProvider;

  private final Provider<Picasso> picassoProvider;

  private final Provider<BringConnectManager> connectManagerProvider;

  private final Provider<BringUserSettings> userSettingsProvider;

  /**
   * The type is only FeatureToggle; which toggle is delivered is decided by the binding behind
   * this provider, not here.
   */
  private final Provider<FeatureToggle> userAccountFeatureToggleProvider;

  public BringConnectStorefrontFragment_MembersInjector(
      Provider<BringConnectStorefrontPresenter> storePresenterProvider,
      Provider<Picasso> picassoProvider,
      Provider<BringConnectManager> connectManagerProvider,
      Provider<BringUserSettings> userSettingsProvider,
      Provider<FeatureToggle> userAccountFeatureToggleProvider) {
    this.storePresenterProvider = storePresenterProvider;
    this.picassoProvider = picassoProvider;
    this.connectManagerProvider = connectManagerProvider;
    this.userSettingsProvider = userSettingsProvider;
    this.userAccountFeatureToggleProvider = userAccountFeatureToggleProvider;
  }

  @Override
  public void injectMembers(BringConnectStorefrontFragment instance) {
    // The presenter is resolved first, so any presenter construction happens before Picasso, the
    // manager, the settings and the toggle are assigned.
    injectStorePresenter(instance, storePresenterProvider.get());
    injectPicasso(instance, picassoProvider.get());
    injectConnectManager(instance, connectManagerProvider.get());
    injectUserSettings(instance, userSettingsProvider.get());
    injectUserAccountFeatureToggle(instance, userAccountFeatureToggleProvider.get());
  }

  public static void injectStorePresenter(
      BringConnectStorefrontFragment instance,
      BringConnectStorefrontPresenter storePresenter) {
    // This is a plain assignment: injecting the same fragment again replaces the presenter already
    // stored.
    instance.storePresenter = storePresenter;
  }

  public static void injectPicasso(
      BringConnectStorefrontFragment instance, Picasso picasso) {
    instance.picasso = picasso;
  }

  public static void injectConnectManager(
      BringConnectStorefrontFragment instance,
      BringConnectManager connectManager) {
    instance.connectManager = connectManager;
  }

  public static void injectUserSettings(
      BringConnectStorefrontFragment instance, BringUserSettings userSettings) {
    instance.userSettings = userSettings;
  }

  public static void injectUserAccountFeatureToggle(
      BringConnectStorefrontFragment instance,
      FeatureToggle userAccountFeatureToggle) {
    instance.userAccountFeatureToggle = userAccountFeatureToggle;
  }
}
