/*
 * Sets five injected fields of BringConnectAddProductBaseFragment: presenter, Picasso image
 * loader, connect manager, tracking and remote configuration. injectMembers pulls one value from
 * each provider in that order and writes it through a static setter that assigns the field
 * directly, so the fragment's fields must be reachable from this package. The static setters also
 * let other code fill one field at a time with a value it already has.
 */
package ch.evtevex.bring.connect.ui.addproduct;

import ch.evtevex.bring.connect.BringConnectManager;
import ch.evtevex.bring.connect.BringConnectTracking;
import ch.evtevex.bring.firebase.remoteconfig.BringRemoteConfiguration;

import com.squareup.picasso.Picasso;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class BringConnectAddProductBaseFragment_MembersInjector implements MembersInjector<BringConnectAddProductBaseFragment> {
  private final Provider<BringConnectAddProductPresenter> presenterProvider;

  private final Provider<Picasso> picassoProvider;

  private final Provider<BringConnectManager> connectManagerProvider;

  private final Provider<BringConnectTracking> connectTrackingProvider;

  private final Provider<BringRemoteConfiguration> remoteConfigurationProvider;

  public BringConnectAddProductBaseFragment_MembersInjector(
      Provider<BringConnectAddProductPresenter> presenterProvider,
      Provider<Picasso> picassoProvider,
      Provider<BringConnectManager> connectManagerProvider,
      Provider<BringConnectTracking> connectTrackingProvider,
      Provider<BringRemoteConfiguration> remoteConfigurationProvider) {
    this.presenterProvider = presenterProvider;
    this.picassoProvider = picassoProvider;
    this.connectManagerProvider = connectManagerProvider;
    this.connectTrackingProvider = connectTrackingProvider;
    this.remoteConfigurationProvider = remoteConfigurationProvider;
  }

  @Override
  public void injectMembers(BringConnectAddProductBaseFragment instance) {
    // Order matters only when something fails: if a later provider throws, the earlier fields
    // already hold their values and the rest stay as they were.
    injectPresenter(instance, presenterProvider.get());
    injectPicasso(instance, picassoProvider.get());
    injectConnectManager(instance, connectManagerProvider.get());
    injectConnectTracking(instance, connectTrackingProvider.get());
    injectRemoteConfiguration(instance, remoteConfigurationProvider.get());
  }

  public static void injectPresenter(BringConnectAddProductBaseFragment instance,
      BringConnectAddProductPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectPicasso(BringConnectAddProductBaseFragment instance, Picasso picasso) {
    // Replaces any Picasso instance already in the field. There is no null check, so a null from
    // the provider is stored as is.
    instance.picasso = picasso;
  }

  public static void injectConnectManager(BringConnectAddProductBaseFragment instance,
      BringConnectManager connectManager) {
    instance.connectManager = connectManager;
  }

  public static void injectConnectTracking(BringConnectAddProductBaseFragment instance,
      BringConnectTracking connectTracking) {
    instance.connectTracking = connectTracking;
  }

  public static void injectRemoteConfiguration(BringConnectAddProductBaseFragment instance,
      BringRemoteConfiguration remoteConfiguration) {
    instance.remoteConfiguration = remoteConfiguration;
  }
}
