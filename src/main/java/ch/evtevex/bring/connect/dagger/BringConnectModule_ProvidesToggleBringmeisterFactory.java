/*
 * Yields a FeatureToggle by passing the feature manager and the connect partner, both resolved at
 * get() time, to the module's providesToggleBringmeister method. The result is checked for null,
 * and no toggle is cached between calls.
 */
package ch.evtevex.bring.connect.dagger;

import ch.evtevex.bring.connect.model.BringConnectPartner;
import ch.evtevex.bring.featuretoggles.BringFeatureManager;
import ch.evtevex.bring.featuretoggles.FeatureToggle;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BringConnectModule_ProvidesToggleBringmeisterFactory implements Factory<FeatureToggle> {
  private final Provider<BringFeatureManager> featureManagerProvider;

  private final Provider<BringConnectPartner> connectPartnerProvider;

  /**
   * Only stores the two providers, so neither the feature manager nor the partner is resolved
   * here.
   */
  public BringConnectModule_ProvidesToggleBringmeisterFactory(
      Provider<BringFeatureManager> featureManagerProvider,
      Provider<BringConnectPartner> connectPartnerProvider) {
    this.featureManagerProvider = featureManagerProvider;
    this.connectPartnerProvider = connectPartnerProvider;
  }

  @Override
  public FeatureToggle get() {
    // Resolves the feature manager and then the partner, once each per call.
    return providesToggleBringmeister(featureManagerProvider.get(), connectPartnerProvider.get());
  }

  /**
   * Static equivalent of the constructor.
   */
  public static BringConnectModule_ProvidesToggleBringmeisterFactory create(
      Provider<BringFeatureManager> featureManagerProvider,
      Provider<BringConnectPartner> connectPartnerProvider) {
    return new BringConnectModule_ProvidesToggleBringmeisterFactory(featureManagerProvider, connectPartnerProvider);
  }

  public static FeatureToggle providesToggleBringmeister(BringFeatureManager featureManager,
      BringConnectPartner connectPartner) {
    // A null toggle from the module method causes a NullPointerException with this message.
    return Preconditions.checkNotNull(BringConnectModule.providesToggleBringmeister(featureManager, connectPartner), "Cannot return null from a non-@Nullable @Provides method");
  }
}
