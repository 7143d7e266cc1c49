/*
 * Yields a FeatureToggle from the connect partner and another FeatureToggle, both resolved at
 * get() time, through the module's providesToggleConnect method. Because the input and the output
 * share the type FeatureToggle, the incoming toggle is whichever instance the provider passed at
 * construction supplies. A null result is rejected.
 */
package ch.evtevex.bring.connect.dagger;

import ch.evtevex.bring.connect.model.BringConnectPartner;
import ch.evtevex.bring.featuretoggles.FeatureToggle;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BringConnectModule_ProvidesToggleConnectFactory implements Factory<FeatureToggle> {
  private final Provider<BringConnectPartner> connectPartnerProvider;

  /**
   * This provider is typed only as FeatureToggle, so which toggle it yields depends entirely on
   * the provider passed to the constructor.
   */
  private final Provider<FeatureToggle> bringmeisterFeatureProvider;

  public BringConnectModule_ProvidesToggleConnectFactory(
      Provider<BringConnectPartner> connectPartnerProvider,
      Provider<FeatureToggle> bringmeisterFeatureProvider) {
    this.connectPartnerProvider = connectPartnerProvider;
    this.bringmeisterFeatureProvider = bringmeisterFeatureProvider;
  }

  @Override
  public FeatureToggle get() {
    // Resolves the partner first and then the incoming toggle, once each per call.
    return providesToggleConnect(connectPartnerProvider.get(), bringmeisterFeatureProvider.get());
  }

  /**
   * Static equivalent of the constructor.
   */
  public static BringConnectModule_ProvidesToggleConnectFactory create(
      Provider<BringConnectPartner> connectPartnerProvider,
      Provider<FeatureToggle> bringmeisterFeatureProvider) {
    return new BringConnectModule_ProvidesToggleConnectFactory(connectPartnerProvider, bringmeisterFeatureProvider);
  }

  public static FeatureToggle providesToggleConnect(BringConnectPartner connectPartner,
      FeatureToggle bringmeisterFeature) {
    // A null return from the module method causes a NullPointerException with this message.
    return Preconditions.checkNotNull(BringConnectModule.providesToggleConnect(connectPartner, bringmeisterFeature), "Cannot return null from a non-@Nullable @Provides method");
  }
}
