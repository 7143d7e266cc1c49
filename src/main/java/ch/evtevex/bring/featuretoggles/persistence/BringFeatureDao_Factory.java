/*
 * A single factory class serves two bindings, and classId, fixed at construction, selects which
 * one. The one untyped databaseProvider must hold what that binding needs: an SQLiteDatabase for
 * the DAO or a Retrofit instance for the location service.
 */
package ch.evtevex.bring.featuretoggles.persistence;

import android.database.sqlite.SQLiteDatabase;

import ch.evtevex.bring.location.rest.retrofit.RetrofitBringLocationService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import retrofit2.Retrofit;

public final class BringFeatureDao_Factory implements Factory {

  /**
   * Decides both what get() returns and which type databaseProvider's value is cast to.
   */
  public final int classId;

  public final Provider databaseProvider;

  public BringFeatureDao_Factory(Provider databaseProvider, int classId) {
    this.classId = classId;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public final Object get() {
    // classId 0 builds the DAO; any other id provides the location Retrofit service
    switch (classId) {
      case 0:
        return new BringFeatureDao((SQLiteDatabase) databaseProvider.get());
      default:
        RetrofitBringLocationService service = (RetrofitBringLocationService) ((Retrofit) databaseProvider.get()).create(RetrofitBringLocationService.class);
        // A null from Retrofit.create fails here with Dagger's null-from-provides error instead of
        // being returned.
        Preconditions.checkNotNullFromProvides(service);
        return service;
    }
  }
}
