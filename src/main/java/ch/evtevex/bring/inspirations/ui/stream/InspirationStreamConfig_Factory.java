package ch.evtevex.bring.inspirations.ui.stream;

import android.content.Context;

import dagger.internal.Factory;

import javax.annotation.Generated;
import javax.inject.Provider;

@Generated(comments = "https://dagger.dev", value = "dagger.internal.codegen.ComponentProcessor")
public final class InspirationStreamConfig_Factory implements Factory {
  public final Provider<Context> contextProvider;

  public InspirationStreamConfig_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public Object get() {
    return new InspirationStreamConfig(contextProvider.get());
  }
}
