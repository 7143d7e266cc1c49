/*
 * Supplies the inspiration stream navigator by passing the BringInspirationStreamFragment from its
 * one provider to the fragment's binding module. The navigator is therefore built from the
 * fragment instance itself, so that provider must be able to yield the fragment whenever get() is
 * called.
 */
package ch.evtevex.bring.inspirations.ui.stream;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BringInspirationStreamFragment_BringInspirationStreamBindingsModule_ProvidesInspirationStreamNavigatorFactory implements Factory<BringInspirationStreamNavigator> {
  @Override
  public BringInspirationStreamNavigator get() {
    return providesInspirationStreamNavigator(viewProvider.get());
  }

  public static BringInspirationStreamNavigator providesInspirationStreamNavigator(BringInspirationStreamFragment fragment) {
    BringInspirationStreamNavigator proxyResult = BringInspirationStreamFragment.BringInspirationStreamBindingsModule.providesInspirationStreamNavigator(fragment);
    // Throws with this message if the module returns null.
    return Preconditions.checkNotNull(proxyResult, "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * The constructor is private, so this is the only way to build the factory.
   */
  public static BringInspirationStreamFragment_BringInspirationStreamBindingsModule_ProvidesInspirationStreamNavigatorFactory create(Provider<BringInspirationStreamFragment> viewProvider) {
    return new BringInspirationStreamFragment_BringInspirationStreamBindingsModule_ProvidesInspirationStreamNavigatorFactory(viewProvider);
  }

  private final Provider<BringInspirationStreamFragment> viewProvider;

  private BringInspirationStreamFragment_BringInspirationStreamBindingsModule_ProvidesInspirationStreamNavigatorFactory(Provider<BringInspirationStreamFragment> viewProvider) {
    this.viewProvider = viewProvider;
  }
}
