/*
 * Builds BringConnectSettings objects for Dagger from a Context and a Gson. Each get call asks
 * both providers again and runs the constructor, so this factory keeps no instance; create is the
 * static entry that wraps the two providers in a new factory.
 */
package ch.evtevex.bring.connect.persistence;

import android.content.Context;

import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BringConnectSettings_Factory implements Factory<BringConnectSettings> {
  private final Provider<Context> contextProvider;

  private final Provider<Gson> gsonProvider;

  public BringConnectSettings_Factory(Provider<Context> contextProvider,
      Provider<Gson> gsonProvider) {
    this.contextProvider = contextProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public BringConnectSettings get() {
    return new BringConnectSettings(contextProvider.get(), gsonProvider.get());
  }

  public static BringConnectSettings_Factory create(Provider<Context> contextProvider,
      Provider<Gson> gsonProvider) {
    return new BringConnectSettings_Factory(contextProvider, gsonProvider);
  }
}
