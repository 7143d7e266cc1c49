/*
 * One factory class serves three bindings through a single provider field whose meaning depends on
 * classId. For the storage that field supplies a Context; otherwise it supplies a Retrofit
 * instance from which an API interface is created.
 */
package ch.evtevex.bring.core.user.persistence;

import android.content.Context;

import ch.evtevex.bring.featuretoggles.rest.retrofit.service.BringRetrofitFeatureService;
import ch.evtevex.bring.security.account.rest.RetrofitBringAuthService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import retrofit2.Retrofit;

/**
 * Shared factory: classId 0 builds a ProfilePictureStorage from a Context,
 * 1 and other values create Retrofit services from a Retrofit instance.
 */
public final class ProfilePictureStorage_Factory implements Factory {
  public final int classId;

  public final Provider contextProvider;

  /**
   * classId is stored as given, with no range check. 0 and 1 pick their own cases, and every other
   * value, for example 2 or -1, falls to the auth service branch.
   */
  public ProfilePictureStorage_Factory(Provider contextProvider, int classId) {
    this.classId = classId;
    this.contextProvider = contextProvider;
  }

  @Override
  public Object get() {
    switch (classId) {
      case 0: {
        Context context = (Context) contextProvider.get();
        return new ProfilePictureStorage(context);
      }
      case 1: {
        Retrofit retrofit = (Retrofit) contextProvider.get();
        BringRetrofitFeatureService service = retrofit.create(BringRetrofitFeatureService.class);
        // Throws NullPointerException if create returned null, so callers never receive a null
        // service.
        Preconditions.checkNotNullFromProvides(service);
        return service;
      }
      default: {
        Retrofit retrofit = (Retrofit) contextProvider.get();
        RetrofitBringAuthService service = retrofit.create(RetrofitBringAuthService.class);
        Preconditions.checkNotNullFromProvides(service);
        return service;
      }
    }
  }
}
