/*
 * Builds a variant of the secure API interceptor set from four interceptors: HTTP logging,
 * headers, token authorization and the offline cache. get() resolves the four providers in that
 * order. The static method hands them to BringLibModule, which decides how they are combined, then
 * rejects a null result. It is the widest of the three interceptor factories shown here, adding
 * logging and the offline cache to the headers and token pair of the secure set.
 */
package ch.evtevex.bring.lib.dagger;

import ch.evtevex.bring.lib.rest.okhttp.BringTokenAuthorizationInterceptor;
import ch.evtevex.bring.networking.okhttp.interceptors.BringHeadersInterceptor;
import ch.evtevex.bring.networking.okhttp.interceptors.BringHttpLoggingInterceptor;
import ch.evtevex.bring.networking.okhttp.interceptors.BringInterceptors;
import ch.evtevex.bring.networking.okhttp.interceptors.BringOfflineCacheInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BringLibModule_ProvidesBringSecureApiOfflineInterceptorsFactory implements Factory<BringInterceptors> {
  @Override
  public BringInterceptors get() {
    // Each of the four providers is called once per get(). The order logging, headers, token,
    // cache matches the module method's parameters; it is how the values are passed, not
    // necessarily the order in which requests pass through them.
    return providesBringSecureApiOfflineInterceptors(loggingInterceptorProvider.get(), bringHeadersInterceptorProvider.get(), bringTokenAuthorizationInterceptorProvider.get(), offlineCacheInterceptorProvider.get());
  }

  public static BringLibModule_ProvidesBringSecureApiOfflineInterceptorsFactory create(Provider<BringHttpLoggingInterceptor> loggingInterceptorProvider, Provider<BringHeadersInterceptor> bringHeadersInterceptorProvider, Provider<BringTokenAuthorizationInterceptor> bringTokenAuthorizationInterceptorProvider, Provider<BringOfflineCacheInterceptor> offlineCacheInterceptorProvider) {
    return new BringLibModule_ProvidesBringSecureApiOfflineInterceptorsFactory(loggingInterceptorProvider, bringHeadersInterceptorProvider, bringTokenAuthorizationInterceptorProvider, offlineCacheInterceptorProvider);
  }

  public static BringInterceptors providesBringSecureApiOfflineInterceptors(BringHttpLoggingInterceptor loggingInterceptor, BringHeadersInterceptor bringHeadersInterceptor, BringTokenAuthorizationInterceptor bringTokenAuthorizationInterceptor, BringOfflineCacheInterceptor offlineCacheInterceptor) {
    // A null from the module throws here with this message.
    return Preconditions.checkNotNull(BringLibModule.providesBringSecureApiOfflineInterceptors(loggingInterceptor, bringHeadersInterceptor, bringTokenAuthorizationInterceptor, offlineCacheInterceptor), "Cannot return null from a non-@Nullable @Provides method");
  }

  private final Provider<BringHttpLoggingInterceptor> loggingInterceptorProvider;

  private final Provider<BringHeadersInterceptor> bringHeadersInterceptorProvider;

  private final Provider<BringTokenAuthorizationInterceptor> bringTokenAuthorizationInterceptorProvider;

  private final Provider<BringOfflineCacheInterceptor> offlineCacheInterceptorProvider;

  /**
   * Public constructor that stores the providers; nothing is resolved until get().
   */
  public BringLibModule_ProvidesBringSecureApiOfflineInterceptorsFactory(Provider<BringHttpLoggingInterceptor> loggingInterceptorProvider, Provider<BringHeadersInterceptor> bringHeadersInterceptorProvider, Provider<BringTokenAuthorizationInterceptor> bringTokenAuthorizationInterceptorProvider, Provider<BringOfflineCacheInterceptor> offlineCacheInterceptorProvider) {
    this.loggingInterceptorProvider = loggingInterceptorProvider;
    this.bringHeadersInterceptorProvider = bringHeadersInterceptorProvider;
    this.bringTokenAuthorizationInterceptorProvider = bringTokenAuthorizationInterceptorProvider;
    this.offlineCacheInterceptorProvider = offlineCacheInterceptorProvider;
  }
}
