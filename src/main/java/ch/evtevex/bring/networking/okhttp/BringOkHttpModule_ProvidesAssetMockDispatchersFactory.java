/*
 * Supplies the set of asset mock dispatchers, which is always Kotlin's EmptySet singleton, so this
 * factory never provides a dispatcher.
 */
package ch.evtevex.bring.networking.okhttp;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kotlin.collections.EmptySet;

public final class BringOkHttpModule_ProvidesAssetMockDispatchersFactory implements Factory {
  public BringOkHttpModule_ProvidesAssetMockDispatchersFactory() {
  }

  @Override
  public final Object get() {
    EmptySet result = EmptySet.INSTANCE;
    // Dagger's guard against a null value from a provides method; EmptySet.INSTANCE is never null,
    // so the check passes on every call.
    Preconditions.checkNotNullFromProvides(result);
    return result;
  }

  public static final class InstanceHolder {
    public static final BringOkHttpModule_ProvidesAssetMockDispatchersFactory INSTANCE = new BringOkHttpModule_ProvidesAssetMockDispatchersFactory();
  }
}
