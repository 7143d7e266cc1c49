/*
 * Supplies one of two services from a single Dagger factory, choosing the branch by the classId
 * fixed at construction. Each get() builds a new object from the stored provider. That provider
 * must match the branch: the GDPR Retrofit service module factory for id 0, and a provider of
 * Retrofit otherwise.
 */
package ch.evtevex.bring.activators.gdpr.rest;

import ch.evtevex.bring.activators.dagger.BringActivatorsModule_ProvidesRetrofitGdprServiceFactory;
import ch.evtevex.bring.core.lists.rest.retrofit.RetrofitBringListService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import retrofit2.Retrofit;

// Shared factory: classId 0 builds BringGdprService, any other value builds RetrofitBringListService.
public final class BringGdprService_Factory implements Factory {
  public final int classId;

  public final Provider retrofitGdprServiceProvider;

  public BringGdprService_Factory(Provider retrofitGdprServiceProvider, int classId) {
    this.classId = classId;
    this.retrofitGdprServiceProvider = retrofitGdprServiceProvider;
  }

  @Override
  public final Object get() {
    switch (classId) {
      case 0: {
        // Cast to the concrete module factory; any other provider paired with id 0 throws
        // ClassCastException here.
        RetrofitGdprService retrofitGdprService = (RetrofitGdprService) ((BringActivatorsModule_ProvidesRetrofitGdprServiceFactory) retrofitGdprServiceProvider).get();
        return new BringGdprService(retrofitGdprService);
      }
      default: {
        RetrofitBringListService listService = (RetrofitBringListService) ((Retrofit) retrofitGdprServiceProvider.get()).create(RetrofitBringListService.class);
        // Throws NullPointerException if Retrofit returned null.
        Preconditions.checkNotNullFromProvides(listService);
        return listService;
      }
    }
  }
}
