package ch.evtevex.bring.partners.persistence;

import android.content.Context;

import dagger.internal.Factory;

import javax.annotation.Generated;
import javax.inject.Provider;

@Generated(
    value = "dagger.internal.codegen.ComponentProcessor",
    comments = "https://dagger.dev"
)
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class BringPartnersSettings_Factory implements Factory<BringPartnersSettings> {
  public final Provider<Context> contextProvider;

  public BringPartnersSettings_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public BringPartnersSettings get() {
    return new BringPartnersSettings(contextProvider.get());
  }
}
