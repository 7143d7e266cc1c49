/*
 * Provides a BringViewStateHolder configured with a column count taken from an Integer provider,
 * and leaves construction to BringApplicationModule.
 */
package ch.evtevex.bring.dagger;

import ch.evtevex.bring.activities.bringview.BringViewStateHolder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BringApplicationModule_ProvidesBringViewStateHolderFactory implements Factory<BringViewStateHolder> {
  private final Provider<Integer> columnnCountProvider;

  public BringApplicationModule_ProvidesBringViewStateHolderFactory(
      Provider<Integer> columnnCountProvider) {
    this.columnnCountProvider = columnnCountProvider;
  }

  @Override
  public BringViewStateHolder get() {
    // The Integer from the provider is auto-unboxed for the int parameter, so a null value would
    // throw a NullPointerException at this point.
    return providesBringViewStateHolder(columnnCountProvider.get());
  }

  public static BringApplicationModule_ProvidesBringViewStateHolderFactory create(
      Provider<Integer> columnnCountProvider) {
    return new BringApplicationModule_ProvidesBringViewStateHolderFactory(columnnCountProvider);
  }

  /**
   * Throws a NullPointerException if the module returns null instead of a holder.
   */
  public static BringViewStateHolder providesBringViewStateHolder(int columnnCount) {
    return Preconditions.checkNotNull(BringApplicationModule.providesBringViewStateHolder(columnnCount), "Cannot return null from a non-@Nullable @Provides method");
  }
}
