/*
 * Supplies Kotlin's shared EmptyList.INSTANCE as the list this provider contributes.
 * checkNotNullFromProvides returns that non-null singleton unchanged, so every get yields the same
 * empty list object.
 */
package ch.evtevex.bring.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kotlin.collections.EmptyList;

public final class BringApplicationModule_ProvidesAdditionalTypeAdapterFactoriesFactory implements Factory {
  @Override
  public final Object get() {
    return Preconditions.checkNotNullFromProvides(EmptyList.INSTANCE);
  }

  public static final class InstanceHolder {
    public static final BringApplicationModule_ProvidesAdditionalTypeAdapterFactoriesFactory INSTANCE = new BringApplicationModule_ProvidesAdditionalTypeAdapterFactoriesFactory();
  }
}
