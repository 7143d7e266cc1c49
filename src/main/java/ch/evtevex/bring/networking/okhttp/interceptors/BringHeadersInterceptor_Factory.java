/*
 * Dagger factory that assembles a BringHeadersInterceptor from four providers: an Integer version
 * code, a client type, a client instance id string and a set of HeaderProvider objects. Each get()
 * reads all four providers again and passes the values to the interceptor constructor in that
 * order. The interceptor therefore receives whatever the providers return at that moment, and
 * nothing is cached between calls.
 */
package ch.evtevex.bring.networking.okhttp.interceptors;

import ch.evtevex.bring.networking.okhttp.headers.BringAndroidClientType;
import ch.evtevex.bring.networking.okhttp.headers.HeaderProvider;

import dagger.internal.Factory;

import java.util.Set;

import javax.inject.Provider;

public final class BringHeadersInterceptor_Factory implements Factory<BringHeadersInterceptor> {
  private final Provider<Integer> bringVersionCodeProvider;

  private final Provider<BringAndroidClientType> clientTypeProvider;

  private final Provider<String> clientInstanceIdProvider;

  private final Provider<Set<HeaderProvider>> headerProvidersProvider;

  public BringHeadersInterceptor_Factory(
      Provider<Integer> bringVersionCodeProvider,
      Provider<BringAndroidClientType> clientTypeProvider,
      Provider<String> clientInstanceIdProvider,
      Provider<Set<HeaderProvider>> headerProvidersProvider) {
    this.bringVersionCodeProvider = bringVersionCodeProvider;
    this.clientTypeProvider = clientTypeProvider;
    this.clientInstanceIdProvider = clientInstanceIdProvider;
    this.headerProvidersProvider = headerProvidersProvider;
  }

  @Override
  public BringHeadersInterceptor get() {
    return new BringHeadersInterceptor(
        bringVersionCodeProvider.get(),
        clientTypeProvider.get(),
        clientInstanceIdProvider.get(),
        headerProvidersProvider.get());
  }

  /**
   * Builds a new factory that holds the four providers without calling any of them, so no
   * dependency is resolved before get().
   */
  public static BringHeadersInterceptor_Factory create(
      Provider<Integer> bringVersionCodeProvider,
      Provider<BringAndroidClientType> clientTypeProvider,
      Provider<String> clientInstanceIdProvider,
      Provider<Set<HeaderProvider>> headerProvidersProvider) {
    return new BringHeadersInterceptor_Factory(bringVersionCodeProvider, clientTypeProvider, clientInstanceIdProvider, headerProvidersProvider);
  }
}
