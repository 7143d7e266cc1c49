/*
 * Builds a BringListService for injection from one provider field, which is asked for its object
 * on every get() call.
 */
package ch.evtevex.bring.core.lists.rest.service;

import ch.evtevex.bring.activators.gdpr.rest.BringGdprService_Factory;
import ch.evtevex.bring.core.lists.rest.retrofit.RetrofitBringListService;

import dagger.internal.Factory;

public final class BringListService_Factory implements Factory<BringListService> {
  public final BringGdprService_Factory retrofitBringListServiceProvider;

  public BringListService_Factory(BringGdprService_Factory retrofitBringListServiceProvider) {
    this.retrofitBringListServiceProvider = retrofitBringListServiceProvider;
  }

  @Override
  public BringListService get() {
    // A new BringListService is made on each call, and the provider's result is cast to
    // RetrofitBringListService to match the constructor.
    return new BringListService((RetrofitBringListService) retrofitBringListServiceProvider.get());
  }
}
