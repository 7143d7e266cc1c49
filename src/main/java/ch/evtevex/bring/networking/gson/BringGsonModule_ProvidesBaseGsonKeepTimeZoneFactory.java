/*
 * Dagger factory for a Gson built by the module's static providesBaseGsonKeepTimeZone method. It
 * holds no state, so create() returns one lazily created instance. Every get() calls the module
 * method again and throws a NullPointerException if that method returns null.
 */
package ch.evtevex.bring.networking.gson;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BringGsonModule_ProvidesBaseGsonKeepTimeZoneFactory implements Factory<Gson> {
  @Override
  public Gson get() {
    return providesBaseGsonKeepTimeZone();
  }

  public static BringGsonModule_ProvidesBaseGsonKeepTimeZoneFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static Gson providesBaseGsonKeepTimeZone() {
    return Preconditions.checkNotNull(
        BringGsonModule.providesBaseGsonKeepTimeZone(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  private static final class InstanceHolder {
    private static final BringGsonModule_ProvidesBaseGsonKeepTimeZoneFactory INSTANCE =
        new BringGsonModule_ProvidesBaseGsonKeepTimeZoneFactory();
  }
}
