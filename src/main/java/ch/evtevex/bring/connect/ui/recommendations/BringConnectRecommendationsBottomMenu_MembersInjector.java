/*
 * Fills five fields of a BringConnectRecommendationsBottomMenu: Picasso, connect manager, connect
 * tracking, connect settings and user settings. Each comes from its own provider. injectMembers
 * resolves the providers one after another and passes each value to a static setter that assigns
 * the matching field, so a single dependency can also be set alone through its setter.
 */
package ch.evtevex.bring.connect.ui.recommendations;

import ch.evtevex.bring.connect.BringConnectManager;
import ch.evtevex.bring.connect.BringConnectTracking;
import ch.evtevex.bring.connect.persistence.BringConnectSettings;
import ch.evtevex.bring.lib.preferences.BringUserSettings;

import com.squareup.picasso.Picasso;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BringConnectRecommendationsBottomMenu_MembersInjector
    implements MembersInjector<BringConnectRecommendationsBottomMenu> {
  /**
   * Holding providers rather than objects means nothing is fetched from the graph until
   * injectMembers runs.
   */
  private final Provider<Picasso> picassoProvider;

  private final Provider<BringConnectManager> connectManagerProvider;

  private final Provider<BringConnectTracking> connectTrackingProvider;

  private final Provider<BringConnectSettings> connectSettingsProvider;

  private final Provider<BringUserSettings> userSettingsProvider;

  /**
   * Arguments are stored as given, with no null checks. A missing provider shows up only as a
   * failure inside injectMembers.
   */
  public BringConnectRecommendationsBottomMenu_MembersInjector(
      Provider<Picasso> picassoProvider,
      Provider<BringConnectManager> connectManagerProvider,
      Provider<BringConnectTracking> connectTrackingProvider,
      Provider<BringConnectSettings> connectSettingsProvider,
      Provider<BringUserSettings> userSettingsProvider) {
    this.picassoProvider = picassoProvider;
    this.connectManagerProvider = connectManagerProvider;
    this.connectTrackingProvider = connectTrackingProvider;
    this.connectSettingsProvider = connectSettingsProvider;
    this.userSettingsProvider = userSettingsProvider;
  }

  @Override
  public void injectMembers(BringConnectRecommendationsBottomMenu instance) {
    // The calls follow the constructor's parameter order. Each setter writes a different field and
    // reads none, so reordering these lines changes only when each provider is asked, not the
    // final state of the menu.
    injectPicasso(instance, picassoProvider.get());
    injectConnectManager(instance, connectManagerProvider.get());
    injectConnectTracking(instance, connectTrackingProvider.get());
    injectConnectSettings(instance, connectSettingsProvider.get());
    injectUserSettings(instance, userSettingsProvider.get());
  }

  public static void injectPicasso(
      BringConnectRecommendationsBottomMenu instance, Picasso picasso) {
    instance.picasso = picasso;
  }

  public static void injectConnectManager(
      BringConnectRecommendationsBottomMenu instance,
      BringConnectManager connectManager) {
    instance.connectManager = connectManager;
  }

  public static void injectConnectTracking(
      BringConnectRecommendationsBottomMenu instance,
      BringConnectTracking connectTracking) {
    instance.connectTracking = connectTracking;
  }

  public static void injectConnectSettings(
      BringConnectRecommendationsBottomMenu instance,
      BringConnectSettings connectSettings) {
    instance.connectSettings = connectSettings;
  }

  public static void injectUserSettings(
      BringConnectRecommendationsBottomMenu instance, BringUserSettings userSettings) {
    // This is a plain assignment: a second injection replaces the user settings already on the
    // menu.
    instance.userSettings = userSettings;
  }
}
