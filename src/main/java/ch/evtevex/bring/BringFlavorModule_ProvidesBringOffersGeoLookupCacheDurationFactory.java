package ch.evtevex.bring;

import dagger.internal.Factory;

import javax.annotation.Generated;

import org.joda.time.Weeks;

@Generated(
    value = "dagger.internal.codegen.ComponentProcessor",
    comments = "https://dagger.dev"
)
public final class BringFlavorModule_ProvidesBringOffersGeoLookupCacheDurationFactory implements Factory<Integer> {
  @Override
  public Integer get() {
    return Weeks.TWO.toStandardSeconds().getSeconds();
  }

  public static final class InstanceHolder {
    public static final BringFlavorModule_ProvidesBringOffersGeoLookupCacheDurationFactory INSTANCE = new BringFlavorModule_ProvidesBringOffersGeoLookupCacheDurationFactory();
  }
}
