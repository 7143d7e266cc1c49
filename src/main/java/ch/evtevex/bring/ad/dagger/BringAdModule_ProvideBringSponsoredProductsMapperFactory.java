/*
 * Provides BringSponsoredProductsMapper objects. The factory keeps no state, so one shared factory
 * instance lives in InstanceHolder, yet each get() still constructs a new mapper.
 */
package ch.evtevex.bring.ad.dagger;

import ch.evtevex.bring.ad.sponsoredproduct.rest.BringSponsoredProductsMapper;

import dagger.internal.Factory;

public final class BringAdModule_ProvideBringSponsoredProductsMapperFactory implements Factory {
  @Override
  public final Object get() {
    return new BringSponsoredProductsMapper();
  }

  public static final class InstanceHolder {
    public static final BringAdModule_ProvideBringSponsoredProductsMapperFactory INSTANCE = new BringAdModule_ProvideBringSponsoredProductsMapperFactory();
  }
}
