package ch.evtevex.bring.offers.dagger;

import ch.evtevex.bring.offers.rest.service.BonialAuthTokenHolder;

import dagger.internal.Factory;

import javax.annotation.Generated;

@Generated(
    value = "dagger.internal.codegen.ComponentProcessor",
    comments = "https://dagger.dev"
)
public final class BringBonialModule_ProvidesBonialAuthTokenHolder$Bring_Offers_productionReleaseFactory implements Factory {
  @Override
  public Object get() {
    return new BonialAuthTokenHolder();
  }

  public static final class InstanceHolder {
    public static final BringBonialModule_ProvidesBonialAuthTokenHolder$Bring_Offers_productionReleaseFactory INSTANCE = new BringBonialModule_ProvidesBonialAuthTokenHolder$Bring_Offers_productionReleaseFactory();
  }
}
