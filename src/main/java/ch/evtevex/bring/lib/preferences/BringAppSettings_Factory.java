package ch.evtevex.bring.lib.preferences;

import android.content.Context;

import dagger.internal.Factory;

import javax.annotation.Generated;
import javax.inject.Provider;

@Generated(
    value = "dagger.internal.codegen.ComponentProcessor",
    comments = "https://dagger.dev"
)
public final class BringAppSettings_Factory implements Factory {
  public final Provider<Context> contextProvider;

  public BringAppSettings_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public Object get() {
    return new BringAppSettings(contextProvider.get());
  }
}
