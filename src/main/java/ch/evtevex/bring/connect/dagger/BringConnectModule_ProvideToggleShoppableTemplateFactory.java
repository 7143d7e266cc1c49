/*
 * Exposes BringConnectModule.provideToggleShoppableTemplate as a Dagger Factory. get() resolves
 * the single FeatureToggle provider and passes the result to the module method, and a null return
 * throws NullPointerException. Whether the returned toggle is the input instance or a derived one
 * is decided by the module method alone.
 */
package ch.evtevex.bring.connect.dagger;

import ch.evtevex.bring.featuretoggles.FeatureToggle;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BringConnectModule_ProvideToggleShoppableTemplateFactory implements Factory<FeatureToggle> {
  private final Provider<FeatureToggle> toggleBringmeisterProvider;

  public BringConnectModule_ProvideToggleShoppableTemplateFactory(
      Provider<FeatureToggle> toggleBringmeisterProvider) {
    this.toggleBringmeisterProvider = toggleBringmeisterProvider;
  }

  @Override
  public FeatureToggle get() {
    return provideToggleShoppableTemplate(toggleBringmeisterProvider.get());
  }

  public static BringConnectModule_ProvideToggleShoppableTemplateFactory create(
      Provider<FeatureToggle> toggleBringmeisterProvider) {
    return new BringConnectModule_ProvideToggleShoppableTemplateFactory(toggleBringmeisterProvider);
  }

  /**
   * Static path that skips Provider resolution; like get(), it fails fast on a null toggle.
   */
  public static FeatureToggle provideToggleShoppableTemplate(FeatureToggle toggleBringmeister) {
    return Preconditions.checkNotNull(BringConnectModule.provideToggleShoppableTemplate(toggleBringmeister), "Cannot return null from a non-@Nullable @Provides method");
  }
}
